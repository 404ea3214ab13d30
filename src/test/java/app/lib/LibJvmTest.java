/*
 * Plain JVM tests for small library pieces. They cover polynomial arithmetic over a finite field,
 * the coroutine context check that a flow collector folds over, Gson adapters for the java.sql
 * date types, type token capture and a depth-first topological sorter. Each test builds its
 * objects directly and asserts on the results or on the exact exception message.
 */
package app.lib;

import static org.junit.Assert.*;

import app.json.sql.SqlDateTypeToken;
import app.json.sql.SqlTypeAdapters;
import app.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import coroutines.flow.ContextCheck;
import coroutines.flow.NoOpCollector;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.internal.SafeCollector;
import org.junit.Test;
import reedsolomon.GaloisField;
import reedsolomon.GenericPoly;
import util.graph.TopologicalSorter;

public class LibJvmTest {
    @Test
    public void genericPolyAddsAndPrintsOverGf256() {
        // The field has 256 elements. In characteristic 2, adding coefficients is XOR, so equal
        // terms cancel.
        GaloisField gf = new GaloisField(0x11D, 256, 0);
        GenericPoly p = new GenericPoly(gf, new int[]{1, 2});
        assertEquals("x + a", p.toString());
        // Coefficients run from the highest degree down. The sum pads [1,2] to [0,1,2] and adds
        // [1,0,3], giving [1,1,2 XOR 3] = [1,1,1], which prints as x^2 + x + 1.
        assertEquals("x^2 + x + 1", p.add(new GenericPoly(gf, new int[]{1, 0, 3})).toString());
        // Adding x + 3 cancels the x term and leaves 2 XOR 3 = 1, so the leading zero is dropped
        // and only the constant 1 remains.
        assertEquals("1", p.add(new GenericPoly(gf, new int[]{1, 3})).toString());
        // This multiplies by the monomial of degree 1 with coefficient 2, which prints as a. So (x
        // + a)·ax = ax^2 + a^2x.
        assertEquals("ax^2 + a^2x", p.multiplyByMonomial(1, 2).toString());
    }

    @Test
    public void contextCheckFoldsTheEmittingContext() {
        // With the collector's own context, the fold counts both elements, the Job and the name,
        // and returns 2.
        Job job = JobKt.Job(null);
        CoroutineContext context = job.plus(new CoroutineName("a"));
        SafeCollector<Object> collector = new SafeCollector<>(NoOpCollector.INSTANCE, context);
        assertEquals(2, (int) context.fold(0, new ContextCheck(collector)));
        // The same Job with a different CoroutineName folds to Integer.MIN_VALUE instead of
        // throwing.
        assertEquals(Integer.MIN_VALUE, (int) job.plus(new CoroutineName("b")).fold(0, new ContextCheck(collector)));
        try {
            // A different Job counts as emission from another coroutine, so the fold must throw
            // IllegalStateException.
            JobKt.Job(null).plus(new CoroutineName("a")).fold(0, new ContextCheck(collector));
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("Emission from another coroutine"));
        }
    }

    @Test
    public void sqlAdaptersRoundTrip() {
        // The default locale fixes the month names and the AM/PM text that the formats produce.
        Locale.setDefault(Locale.US);
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(SqlTypeAdapters.DATE_FACTORY)
                .registerTypeAdapterFactory(SqlTypeAdapters.TIME_FACTORY).registerTypeAdapterFactory(SqlTypeAdapters.TIMESTAMP_FACTORY).create();
        Date date = Date.valueOf("2024-03-05");
        // A Date is written as a medium-style date string and reads back equal to the original.
        assertEquals("\"Mar 5, 2024\"", gson.toJson(date));
        assertEquals(date, gson.fromJson(gson.toJson(date), Date.class));
        Time time = Time.valueOf("13:45:10");
        // Time uses a 12-hour clock, so 13:45:10 is written as 01:45:10 PM and parses back from
        // that text.
        assertEquals("\"01:45:10 PM\"", gson.toJson(time));
        assertEquals(time, gson.fromJson("\"01:45:10 PM\"", Time.class));
        // Five seconds past local midnight, which checks that the time-of-day part survives a
        // Timestamp round trip.
        Timestamp stamp = new Timestamp(Date.valueOf("2024-03-05").getTime() + 5000);
        assertEquals(stamp, gson.fromJson(gson.toJson(stamp), Timestamp.class));
        // A JSON null reads as a null Date instead of throwing.
        assertNull(gson.fromJson("null", Date.class));
    }

    @Test
    public void typeTokenCapturesAndCompares() {
        // The anonymous subclass records List<String> in its generic superclass, and TypeToken
        // reads the type from there.
        TypeToken<List<String>> token = new TypeToken<List<String>>() {};
        assertEquals(List.class, token.rawType);
        assertEquals("java.util.List<java.lang.String>", token.toString());
        // Equality compares the captured types. Two separate anonymous subclasses with the same
        // type argument are equal, and a different argument is not.
        assertEquals(token, new TypeToken<List<String>>() {});
        assertNotEquals(token, new TypeToken<List<Integer>>() {});
        // SqlDateTypeToken captures java.sql.Date as its raw type.
        assertEquals(Date.class, new SqlDateTypeToken().rawType);
    }

    @Test
    public void topologicalSorterOrdersAndFindsCycles() {
        TopologicalSorter<String> sorter = new TopologicalSorter<>();
        sorter.addNode("a");
        // graph maps each node to the nodes it depends on. visit appends a node's dependencies to
        // sorted before the node itself.
        sorter.graph.put("b", new ArrayList<>(Arrays.asList("a")));
        sorter.graph.put("c", new ArrayList<>(Arrays.asList("b", "a")));
        // c depends on b and a, and b depends on a. A depth-first visit from c yields a, b, c,
        // with a added only once.
        sorter.visit("c", sorter.sorted, sorter.visiting);
        assertEquals(Arrays.asList("a", "b", "c"), sorter.sorted);
        // The edge from a to c closes the cycle c → b → a → c. Fresh sorted and visiting
        // collections are passed so the earlier result doesn't mark any node as done, and the
        // visit must reach a node that is still in visiting.
        sorter.graph.put("a", new ArrayList<>(Arrays.asList("c")));
        try {
            sorter.visit("c", new ArrayList<>(), new HashSet<>());
            fail();
        } catch (RuntimeException expected) {
            assertEquals("This graph contains cyclic dependencies", expected.getMessage());
        }
    }
}

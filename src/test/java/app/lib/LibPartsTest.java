/*
 * Robolectric tests for assorted library helpers. They build share bundles from link, photo and
 * media content, format codec strings, read system properties with bounds, delete directory trees
 * through okio, send data with a telemetry client through the GoogleApi layer, wire measurement
 * event listeners and a registry, and run activity result contracts. Most tests call a helper and
 * compare the bundle, string or map it returns. A few first set global state, such as system
 * properties, the attachment store directory or granted permissions.
 */
package app.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import androidx.activity.result.ActivityResult;
import org.robolectric.RuntimeEnvironment;
import app.measure.MeasurementEventManager;
import app.result.contract.IntentPassthroughContract;
import app.result.contract.RequestMultiplePermissions;
import app.share.ShareBundles;
import com.facebook.internal.NativeAppCallAttachmentStore;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;
import core.registry.NoOpListener;
import core.registry.RegistryImpl;
import events.Event;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import measurement.EventDelegate;
import okio.FileSystem;
import okio.Path;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import telemetry.client.TelemetryClient;

@RunWith(RobolectricTestRunner.class)
public class LibPartsTest {
    /**
     * Robolectric's application, used as the Context for the telemetry client and the contracts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void shareBundlesForLinkAndPhotoContent() throws Exception {
        ShareLinkContent link = new ShareLinkContent.Builder().setContentUrl(Uri.parse("https://example.com/a")).setQuote("hi").build();
        // The last argument is stored in the bundle as DATA_FAILURES_FATAL.
        Bundle bundle = ShareBundles.createShareBundle(UUID.randomUUID(), link, true);
        assertEquals("https://example.com/a", bundle.getString("LINK"));
        assertEquals("hi", bundle.getString("QUOTE"));
        assertTrue(bundle.getBoolean("DATA_FAILURES_FATAL"));
        // The attachment store keeps its files in the SDK's cache dir: give it a temp dir rather than start the whole SDK.
        Field dir = NativeAppCallAttachmentStore.class.getDeclaredField("attachmentsDirectory");
        dir.setAccessible(true);
        dir.set(null, Files.createTempDirectory("fb").toFile());
        SharePhoto photo = new SharePhoto.Builder().setImageUrl(Uri.parse("https://example.com/p.jpg")).build();
        Bundle photos = ShareBundles.createShareBundle(UUID.randomUUID(), new SharePhotoContent.Builder().addPhoto(photo).build(), false);
        // A photo that has only an image URL comes through in PHOTOS as that URL string.
        assertEquals(Collections.singletonList("https://example.com/p.jpg"), photos.getStringArrayList("PHOTOS"));
        // Empty media content still yields a MEDIA list, which is present and empty.
        Bundle media = ShareBundles.createShareBundle(UUID.randomUUID(), new ShareMediaContent.Builder().build(), false);
        assertTrue(media.getParcelableArrayList("MEDIA").isEmpty());
    }

    @Test
    public void codecStringsAndPropertyReaders() {
        // Profile 100 is hex 64, the constraint 0 is 00 and level 40 is hex 28, which gives
        // avc1.640028.
        assertEquals("avc1.640028", ShareBundles.avcCodecString(100, 0, 40));
        // Only B0 appears because the zero constraint bytes after it are left out. The false flag
        // yields the L before level 93.
        assertEquals("hvc1.1.6.L93.B0", ShareBundles.hevcCodecString(0, false, 1, 6, new int[]{0xB0, 0, 0, 0, 0, 0}, 93));
        System.setProperty("lib.test.n", "11");
        // 11 lies within the range 1..11, so it is returned as is. The same value checked against
        // an upper bound of 10 throws, with the range in the message.
        assertEquals(11, ShareBundles.getLongProperty("lib.test.n", 3, 1, 11));
        try {
            ShareBundles.getIntPropertyOrDefault("lib.test.n", 3, 1, 10, 0, null);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("System property 'lib.test.n' should be in range 1..10, but is '11'", e.getMessage());
        }
        // A value that isn't a number throws instead of falling back to the default of 3.
        System.setProperty("lib.test.n", "x");
        try {
            ShareBundles.getLongProperty("lib.test.n", 3, 1, 10);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("System property 'lib.test.n' has unrecognized value 'x'", e.getMessage());
        }
    }

    @Test
    public void deleteRecursivelyEmptiesTheTree() throws Exception {
        File root = Files.createTempDirectory("lib").toFile();
        new File(root, "a/b").mkdirs();
        Files.write(new File(root, "a/b/f.txt").toPath(), new byte[]{1});
        Files.write(new File(root, "g.txt").toPath(), new byte[]{2});
        // Everything under root is deleted but root itself stays, as the two checks after this
        // show.
        ShareBundles.deleteRecursively(FileSystem.SYSTEM, Path.get(root));
        assertTrue(root.exists());
        assertEquals(0, root.list().length);
        // A path that doesn't exist is accepted without an exception.
        ShareBundles.deleteRecursively(FileSystem.SYSTEM, Path.get(new File(root, "missing")));
    }

    @Test
    public void telemetrySendDataGoesThroughGoogleApi() throws Exception {
        TelemetryClient client = new TelemetryClient(app, TelemetryLoggingOptions.builder().setApi("lib").build());
        Task<Void> task = client.sendData(new TelemetryData(1, null));
        // Idles the main looper and sleeps 50 ms between checks, for up to 100 rounds, so the task
        // gets about five seconds to complete.
        for (int i = 0; i < 100 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // No Google Play services on this host: the GoogleApi manager fails the call.
        assertTrue(task.isComplete());
        assertFalse(task.isSuccessful());
    }

    @Test
    public void measurementListenersAndRegistry() {
        EventDelegate delegate = new EventDelegate();
        // Events logged on the delegate reach the listeners registered on the manager.
        MeasurementEventManager manager = new MeasurementEventManager(delegate);
        List<String> seen = new ArrayList<>();
        MeasurementEventManager.OnMeasurementEventListener listener = (origin, name, params, time) -> seen.add(origin + ":" + name);
        manager.registerOnMeasurementEventListener(listener);
        delegate.logEvent("app", "open", null);
        manager.unregisterOnMeasurementEventListener(listener);
        delegate.logEvent("app", "close", null);
        // Only the event logged before unregistering reached the listener.
        assertEquals(Collections.singletonList("app:open"), seen);
        // RegistryImpl accepts a manager and rejects null with a NullPointerException whose
        // message is "null reference".
        new RegistryImpl(manager);
        try {
            new RegistryImpl(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("null reference", e.getMessage());
        }
        // The shared no-op listener handles an event without throwing.
        NoOpListener.instance.handle(new Event(String.class, "x"));
    }

    @Test
    public void activityResultContracts() {
        Intent intent = new Intent("x");
        // The passthrough contract returns the given intent unchanged and wraps the result code
        // and data in an ActivityResult.
        assertSame(intent, new IntentPassthroughContract().createIntent(app, intent));
        ActivityResult result = (ActivityResult) new IntentPassthroughContract().parseResult(Activity.RESULT_CANCELED, intent);
        assertEquals(Activity.RESULT_CANCELED, result.getResultCode());
        assertSame(intent, result.getData());
        RequestMultiplePermissions contract = new RequestMultiplePermissions();
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", contract.createIntent(app, perms).getAction());
        // An empty permission array is answered at once with an empty map, so nothing needs to be
        // launched.
        assertTrue(((Map) contract.getSynchronousResult(app, new String[0]).value).isEmpty());
        // null means not every permission is granted yet, so the request has to be launched.
        assertNull(contract.getSynchronousResult(app, perms));
        shadowOf(app).grantPermissions(perms);
        // Once every permission is granted, the synchronous result maps each one to true.
        assertEquals(Map.of(perms[0], true, perms[1], true), contract.getSynchronousResult(app, perms).value);
        // The reply carries parallel arrays of permission names and grant codes. -1 is
        // PackageManager.PERMISSION_DENIED, so CAMERA maps to false.
        Intent back = new Intent().putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{perms[0]})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{-1});
        assertEquals(Map.of(perms[0], false), contract.parseResult(Activity.RESULT_OK, back));
    }
}

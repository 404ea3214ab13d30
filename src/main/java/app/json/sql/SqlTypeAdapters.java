/*
 * Checks once, at class load, whether java.sql.Date can be found, then either publishes the three
 * adapter factories or leaves every one of them null.
 */
package app.json.sql;

import com.google.gson.TypeAdapterFactory;

/**
 * Type adapter factories for the {@link java.sql} types; all null when java.sql is unavailable.
 */
public final class SqlTypeAdapters {

    /**
     * Must be assigned before the second static block reads it; static initializers run in source
     * order.
     */
    public static final boolean SQL_SUPPORTED;
    static {
        boolean enableSqlAdapter;
        try {
            // Looking the class up by name means a missing java.sql gives false instead of failing
            // class initialization.
            Class.forName("java.sql.Date");
            enableSqlAdapter = true;
        } catch (ClassNotFoundException ignored) {
            enableSqlAdapter = false;
        }
        SQL_SUPPORTED = enableSqlAdapter;
    }

    /**
     * Not final, so other code can reassign them after the next block sets them.
     */
    public static TypeAdapterFactory DATE_FACTORY;
    public static TypeAdapterFactory TIMESTAMP_FACTORY;
    public static TypeAdapterFactory TIME_FACTORY;

    static {
        if (SQL_SUPPORTED) {
            DATE_FACTORY = SqlDateAdapter.FACTORY;
            TIME_FACTORY = SqlTimeAdapter.FACTORY;
            TIMESTAMP_FACTORY = SqlTimestampAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
        }
    }
}

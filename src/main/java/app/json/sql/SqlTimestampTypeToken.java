/*
 * Subclass whose type argument records java.sql.Timestamp for type-token lookups.
 */
package app.json.sql;

import java.sql.Timestamp;

public class SqlTimestampTypeToken extends app.reflect.TypeToken<Timestamp> {}

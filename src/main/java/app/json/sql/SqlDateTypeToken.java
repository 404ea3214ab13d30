/*
 * Subclass whose type argument records java.sql.Date for type-token lookups.
 */
package app.json.sql;

import java.sql.Date;

public class SqlDateTypeToken extends app.reflect.TypeToken<Date> {
}

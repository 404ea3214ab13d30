// Stand-in for the tag manager's internal script scope: variables, and evaluation of argument values in it.
package measurement;

import java.util.HashMap;
import java.util.Map;

public class ScriptScope {
    public final Map<String, ScriptValue> variables = new HashMap<>();

    /**
     * A reference to a variable gives its value; any other value is already evaluated.
     */
    public ScriptValue evaluate(ScriptValue value) {
        if (value instanceof Reference) {
            ScriptValue bound = variables.get(((Reference) value).name);
            return bound != null ? bound : new ScriptValue(null);
        }
        return value;
    }

    public static final class Reference extends ScriptValue {
        public final String name;

        public Reference(String name) {
            super(name);
            this.name = name;
        }
    }
}

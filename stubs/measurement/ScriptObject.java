// Stand-in for the tag manager's internal script object: named members.
package measurement;

import java.util.LinkedHashMap;
import java.util.Map;

public class ScriptObject extends ScriptValue {
    public final Map<String, ScriptValue> members = new LinkedHashMap<>();

    public ScriptObject() {
        super(null);
    }

    public boolean has(String name) {
        return members.containsKey(name);
    }

    public ScriptValue get(String name) {
        return members.get(name);
    }

    public ScriptObject put(String name, ScriptValue value) {
        members.put(name, value);
        return this;
    }

    @Override
    public String asString() {
        return "[object Object]";
    }
}

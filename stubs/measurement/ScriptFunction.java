// Stand-in for the tag manager's internal script function value.
package measurement;

import java.util.List;

public abstract class ScriptFunction extends ScriptValue {
    public ScriptFunction() {
        super(null);
    }

    public abstract ScriptValue call(ScriptScope scope, List args);

    @Override
    public String asString() {
        return "function";
    }
}

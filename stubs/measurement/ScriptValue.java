// Stand-in for the tag manager's internal script value: a value of its small script language.
package measurement;

public class ScriptValue {
    public static final ScriptValue TRUE = new ScriptValue(Boolean.TRUE);
    public static final ScriptValue FALSE = new ScriptValue(Boolean.FALSE);

    public final Object raw;

    public ScriptValue(Object raw) {
        this.raw = raw;
    }

    public String asString() {
        return String.valueOf(raw);
    }
}

// Stand-in for the tag manager's internal script string value.
package measurement;

public final class ScriptString extends ScriptValue {
    public final String value;

    public ScriptString(String value) {
        super(value);
        this.value = value;
    }
}

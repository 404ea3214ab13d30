// Stand-in for an SDK-internal holder of one value.
package ads;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}

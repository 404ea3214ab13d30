// Stand-in for the flag framework's internal value supplier: gives a flag's current value on each call.
package app.share;

public interface ValueSupplier {
    Object supply();
}

// Stand-in for the flag framework's internal state marker: the set of flag values a process has loaded.
package app.share;

public final class FlagState {
    public final long loadedAt = System.currentTimeMillis();
}

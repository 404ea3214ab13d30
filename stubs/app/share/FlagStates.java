// Stand-in for the flag framework's internal holder of the loaded flag state; reading it makes sure flags are loaded.
package app.share;

public final class FlagStates {
    public static volatile FlagState current = new FlagState();
}

/*
 * Static build flags with no instances; they hold false and 0 until assigned.
 */
package app.share;

/**
 * Build flags: isDebug is off in release builds; mode is read beside it.
 */
public final class DebugSettings {
    public static int mode;

    public static boolean isDebug;

    private DebugSettings() {
    }
}

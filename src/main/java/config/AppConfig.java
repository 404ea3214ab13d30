/*
 * Holds process-wide settings as plain static fields with no locking, so any screen can read them
 * and any caller can overwrite them at any time. The four ad weights start at 100 or 50 until
 * something replaces them.
 */
package config;

/**
 * Values shared by the screens: the last tap time for double-tap checks, and the ad weights
 * (0..100) that AdPositionManager.applyAdConfig copies from the remote ad config.
 */
public final class AppConfig {
    public static long lastClickTime;

    /** ad_click: weight of the whole-ad click style of native ads. */
    public static int adClick = 100;

    /** compelete_page: weight of the centre style of the wallpaper native ad. */
    public static int completePage = 50;

    /** page_control: weight of the page control ad. */
    public static int pageControl = 50;

    /** close_google: weight of the Google ad on the home screen. */
    public static int closeGoogle = 50;

    /**
     * Private so the holder is never created; every value is reached through the class.
     */
    private AppConfig() {
    }
}

/*
 * Holds fixed int identifiers as static final fields, each assigned once in the static initializer
 * and never changed afterwards. The class only holds these values and cannot be instantiated.
 */
package app.ads;

public final class AdLayoutIds {
    public static final int ad_big_layout;  // layout
    public static final int ad_center_layout;  // layout
    public static final int ad_home_native_layout;  // layout
    public static final int ad_list_native_layout;  // layout
    public static final int ad_small_native_layout;  // layout
    public static final int ad_small_native_layout2;  // layout
    public static final int ad_wallpaper_layout;  // layout
    public static final int top_big_inter_layout;  // layout
    public static final int top_center_ad_layout;  // layout
    public static final int top_small_ad_layout;  // layout
    public static final int top_wallpaper_ad_layout;  // layout

    static {
        // Because they are assigned here rather than inline, these fields are not compile-time
        // constants. Other classes read them at run time, and they cannot serve as switch case
        // labels.
        ad_big_layout = 2131427381;
        ad_center_layout = 2131427382;
        ad_home_native_layout = 2131427383;
        ad_list_native_layout = 2131427384;
        ad_small_native_layout = 2131427385;
        ad_small_native_layout2 = 2131427386;
        ad_wallpaper_layout = 2131427387;
        top_big_inter_layout = 2131427573;
        top_center_ad_layout = 2131427574;
        top_small_ad_layout = 2131427575;
        top_wallpaper_ad_layout = 2131427576;
    }

    /**
     * Private so the holder is never instantiated.
     */
    private AdLayoutIds() {
    }
}

/*
 * Holds fixed int identifiers, tagged as view ids, as static final fields; some are set inline and
 * the rest in the static initializer.
 */
package app.ads;

public final class AdViewIds {
    public static final int body;  // id
    public static final int close;  // id
    public static final int containerLayout;  // id
    /**
     * Set inline with a literal, so this is a compile-time constant: referencing classes copy the
     * value into their own code and may use it as a switch case label. content,
     * native_self_adlogo, topLayout, topOnLayout and tvAd are the inline ones.
     */
    public static final int content = 2131231119;  // id
    public static final int cta;  // id
    public static final int google_native_view;  // id
    public static final int icon;  // id
    public static final int image;  // id
    public static final int native_ad_content_image_area;  // id
    public static final int native_ad_desc;  // id
    public static final int native_ad_from;  // id
    public static final int native_ad_image;  // id
    public static final int native_ad_install_btn;  // id
    public static final int native_ad_logo;  // id
    public static final int native_ad_title;  // id
    public static final int native_self_adlogo = 2131231341;  // id
    public static final int primary;  // id
    public static final int topLayout = 2131231538;  // id
    public static final int topOnLayout = 2131231539;  // id
    public static final int tvAd = 2131231553;  // id

    static {
        // Fields set here are not compile-time constants and are read at run time.
        body = 2131231048;
        close = 2131231099;
        containerLayout = 2131231118;
        cta = 2131231126;
        google_native_view = 2131231207;
        // Holds the same value as ViewIds.icon.
        icon = 2131231221;
        image = 2131231231;
        native_ad_content_image_area = 2131231334;
        native_ad_desc = 2131231335;
        native_ad_from = 2131231336;
        native_ad_image = 2131231337;
        native_ad_install_btn = 2131231338;
        native_ad_logo = 2131231339;
        native_ad_title = 2131231340;
        primary = 2131231390;
    }

    /**
     * Private so the holder is never instantiated.
     */
    private AdViewIds() {
    }
}

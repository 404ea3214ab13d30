/*
 * Holds fixed int view identifiers as static final fields in a holder that cannot be instantiated;
 * six are set in the static initializer and the rest inline.
 */
package app.ui.ids;

public final class ViewIds {
    public static final int align_right = 2131230802;
    public static final int container;  // id
    public static final int imageView = 2131231232;  // id
    public static final int layout;  // id
    public static final int refresh = 2131231402;  // id
    public static final int rightLeft = 2131231408;  // id
    public static final int right_tv = 2131231412;  // id
    public static final int title = 2131231531;  // id
    public static final int toolbar;  // id
    public static final int webview;  // id
    public static final int left_back = 2131231261;  // id
    /**
     * Holds the same value as AdViewIds.icon, so either constant names the same id.
     */
    public static final int icon = 2131231221;  // id
    public static final int bottom_center = 2131231052;  // id
    public static final int bottom_end = 2131231053;  // id
    public static final int bottom_start = 2131231054;  // id
    public static final int btn_back;  // id
    public static final int icon_back = 2131231225;  // id
    public static final int tv1;  // id
    public static final int tv_arrow = 2131231558;  // id
    public static final int tv_content = 2131231561;  // id

    static {
        // Because these six are assigned here, they are not compile-time constants: other classes
        // read them at run time and cannot use them as switch case labels.
        btn_back = 2131231065;
        container = 2131231117;
        layout = 2131231256;
        toolbar = 2131231535;
        tv1 = 2131231551;
        webview = 2131231591;
    }

    /**
     * Private so the holder is never instantiated.
     */
    private ViewIds() {
    }
}

/*
 * Holds five fixed int layout identifiers as static final fields; three are set in the static
 * initializer and two inline as compile-time constants.
 */
package app.ui.ids;

public final class LayoutIds {
    public static final int activity_base_tool_bar;  // layout
    public static final int activity_web_view;  // layout
    public static final int layout_expandable_view = 2131427477;  // layout
    public static final int loading_layout;  // layout
    public static final int title = 2131427572;  // layout

    static {
        activity_base_tool_bar = 2131427373;
        activity_web_view = 2131427380;
        loading_layout = 2131427479;
    }

    private LayoutIds() {
    }
}

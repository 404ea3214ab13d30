package p;

// Dimension resource ids of the browser actions context menu.
public final class BrowserActionsRes {
    public static final int browser_actions_context_menu_max_width;
    public static final int browser_actions_context_menu_min_padding;

    static {
        browser_actions_context_menu_max_width = 2131099758;
        browser_actions_context_menu_min_padding = 2131099759;
    }

    private BrowserActionsRes() {
    }
}

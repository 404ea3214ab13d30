/*
 * Holds ten fixed int identifiers for in and out transitions as static final fields.
 */
package app.ads;

public final class TransitionAttrIds {
    public static final int in_lt = 2130772000;
    public static final int in_right;
    public static final int in_scan;
    public static final int in_top;
    public static final int in_tr = 2130772004;
    public static final int out_left;
    public static final int out_lt = 2130772009;
    public static final int out_scan;
    public static final int out_top;
    public static final int out_tr = 2130772012;

    static {
        // AdPositionManager pairs these six into scan, right-left and top groups. in_lt, in_tr,
        // out_lt and out_tr are set inline and belong to no pair there.
        in_right = 2130772001;
        in_scan = 2130772002;
        in_top = 2130772003;
        out_left = 2130772008;
        out_scan = 2130772010;
        out_top = 2130772011;
    }

    private TransitionAttrIds() {
    }
}

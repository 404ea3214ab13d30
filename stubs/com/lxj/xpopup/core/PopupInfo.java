// Stand-in for XPopup's PopupInfo (library not served): the options a popup is shown with.
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Back press dismisses the popup. */
    public Boolean a = Boolean.TRUE;
    /** A tap outside the popup's content dismisses it. */
    public Boolean b = Boolean.TRUE;
    /** Elevation of the popup layer, in dp. */
    public int c;
}

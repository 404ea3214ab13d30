/*
 * A single static slot holding one AdCallback process-wide; it is null until assigned.
 */
package app.ads.manager;

import app.ads.callback.AdCallback;

public final class AdCallbackHolder {
    public static AdCallback pendingCallback;
}

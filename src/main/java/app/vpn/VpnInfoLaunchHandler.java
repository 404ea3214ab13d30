/*
 * Configures the ResultBuilder that a launchAndCollect call passes in. It installs a
 * VpnInfoLoadedHandler as the success callback, carrying the same fragment and autoConnect flag.
 * It returns Unit, as a Kotlin one-argument function must.
 */
package app.vpn;

import kotlin.Unit;

import com.dorvevio.model_base.net.ResultBuilder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class VpnInfoLaunchHandler extends Lambda implements Function1 {
    public final VpnFragment fragment;
    public final boolean autoConnect;

    public VpnInfoLaunchHandler(VpnFragment vpnFragment, boolean autoConnect) {
        super(1);
        this.fragment = vpnFragment;
        this.autoConnect = autoConnect;
    }

    @Override
    public Object invoke(Object o) {
        ResultBuilder launchAndCollect = (ResultBuilder) o;
        Intrinsics.checkNotNullParameter(launchAndCollect, "$this$launchAndCollect");
        launchAndCollect.setOnSuccess(new VpnInfoLoadedHandler(this.fragment, this.autoConnect));
        return Unit.INSTANCE;
    }
}

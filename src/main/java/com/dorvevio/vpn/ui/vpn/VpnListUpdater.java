/*
 * Callback that takes a list of server models, shows it in VpnListActivity's recycler view and
 * then starts latency measurement for it; a null list does nothing. The measurement runs as a
 * PingServersCoroutine on the IO dispatcher in the activity's lifecycle scope, so it is cancelled
 * when that lifecycle is destroyed.
 */
package com.dorvevio.vpn.ui.vpn;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.vpn2.LatencyViewModel;
import app.vpn2.PingServersCoroutine;

import com.drake.brv.utils.RecyclerUtilsKt;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class VpnListUpdater extends Lambda implements Function1 {

    public final VpnListActivity activity;


    @Override
    public Object invoke(Object result) {
        List it = (List) result;
        if (it != null) {
            VpnListActivity activity = this.activity;
            RecyclerView recyclerView = activity.getMBinding().recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "mBinding.recyclerView");
            // The adapter gets its models before the coroutine starts, so the coroutine works on
            // the same list the adapter already shows.
            RecyclerUtilsKt.getBindingAdapter(recyclerView).setModels(it);
            LatencyViewModel vpnModel = activity.getVpnModel();
            RecyclerView listView = activity.getMBinding().recyclerView;
            // A null view model throws NullPointerException here, before any coroutine is
            // launched.
            Objects.requireNonNull(vpnModel);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PingServersCoroutine(it, vpnModel, listView, null));
        }
        return Unit.INSTANCE;
    }

    public VpnListUpdater(VpnListActivity activity) {
        super(1);
        this.activity = activity;
    }
}

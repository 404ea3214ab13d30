/*
 * Coroutine body that pings each VpnServerBean of a server list through PingTask with the shared
 * LatencyViewModel, then has the RecyclerView rebind all rows on its UI thread. It has no
 * suspension point, so the whole loop runs in one invokeSuspend call on the launching dispatcher.
 * create copies the three captured values into a fresh instance per launch.
 */
package app.vpn2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.strongswan.android.bean.VpnServerBean;

/**
 * Pings every server of the list with PingTask on the dispatcher it is launched on, then redraws
 * the list on the main thread.
 */
public final class PingServersCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    int label;
    public final List servers;
    public final LatencyViewModel viewModel;
    public final RecyclerView listView;

    public PingServersCoroutine(List servers, LatencyViewModel viewModel, RecyclerView listView, Continuation<?> completion) {
        super(2, (Continuation) completion);
        this.servers = servers;
        this.viewModel = viewModel;
        this.listView = listView;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new PingServersCoroutine(this.servers, this.viewModel, this.listView, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((PingServersCoroutine) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // With no suspension point there is only label 0; any other value means a resume without
        // invoke.
        if (this.label != 0) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(result);
        // A copy, so rows the list gains meanwhile don't break the walk.
        for (Object item : new java.util.ArrayList<Object>(this.servers)) {
            // Only VpnServerBean rows are pinged; any other row type in the list is skipped.
            if (item instanceof VpnServerBean) {
                new PingTask(this.viewModel, (VpnServerBean) item).run();
            }
        }
        final RecyclerView listView = this.listView;
        // Views must be changed on the UI thread, so the refresh is posted to the list's handler.
        // A list without an adapter is left as it is.
        listView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter adapter = listView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        return Unit.INSTANCE;
    }
}

/*
 * Compiled suspend block that asks the fragment's view model for the VPN details of one server id
 * and passes the envelope back unchanged. create copies fragment and vpnId into a fresh block, so
 * each invoke starts at label 0. invokeSuspend either gets an immediate result from getVpnInfo, or
 * returns the suspension marker and is resumed later in case 1.
 */
package app.vpn;

import com.dorvevio.model_base.net.ApiResponse;

import org.strongswan.android.bean.VpnInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * The request block of VpnFragment.startConnect: asks the server for the connection details of
 * server vpnId (0 for its default server).
 */
public final class ConnectFlowBlock extends SuspendLambda implements Function1<Continuation<? super ApiResponse<VpnInfo>>, Object> {
    int label;
    public final VpnFragment fragment;
    public final int vpnId;

    public ConnectFlowBlock(VpnFragment fragment, int vpnId, Continuation<?> completion) {
        super(1, (Continuation) completion);
        this.fragment = fragment;
        this.vpnId = vpnId;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation) new ConnectFlowBlock(this.fragment, this.vpnId, completion);
    }

    @Override
    public final Object invoke(Continuation<? super ApiResponse<VpnInfo>> completion) {
        return ((ConnectFlowBlock) (Continuation) create(completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label changes before the call so that resuming continues in case 1 instead
                // of sending the request again.
                this.label = 1;
                result = this.fragment.getViewModel().getVpnInfo(this.vpnId, this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failed call arrives here as a failure result and is rethrown to whatever
                // awaits this block.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return result;
    }
}

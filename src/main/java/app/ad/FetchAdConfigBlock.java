/*
 * Compiled suspend block that sends a fixed package name and platform to AdApi.fetchAdConfig and
 * returns the envelope unchanged. invoke copies the block through create, so every run starts at
 * label 0 with its own state. invokeSuspend is a two-state machine: label 0 makes the call, and
 * label 1 receives a result that arrives after suspension.
 */
package app.ad;

import com.dorvevio.model_base.net.ApiResponse;
import com.valtavo.master.model_ad.bean.AdConfig;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * The request block of AdViewModel.fetchAdConfig: posts the app's package and platform to the
 * config server and returns its envelope.
 */
final class FetchAdConfigBlock extends SuspendLambda implements Function1<Continuation<? super ApiResponse<AdConfig>>, Object> {
    int label;
    final AdRepository repository;

    FetchAdConfigBlock(AdRepository repository, Continuation<?> completion) {
        super(1, (Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation) new FetchAdConfigBlock(this.repository, completion);
    }

    @Override
    public final Object invoke(Continuation<? super ApiResponse<AdConfig>> completion) {
        return ((FetchAdConfigBlock) (Continuation) create(completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                Map<String, Object> body = MapsKt.mapOf(TuplesKt.to("pkg", "com.simply.masterplus"), TuplesKt.to("platform", "android"));
                // label moves to 1 before the call, so a resume after suspension enters case 1
                // instead of repeating the request.
                this.label = 1;
                // api is a Lazy, so the service is built on its first getValue.
                result = ((AdApi) this.repository.api.getValue()).fetchAdConfig(body, this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means the machine was resumed without being started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return result;
    }
}

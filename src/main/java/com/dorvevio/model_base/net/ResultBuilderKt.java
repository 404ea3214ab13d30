/*
 * Routes an ApiResponse to callbacks: parseData builds a fresh ResultBuilder, lets the caller fill
 * it through listenerBuilder, invokes at most one handler chosen by the response's runtime type,
 * and then invokes onComplete.
 */
package com.dorvevio.model_base.net;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ResultBuilderKt {
    public static final <T> void parseData(ApiResponse<T> apiResponse, Function1<? super ResultBuilder<T>, Unit> listenerBuilder) {
        Intrinsics.checkNotNullParameter(apiResponse, "<this>");
        Intrinsics.checkNotNullParameter(listenerBuilder, "listenerBuilder");
        ResultBuilder builder = new ResultBuilder<>();
        ((Function1) listenerBuilder).invoke(builder);
        // Call the callback matching the response type, then always onComplete
        if (apiResponse instanceof ApiSuccessResponse) {
            builder.getOnSuccess().invoke(((ApiSuccessResponse) apiResponse).getResponse());
        } else if (apiResponse instanceof ApiEmptyResponse) {
            builder.getOnDataEmpty().invoke();
        } else if (apiResponse instanceof ApiFailedResponse) {
            builder.getOnFailed().invoke(apiResponse.getCode(), apiResponse.getMessage());
        } else if (apiResponse instanceof ApiErrorResponse) {
            builder.getOnError().invoke(((ApiErrorResponse) apiResponse).getThrowable());
        }
        // A response matching none of the four types reaches only this call, and if the chosen
        // handler throws, this call is never reached.
        builder.getOnComplete().invoke();
    }
}

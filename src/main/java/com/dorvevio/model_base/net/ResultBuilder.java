/*
 * Holds the five callbacks that parseData routes an ApiResponse to: success with data, empty data,
 * failure with code and message, error with a throwable, and completion. Each slot starts with a
 * shared default, so a caller sets only the slots it needs. The failure and error defaults show a
 * short toast, and the others do nothing. Slots are normally set inside the configuration lambda
 * given to parseData, which runs before any slot is read.
 */
package com.dorvevio.model_base.net;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ResultBuilder<T> {
    /**
     * The wildcard input type lets a handler written for a supertype of T, such as Object, be
     * stored here.
     */
    private Function1<? super T, Unit> onSuccess = ResultBuilder$onSuccess$1.INSTANCE;
    private Function0<Unit> onDataEmpty = ResultBuilder$onDataEmpty$1.INSTANCE;
    private Function2<? super Integer, ? super String, Unit> onFailed = ResultBuilder$onFailed$1.INSTANCE;
    private Function1<? super Throwable, Unit> onError = ResultBuilder$onError$1.INSTANCE;
    private Function0<Unit> onComplete = ResultBuilder$onComplete$1.INSTANCE;

    public final Function0<Unit> getOnComplete() {
        return this.onComplete;
    }

    public final Function0<Unit> getOnDataEmpty() {
        return this.onDataEmpty;
    }

    public final Function1<Throwable, Unit> getOnError() {
        return (Function1<Throwable, Unit>) this.onError;
    }

    public final Function2<Integer, String, Unit> getOnFailed() {
        return (Function2<Integer, String, Unit>) this.onFailed;
    }

    public final Function1<T, Unit> getOnSuccess() {
        return (Function1<T, Unit>) this.onSuccess;
    }

    public final void setOnComplete(Function0<Unit> function0) {
        // Null is rejected in every setter, so no slot is ever empty and parseData can invoke each
        // getter's result without a null check.
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.onComplete = function0;
    }

    public final void setOnDataEmpty(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.onDataEmpty = function0;
    }

    public final void setOnError(Function1<? super Throwable, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "<set-?>");
        this.onError = function1;
    }

    public final void setOnFailed(Function2<? super Integer, ? super String, Unit> function2) {
        Intrinsics.checkNotNullParameter(function2, "<set-?>");
        this.onFailed = function2;
    }

    public final void setOnSuccess(Function1<? super T, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "<set-?>");
        this.onSuccess = function1;
    }
}

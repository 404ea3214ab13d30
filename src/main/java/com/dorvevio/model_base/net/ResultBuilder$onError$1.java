/*
 * Supplies the default onError callback for ResultBuilder as one shared instance, which shows the
 * throwable's message as a short toast.
 */
package com.dorvevio.model_base.net;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

final class ResultBuilder$onError$1 extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ResultBuilder$onError$1 INSTANCE = new ResultBuilder$onError$1();

    public ResultBuilder$onError$1() {
        super(1);
    }

    public final Unit invoke(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        String message = e.getMessage();
        // A throwable built without a message has a null message here, so no toast is shown and
        // the error passes silently.
        if (message != null) {
            ToastUtils.showShort(message);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Supplies the default onFailed callback for ResultBuilder as one shared instance, which shows the
 * failure message as a short toast.
 */
package com.dorvevio.model_base.net;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class ResultBuilder$onFailed$1 extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public static final ResultBuilder$onFailed$1 INSTANCE = new ResultBuilder$onFailed$1();

    public ResultBuilder$onFailed$1() {
        super(2);
    }

    /**
     * The code argument is ignored and may be null, and a null message skips the toast entirely.
     */
    public final Unit invoke(Integer code, String msg) {
        if (msg != null) {
            ToastUtils.showShort(msg);
        }
        return Unit.INSTANCE;
    }
}

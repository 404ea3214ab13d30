/*
 * Supplies one shared one-argument callback that accepts any value and does nothing; ResultBuilder
 * uses it as the default onSuccess, so data nobody handles is dropped.
 */
package com.dorvevio.model_base.net;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ResultBuilder$onSuccess$1 extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final ResultBuilder$onSuccess$1 INSTANCE = new ResultBuilder$onSuccess$1();

    public ResultBuilder$onSuccess$1() {
        super(1);
    }

    public final Unit invoke(Object it) {
        return Unit.INSTANCE;
    }
}

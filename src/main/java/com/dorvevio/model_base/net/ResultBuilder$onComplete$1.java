/*
 * Supplies one shared zero-argument callback that does nothing and returns Unit; ResultBuilder
 * starts with this INSTANCE as its onComplete until a caller replaces it.
 */
package com.dorvevio.model_base.net;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ResultBuilder$onComplete$1 extends Lambda<Unit> implements Function0<Unit> {
    public static final ResultBuilder$onComplete$1 INSTANCE = new ResultBuilder$onComplete$1();

    public ResultBuilder$onComplete$1() {
        super(0);
    }

    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}

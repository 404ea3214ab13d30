/*
 * Supplies one shared zero-argument callback that does nothing; ResultBuilder starts with this
 * INSTANCE as onDataEmpty, so an empty response goes unnoticed unless the caller replaces it.
 */
package com.dorvevio.model_base.net;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ResultBuilder$onDataEmpty$1 extends Lambda<Unit> implements Function0<Unit> {
    public static final ResultBuilder$onDataEmpty$1 INSTANCE = new ResultBuilder$onDataEmpty$1();

    public ResultBuilder$onDataEmpty$1() {
        super(0);
    }

    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}

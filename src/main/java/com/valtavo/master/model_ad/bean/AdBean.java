/*
 * Immutable holder for a map from position key to Positions. A null map is rejected when the
 * object is built.
 */
package com.valtavo.master.model_ad.bean;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AdBean {

    private final Map<String, Positions> pos;


    public AdBean(Map<String, Positions> pos) {
        Intrinsics.checkNotNullParameter(pos, "pos");
        this.pos = pos;
    }

    public final Map<String, Positions> getPos() {
        return pos;
    }
}

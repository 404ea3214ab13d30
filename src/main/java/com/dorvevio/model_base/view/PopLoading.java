/*
 * A loading popup built on XPopup's BasePopupView that inflates loading_layout and carries an
 * integer type that callers can read or change.
 */
package com.dorvevio.model_base.view;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.ids.LayoutIds;

import kotlin.jvm.internal.Intrinsics;

public final class PopLoading extends BasePopupView {
    private int type;

    public PopLoading(Context context, int i) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.type = i;
    }

    public PopLoading(Context context) {
        // Passes 0 with mask 2, and the mask wins in the constructor below, since (2 & 2) != 0
        // sets the type to 1.
        this(context, 0, 2, null);
    }

    // Default-argument constructor: bit 2 of the mask selects the default type 1
    public PopLoading(Context context, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // A mask without that bit, such as 0, keeps the passed i as the type.
        this(context, (i2 & 2) != 0 ? 1 : i);
    }

    @Override // com.lxj.xpopup.core.BasePopupView
    public int getInnerLayoutId() {
        return LayoutIds.loading_layout;
    }

    public final int getType() {
        return this.type;
    }

    @Override // com.lxj.xpopup.core.BasePopupView
    public void onCreate() {
        super.onCreate();
    }

    public final void setType(int i) {
        this.type = i;
    }
}

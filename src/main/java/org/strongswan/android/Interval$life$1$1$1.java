/*
 * Waits for one chosen lifecycle event. The observer keeps the event and callback given at
 * construction. On each state change from its LifecycleOwner, it invokes the callback whenever the
 * reported event equals the kept one, so it fires again on every repeat.
 */
package org.strongswan.android;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class Interval$life$1$1$1 implements LifecycleEventObserver {
    public final Function0 $callback;
    public final Lifecycle.Event $event;

    public Interval$life$1$1$1(Lifecycle.Event event, Function0 callback) {
        this.$event = event;
        this.$callback = callback;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        // Runs the callback only for the awaited event.
        if (this.$event == event) {
            this.$callback.invoke();
        }
    }
}

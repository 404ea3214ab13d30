package org.strongswan.android;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import rc.Intrinsics;

import wd.Callback;

public final class Interval$life$1$1$1 implements LifecycleEventObserver {
    public final Callback $callback;
    public final Lifecycle.Event $event;

    public Interval$life$1$1$1(Lifecycle.Event event, Callback callback) {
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

/*
 * Lifecycle observer that checks both arguments and then reacts only to ON_RESUME and ON_PAUSE;
 * every other event returns with no effect.
 */
package org.strongswan.android;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class Interval$onlyResumed$1$1$1 implements LifecycleEventObserver {


    @Override // androidx.lifecycle.LifecycleEventObserver
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // A null owner or event is rejected before the event is examined, with an exception naming
        // the parameter.
        Intrinsics.checkNotNullParameter(lifecycleOwner, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        // Both events end in a NullPointerException.
        if (event == Lifecycle.Event.ON_RESUME) {
            throw null;
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            throw null;
        }
    }
}

/*
 * Holder's static field is created the first time Holder is touched, giving one shared list;
 * callers add, remove and read it directly, with no locking.
 */
package util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities the app has opened, in order.
 */
public final class ActivityStack {
    public final List<Activity> activities = new ArrayList<>();

    public static final class Holder {
        public static final ActivityStack instance = new ActivityStack();
    }
}

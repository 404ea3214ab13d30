/*
 * getLocale reads the static instance, so until some code assigns one the device default is
 * returned without reading preferences. An empty stored tag also falls back, and any other tag is
 * parsed with Locale.forLanguageTag.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The in-app language. The chosen language tag is kept under "language" in the "language"
 * preferences file; without one the device locale is used.
 */
public final class LanguageUtil {
    public static final String PREFS = "language";

    public static final String KEY = "language";

    public static volatile LanguageUtil instance;

    public Context context;

    public LanguageUtil(Context context) {
        // Keeps the application context when there is one, so the static instance doesn't hold on
        // to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Locale getLocale() {
        LanguageUtil util = instance;
        if (util == null) {
            return Locale.getDefault();
        }
        SharedPreferences prefs = util.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String tag = prefs.getString(KEY, "");
        return tag == null || tag.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }
}

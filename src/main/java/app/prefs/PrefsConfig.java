/*
 * One settings object wraps the SharedPreferences held in its preferences field.
 * Preferences.instance and Preferences.INSTANCE are the same object, and Store forwards to it for
 * static callers. Every write opens its own editor and commits with apply, which updates memory at
 * once and writes to disk in the background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings. App.onCreate opens the SharedPreferences file named after the package and
 * stores it in the one instance; every reader and writer goes through it.
 */
public final class PrefsConfig {
    public Context context;

    public String name;

    /**
     * Null until assigned, so any put or read before then throws a NullPointerException.
     */
    public SharedPreferences preferences;

    public static final class Preferences {
        public static final PrefsConfig instance = new PrefsConfig();

        public static final PrefsConfig INSTANCE = instance;
    }

    public static final class Store {
        public static SharedPreferences preferences() {
            return Preferences.instance.preferences;
        }

        public static void putBoolean(String key, boolean value) {
            Preferences.instance.putBoolean(key, value);
        }
    }

    public SharedPreferences prefs() {
        return preferences;
    }

    public SharedPreferences sharedPrefs() {
        return preferences;
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * putText, setMInt and setMString are aliases of putString and putInt with identical effect.
     */
    public void putText(String key, String value) {
        putString(key, value);
    }

    public void setMInt(String key, int value) {
        putInt(key, value);
    }

    public void setMString(String key, String value) {
        putString(key, value);
    }
}

/*
 * Application setup that must run before any activity: it creates the LanguageUtil singleton that
 * BaseActivity requires below API 24, then points PrefsConfig at a private SharedPreferences file
 * named after the package.
 */
package app.base;

import android.text.TextUtils;

import android.app.Application;

import util.LanguageUtil;
import app.prefs.PrefsConfig;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        if (LanguageUtil.instance == null) {
            synchronized (LanguageUtil.class) {
                if (LanguageUtil.instance == null) { //synchronized 确保只执行一次
                    LanguageUtil.instance = new LanguageUtil(this);
                }
            }
        }
        PrefsConfig prefsConfig = PrefsConfig.Preferences.instance;
        prefsConfig.context = getApplicationContext();
        prefsConfig.name = null;
        if (TextUtils.isEmpty(null)) {
            prefsConfig.name = getPackageName();
        }
        // Must come after context and name are set, since both are read here.
        prefsConfig.preferences = prefsConfig.context.getSharedPreferences(prefsConfig.name, MODE_PRIVATE);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}

/*
 * Holds process-wide state: the application instance, its context, the lazily opened "user_info"
 * preferences and a list of registered activities. onTerminate finishes each registered activity
 * and then exits the process. getPreferences and getAppContext give usable results only after
 * onCreate has assigned appContext.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.SDKInitializer;

import util.CrashHandler;

import java.util.ArrayList;
import java.util.List;

public class DemoApplication extends Application {
    private List<Activity> activities = new ArrayList<Activity>();
    static DemoApplication instance = null;
    static Context appContext;
    static SharedPreferences preferences = null;

    public static SharedPreferences getPreferences() {
        // Opened on first call and cached, so later calls return the same object.
        if (preferences == null) {
            preferences = appContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static DemoApplication getInstance() {
        if (null == instance) {
            instance = new DemoApplication();
        }
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public void registerActivity(Activity activity) {
        activities.add(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and appContext are set before the crash handler is installed, so static callers
        // reach this object from here on.
        instance = this;
        SDKInitializer.initialize(this);
        appContext = this;
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (Activity activity : activities) {
            activity.finish();
        }
        System.exit(0);
    }
}

package com.mivorio.dev518376.app490322;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application; keeps its context for code that has none of its own.
 */
public class MivorioApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}

/*
 * Keeps the application context in a static field for code that has no Context of its own, and
 * initialises Hawk storage in onCreate before any screen reads it.
 */
package com.solronex.staffLtd.widget;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.solronex.staffLtd.model.Api;

public class BaseApplication extends Application {

    // Which route screen opens: Api.GAODE or Api.GOOGLE.
    public static String MAP = Api.GAODE;

    /**
     * Null until onCreate runs; getContext returns it as is.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Hawk.init(this).build();
    }

    public static Context getContext() {
        return context;
    }
}

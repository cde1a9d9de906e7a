/*
 * Application subclass that keeps a static reference to itself, set in both the constructor and
 * onCreate, and calls a.a(this) as soon as the base context is attached.
 */
package com.jalvitia.marathipremkathahindi;

import android.app.Application;
import android.content.Context;
import android.support.b.a;

public class MarathiLoveApplication extends Application {

    /**
     * Stays null until the constructor runs.
     */
    public static MarathiLoveApplication instance = null;


    public MarathiLoveApplication() {
        instance = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate.
        a.a(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override public void onTerminate() {
        super.onTerminate();
    }
}

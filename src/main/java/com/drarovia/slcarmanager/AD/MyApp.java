/*
 * Keeps the one Application object in a static field, so code without a context can reach it. On
 * start it sets up the toast helper and lifts the VM policy for file Uris. It also tracks each
 * activity from creation to destruction, so exit can finish them all.
 */
package com.drarovia.slcarmanager.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;

import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    /**
     * Null until onCreate runs, so getInstance and getContext return null before then.
     */
    private static MyApp sInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static MyApp getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ToastUtil.init(this);
        // The export shares its file as a file:// Uri, which the default VM policy refuses.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // An activity is held from creation until it is destroyed, so a stopped one
                // further back in the stack is still finished by exit.
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Finishes every activity of the app that is open.
     */
    public void exit() {
        // Loops over a copy, so removals from mActivities made while activities finish cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}

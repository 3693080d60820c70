/*
 * Holds app-wide state behind the static INSTANCE set in onCreate. That state is an ordered list
 * of live activities, kept by lifecycle callbacks, and a map of screen callbacks keyed by class.
 * At start-up it reads @AppInit from the runtime class to set up Http logging, screen scaling and
 * an optional crash logger. The activity helpers finish screens by exact class and iterate a copy,
 * since finishing can change the list.
 */
package com.fenrilio.helper.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenrilio.helper.http.Http;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application base: applies the subclass's @AppInit, keeps the list of live activities and the
 * registry of screen callbacks.
 */
public class AppApplication extends Application {
    /**
     * Set in onCreate and null before then, so AppPreferences and the screen bases must not be
     * used earlier.
     */
    public static AppApplication INSTANCE;

    private final List<Activity> activities = new ArrayList<>();
    /**
     * One callback per class: registering again under the same class replaces the old one.
     */
    private final Map<Class<?>, AppCallBack> callBacks = new HashMap<>();
    private String name = "";

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        // Read from the subclass; a subclass without @AppInit skips all these settings, including
        // the scaling init.
        AppInit init = getClass().getAnnotation(AppInit.class);
        if (init != null) {
            name = init.name();
            Http.getInstance().setLog(init.log());
            ScaleScreenHelperFactory.init(getResources().getDisplayMetrics().widthPixels, init.width(), init.scale());
            if (init.crash()) {
                // The previous handler is captured before it is replaced, so after logging, the
                // crash still goes on to it; if there was none, nothing more happens.
                final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        Log.e(name, "crash in " + t.getName(), e);
                        if (handler != null) {
                            handler.uncaughtException(t, e);
                        }
                    }
                });
            }
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Appended on creation, so the last entry is the newest live activity.
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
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
     * Makes the app's root folder ("<name>_app_folder" on external storage), then calls back on
     * the main thread once delayMillis have passed. The activity is the screen that waits for it.
     */
    public void initAppRoot(Activity activity, final OnAppRootCallBack callBack, long delayMillis) {
        // The mkdirs result is not checked; the callback fires whether or not the folder exists.
        new File(Environment.getExternalStorageDirectory(), name + "_app_folder").mkdirs();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        }, delayMillis);
    }

    /**
     * The most recently created activity still alive, or null.
     */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every live activity of the given classes.
     */
    public void finishActivity(Class<?>... classes) {
        // Iterates over a copy, so the list can change while activities are finishing.
        for (Activity activity : new ArrayList<>(activities)) {
            for (Class<?> c : classes) {
                // Matching is by exact class, so subclasses of a given class are not finished.
                if (activity.getClass() == c) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Finishes every live activity except those of the given classes.
     */
    public void retainActivity(Class<?>... classes) {
        for (Activity activity : new ArrayList<>(activities)) {
            boolean keep = false;
            for (Class<?> c : classes) {
                keep |= activity.getClass() == c;
            }
            if (!keep) {
                activity.finish();
            }
        }
    }

    public void appExit() {
        // With no classes given, every live activity is finished; the process itself is not ended
        // here.
        retainActivity();
    }

    public void setAppCallBack(Class<?> host, AppCallBack callBack) {
        callBacks.put(host, callBack);
    }

    /**
     * Drops the host's entry if it is still the given callback.
     */
    public void removeAppCallBack(Class<?> host, AppCallBack callBack) {
        // The identity check keeps a newer screen's callback of the same class from being dropped
        // when an older screen is destroyed.
        if (callBack != null && callBacks.get(host) == callBack) {
            callBacks.remove(host);
        }
    }

    /**
     * The callback registered under the host class, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends AppCallBack> T getAppCallBack(Class<?> host) {
        return (T) callBacks.get(host);
    }

    public interface OnAppRootCallBack {
        void onSuccess();
    }
}

/*
 * Gives screens a layout path that inflates, scales and binds fields before the view is set, plus
 * a hook that runs afterwards with the Bundle saved in onCreate. It also ties the screen's
 * AppCallBack to the application-wide registry for the screen's lifetime. setAppCallBack puts the
 * callback under the activity's class, and onDestroy drops it if it is still the same object.
 * Other screens are started by class through an explicit Intent.
 */
package com.fenrilio.helper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundViewHelper;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

/**
 * Activity base: layouts are scaled to the screen and bound to the @BoundView fields; a screen
 * callback can be registered for other screens to find.
 */
public class AppV4Activity extends AppCompatActivity {
    /**
     * The activity itself, kept in a field so subclasses and their inner classes can pass it where
     * a Context is wanted.
     */
    protected Context context = this;
    /**
     * Kept from onCreate so setContentViewAsy can hand it on later; null on a fresh start.
     */
    private Bundle savedInstanceState;
    private AppCallBack appCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored so onAsyLayoutInit gets the same Bundle that onCreate received, including null on
        // first creation.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the layout like setContentView(int), then calls onAsyLayoutInit with the Bundle given
     * to onCreate; views are set up there.
     */
    public void setContentViewAsy(int layoutResID) {
        setContentView(layoutResID);
        onAsyLayoutInit(savedInstanceState);
    }

    /**
     * Inflates, scales and binds the layout before it is set, so bound fields are usable on return.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflated against the content frame so the root keeps its XML layout params, but not
        // attached (false), so scaling works on the detached tree.
        View view = getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(android.R.id.content), false);
        if (view instanceof ViewGroup) {
            // Only a ViewGroup root is scaled; a layout whose root is a single View is left
            // unscaled.
            ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        }
        super.setContentView(view);
        // Binding runs after the view is in the window, so bound fields are set by the time
        // setContentView returns.
        BoundViewHelper.boundView(this, view);
    }

    /**
     * Empty hook, called once per setContentViewAsy, right after the layout is set and bound.
     */
    public void onAsyLayoutInit(Bundle savedInstanceState) {
    }

    /**
     * Registers the callback under this screen's class until the screen is destroyed.
     */
    public void setAppCallBack(AppCallBack appCallBack) {
        // Kept so onDestroy can remove exactly this object from the registry.
        this.appCallBack = appCallBack;
        AppApplication.INSTANCE.setAppCallBack(getClass(), appCallBack);
    }

    /**
     * Looks up by host class, for example another screen's class, and returns null if nothing is
     * registered. The cast to T is unchecked, so a wrong T fails at the caller.
     */
    public <T extends AppCallBack> T getAppCallBack(Class<?> host) {
        return AppApplication.INSTANCE.getAppCallBack(host);
    }

    public void startVerifyActivity(Class<?> activity) {
        // An empty Intent, so the target gets no extras or flags.
        startVerifyActivity(activity, new Intent());
    }

    /**
     * Starts the activity with the intent's extras and flags.
     */
    public void startVerifyActivity(Class<?> activity, Intent intent) {
        // setClass replaces any component already set on the intent, so only its extras and flags
        // carry over.
        startActivity(intent.setClass(this, activity));
    }

    @Override
    protected void onDestroy() {
        // A screen whose callback was never set passes null, which removeAppCallBack ignores.
        AppApplication.INSTANCE.removeAppCallBack(getClass(), appCallBack);
        super.onDestroy();
    }
}

/*
 * A fragment base that mirrors the activity base. onCreateView inflates the subclass's layoutId
 * without attaching it, scales a ViewGroup root and returns the view after field binding. An
 * AppCallBack is registered under the fragment's class until onDestroy removes it. Activities are
 * started by class through an explicit Intent.
 */
package com.fenrilio.helper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundViewHelper;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

/**
 * Fragment base: its layoutId() is inflated, scaled and bound to the @BoundView fields; views
 * are ready in onActivityCreated.
 */
public abstract class AppV4Fragment extends Fragment {
    private AppCallBack appCallBack;

    protected abstract int layoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        if (view instanceof ViewGroup) {
            ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        }
        return BoundViewHelper.boundView(this, view);
    }

    /**
     * Registers the callback under this fragment's class until the fragment is destroyed.
     */
    public void setAppCallBack(AppCallBack appCallBack) {
        this.appCallBack = appCallBack;
        AppApplication.INSTANCE.setAppCallBack(getClass(), appCallBack);
    }

    public <T extends AppCallBack> T getAppCallBack(Class<?> host) {
        return AppApplication.INSTANCE.getAppCallBack(host);
    }

    public void startVerifyActivity(Class<?> activity) {
        startVerifyActivity(activity, new Intent());
    }

    public void startVerifyActivity(Class<?> activity, Intent intent) {
        // getActivity is null while the fragment is detached, so call this only while attached.
        startActivity(intent.setClass(getActivity(), activity));
    }

    @Override
    public void onDestroy() {
        // Removed only if it is still the same object, so a later instance of this fragment class
        // keeps its own entry.
        AppApplication.INSTANCE.removeAppCallBack(getClass(), appCallBack);
        super.onDestroy();
    }
}

/*
 * A process-wide singleton that keeps one placeholder and one error resource and loads a URL into
 * an ImageView through Glide. The Glide request manager is chosen from whatever object the caller
 * ties the load to. init sets the two resources; until it is called both are 0.
 */
package com.fenrilio.helper.glide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads images by URL with Glide, with one placeholder and one error image for all loads.
 */
public class GlideLoader {
    private static final GlideLoader INSTANCE = new GlideLoader();
    private int placeholder;
    private int error;

    public static GlideLoader getInstance() {
        return INSTANCE;
    }

    public void init(int placeholder, int error) {
        this.placeholder = placeholder;
        this.error = error;
    }

    /**
     * with is what the load is tied to: an Activity, a support Fragment, a Context or a View
     * (its Context); anything else ties it to the target's Context.
     */
    public void get(Object with, String url, ImageView target) {
        RequestManager manager;
        if (with instanceof Activity) {
            manager = Glide.with((Activity) with);
        } else if (with instanceof Fragment) {
            manager = Glide.with((Fragment) with);
        } else if (with instanceof Context) {
            manager = Glide.with((Context) with);
        } else if (with instanceof View) {
            manager = Glide.with(((View) with).getContext());
        } else {
            // Also covers a null with, since instanceof is false for null.
            manager = Glide.with(target.getContext());
        }
        manager.load(url).placeholder(placeholder).error(error).into(target);
    }
}

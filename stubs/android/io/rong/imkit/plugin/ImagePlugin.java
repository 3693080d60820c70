package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

/**
 * Stand-in for RongCloud IMKit's io.rong.imkit.plugin.ImagePlugin, the default "图片" plugin. The
 * stand-in has no media upload, so it has no icon and a click sends nothing.
 */
public class ImagePlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

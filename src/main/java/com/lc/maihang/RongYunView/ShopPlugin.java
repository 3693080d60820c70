/*
 * A chat input plugin that shows a camera icon with a fixed title and holds a shop id set by
 * ShopModule.
 */
package com.lc.maihang.RongYunView;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.lc.maihang.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class ShopPlugin implements IPluginModule {
    public Context c;
    public String shop_id;
    public ShopPlugin(String shop_id) {
        this.shop_id = shop_id;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        // Keeps the context passed in when the icon is requested in the public field c, replacing
        // it on each call.
        c = context;
        return context.getResources().getDrawable(R.drawable.actionbar_camera_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        // The title is a fixed string, and the context is not used.
        return "宝贝";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

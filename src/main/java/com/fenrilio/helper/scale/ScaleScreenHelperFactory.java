/*
 * Keeps one process-wide ScaleScreenHelper whose factor is screenWidth * scale / designWidth. init
 * replaces it, and if init was never called, getInstance builds a default from the system display
 * width on first use.
 */
package com.fenrilio.helper.scale;

import android.content.res.Resources;

/**
 * Holds the one ScaleScreenHelper. AppApplication sets it up from @AppInit; before that (or
 * without it) layouts are taken as designed 720 px wide.
 */
public final class ScaleScreenHelperFactory {
    private static ScaleScreenHelper helper;

    private ScaleScreenHelperFactory() {
    }

    public static void init(int screenWidth, int designWidth, float scale) {
        helper = new ScaleScreenHelper(screenWidth * scale / designWidth);
    }

    public static ScaleScreenHelper getInstance() {
        if (helper == null) {
            init(Resources.getSystem().getDisplayMetrics().widthPixels, 720, 1f);
        }
        return helper;
    }
}

package io.rong.imkit.plugin;

import android.content.Context;

/**
 * Stand-in for RongCloud IMKit's io.rong.imkit.plugin.FilePlugin, the default "文件" plugin. The
 * stand-in has no file transfer, so, like its ImagePlugin, it has no icon and a click sends nothing.
 */
public class FilePlugin extends ImagePlugin {

    @Override
    public String obtainTitle(Context context) {
        return "文件";
    }
}

/*
 * Reads the package name and version through AppApplication.INSTANCE, which must be set before
 * either method is called.
 */
package com.fenrilio.helper.util;

import android.content.pm.PackageManager;

import com.fenrilio.helper.app.AppApplication;

/**
 * The application's package name and version.
 */
public final class UtilApp {

    private UtilApp() {
    }

    public static String packageName() {
        return AppApplication.INSTANCE.getPackageName();
    }

    /**
     * The manifest's versionName, or "" when the package cannot be read.
     */
    public static String versionName() {
        try {
            // Flags 0 asks for the basic PackageInfo only.
            return AppApplication.INSTANCE.getPackageManager().getPackageInfo(packageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

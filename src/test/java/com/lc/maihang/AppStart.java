/*
 * Starts the app the way the launcher does and prints where it ends up. WelcomeActivity is started
 * through the rule and the main looper is run until idle. Every text on the reached screen is then
 * printed, followed by the latest dialog's texts if one is showing. Nothing is asserted.
 */
package com.lc.maihang;

import static com.lc.maihang.Views.root;
import static com.lc.maihang.Views.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): the backend replacement in-process, then the app as Android starts
 * it, BaseApplication and the launcher WelcomeActivity; prints the screen it reaches. Left out of
 * the test run (pom), run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Rule
    public ServerRule backend = new ServerRule();

    @Test
    public void start() {
        Activity screen = backend.start(WelcomeActivity.class, null);
        // Runs the work the start posted to the main thread, so it has happened before anything is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen.getClass().getName());
        print(root(screen));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The dialog is named by its superclass.
            System.out.println("== dialog " + dialog.getClass().getSuperclass().getName());
            print(root(dialog));
        }
    }

    private static void print(View view) {
        for (String text : texts(view)) {
            System.out.println("  " + text);
        }
    }
}

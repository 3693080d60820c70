package com.fenrilio.helper.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void initAppRootCallsBackAfterTheDelay() {
        Activity welcome = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] opened = {false};
        AppApplication.INSTANCE.initAppRoot(welcome, new AppApplication.OnAppRootCallBack() {
            @Override
            public void onSuccess() {
                opened[0] = true;
            }
        }, 3000L);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertFalse(opened[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(opened[0]);
    }
}

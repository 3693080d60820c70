/*
 * Inflates every layout id listed on R.layout inside a started WelcomeActivity, so layouts pick up
 * the activity's theme. Each failure is collected as the layout name plus the exception, and the
 * single assertion at the end reports all broken layouts in one run rather than stopping at the
 * first.
 */
package com.lc.maihang;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of R.layout (the app's and its libraries') inflates in the app's theme: each view
 * class and resource it names is in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // setup() drives the activity through create, start and resume, so its context carries the
        // app's theme before any layout is inflated.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            try {
                // Into a parent, so <merge> roots inflate too.
                inflater.inflate(field.getInt(null), new FrameLayout(activity), true);
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        // Comparing with an empty list makes a failure print every collected entry.
        assertEquals(new ArrayList<String>(), failed);
    }
}

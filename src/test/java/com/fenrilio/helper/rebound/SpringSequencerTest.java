/*
 * Checks that a sequencer shows its springs in turn: addHidden puts each view at its spring's
 * start value and hides it, and animateIn later brings each one to rest and makes it visible.
 */
package com.fenrilio.helper.rebound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Springs as a caller uses them: two views enter one after the other, scaled in and slid up. */
@RunWith(RobolectricTestRunner.class)
public class SpringSequencerTest {

    @Test
    public void viewsSpringInOneAfterTheOther() {
        View logo = new View(RuntimeEnvironment.getApplication());
        View button = new View(RuntimeEnvironment.getApplication());
        SpringSequencer sequencer = new SpringSequencer();
        sequencer.addHidden(SpringAnimations.createScale(logo, 0.5f));
        sequencer.addHidden(SpringAnimations.createTranslateY(button, 200));
        assertEquals(0.5f, logo.getScaleX(), 0.001f);
        assertEquals(200f, button.getTranslationY(), 0.001f);
        assertEquals(View.INVISIBLE, logo.getVisibility());

        sequencer.animateIn();
        // At 199 ms the first view is still hidden, so its entry starts no earlier than about 200
        // ms after animateIn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertEquals(View.INVISIBLE, logo.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
        // Tolerances allow for springs that settle close to, not exactly on, scale 1 and
        // translation 0.
        assertEquals(1f, logo.getScaleY(), 0.01f);
        assertEquals(0f, button.getTranslationY(), 0.5f);
    }
}

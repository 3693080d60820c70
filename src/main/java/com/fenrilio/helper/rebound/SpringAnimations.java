/*
 * Builds SpringAnimator objects, each binding one View property to a new spring from a single
 * shared SpringSystem. Every call creates a fresh spring, so animators never share motion state,
 * while the shared system steps all of them together. createScale and createScaleSpring build
 * identical objects, and so do createAlpha and createAlphaSpring.
 */
package com.fenrilio.helper.rebound;

import android.view.View;

import com.facebook.rebound.SpringSystem;
import com.fenrilio.helper.rebound.simple.AlphaSpring;
import com.fenrilio.helper.rebound.simple.ScaleSpring;
import com.fenrilio.helper.rebound.simple.SpringAnimator;
import com.fenrilio.helper.rebound.simple.TranslateXSpring;
import com.fenrilio.helper.rebound.simple.TranslateYSpring;

public final class SpringAnimations {

    /**
     * Public and shared by every animator built here.
     */
    public static final SpringSystem springSystem = SpringSystem.create();

    private SpringAnimations() {
    }

    public static SpringAnimator createScale(View view, float factor) {
        return new ScaleSpring(view, springSystem.createSpring(), factor);
    }

    public static SpringAnimator createAlpha(View view, float factor) {
        return new AlphaSpring(view, springSystem.createSpring(), factor);
    }

    public static SpringAnimator createScaleSpring(View view, float factor) {
        return new ScaleSpring(view, springSystem.createSpring(), factor);
    }

    public static SpringAnimator createAlphaSpring(View view, float factor) {
        return new AlphaSpring(view, springSystem.createSpring(), factor);
    }

    /**
     * y is the pixel offset reached at spring value 1; at value 0 the view sits at its layout
     * position.
     */
    public static SpringAnimator createTranslateY(View view, int y) {
        return new TranslateYSpring(view, springSystem.createSpring(), y);
    }

    public static SpringAnimator createTranslateX(View view, int x) {
        return new TranslateXSpring(view, springSystem.createSpring(), x);
    }
}

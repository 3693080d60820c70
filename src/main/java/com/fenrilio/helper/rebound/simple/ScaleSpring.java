/*
 * Maps a spring's value onto the view's X and Y scale together as 1 − value × factor. With factor
 * 0.2, value 1 shrinks the view to 0.8 of its size and value 0 restores full size; a spring that
 * overshoots below 0 briefly scales the view above 1.
 */
package com.fenrilio.helper.rebound.simple;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ScaleSpring extends SpringAnimator {

    private float factor;

    public ScaleSpring(View view, Spring spring, float factor) {
        super(view, spring);
        this.factor = factor;
    }

    @Override
    protected SimpleSpringListener createListener() {
        return new SimpleSpringListener() {
            private float scale;
            private float progress;

            @Override
            public void onSpringUpdate(Spring spring) {
                progress = (float) spring.getCurrentValue();
                scale = 1f - progress * factor;
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        };
    }
}

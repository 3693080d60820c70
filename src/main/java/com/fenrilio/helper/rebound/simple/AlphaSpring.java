/*
 * Maps a spring's value onto a view's alpha as 1 − value × factor. With factor 0.5, value 0 gives
 * full opacity and value 1 gives alpha 0.5, so SpringSequencer's move from 1 to 0 fades the view
 * in to fully opaque.
 */
package com.fenrilio.helper.rebound.simple;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AlphaSpring extends SpringAnimator {

    private float factor;

    public AlphaSpring(View view, Spring spring, float factor) {
        super(view, spring);
        this.factor = factor;
    }

    @Override
    protected SimpleSpringListener createListener() {
        return new SimpleSpringListener() {
            private float alpha;
            private float progress;

            @Override
            public void onSpringUpdate(Spring spring) {
                progress = (float) spring.getCurrentValue();
                alpha = 1f - progress * factor;
                view.setAlpha(alpha);
            }
        };
    }
}

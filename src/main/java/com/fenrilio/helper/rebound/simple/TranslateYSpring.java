/*
 * Maps a spring's value linearly onto the view's vertical translation, with value 0 at the layout
 * position and value 1 at y pixels. y is public, so a change takes effect on the next spring
 * update; with y = −100, value 0.5 lifts the view 50 pixels.
 */
package com.fenrilio.helper.rebound.simple;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TranslateYSpring extends SpringAnimator {

    public int y;

    public TranslateYSpring(View view, Spring spring, int y) {
        super(view, spring);
        this.y = y;
    }

    @Override
    protected SimpleSpringListener createListener() {
        return new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float location = (float) spring.getCurrentValue();
                float newLocation = (float) SpringUtil.mapValueFromRangeToRange(location, 0, 1, 0, y);
                view.setTranslationY(newLocation);
            }
        };
    }
}

/*
 * Maps a spring's value linearly onto the view's horizontal translation, with value 0 at the
 * layout position and value 1 at x pixels. With x = 200, value 0.25 moves the view 50 pixels;
 * values outside 0 to 1 from spring overshoot carry the view past either end.
 */
package com.fenrilio.helper.rebound.simple;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TranslateXSpring extends SpringAnimator {

    private int x;

    public TranslateXSpring(View view, Spring spring, int x) {
        super(view, spring);
        this.x = x;
    }

    @Override
    protected SimpleSpringListener createListener() {
        return new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float location = (float) spring.getCurrentValue();
                float newLocation = (float) SpringUtil.mapValueFromRangeToRange(location, 0, 1, 0, x);
                view.setTranslationX(newLocation);
            }
        };
    }

}

/*
 * Pairs a view with a spring and registers the subclass's listener in the constructor, so each
 * spring update rewrites a view property. createListener runs before subclass fields are set, so
 * listeners may read those fields only when updates arrive.
 */
package com.fenrilio.helper.rebound.simple;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

public abstract class SpringAnimator {

    public View view;
    public Spring spring;


    public SpringAnimator(View view, Spring spring) {
        this.view = view;
        this.spring = spring;
        spring.addListener(createListener());
    }

    protected abstract SimpleSpringListener createListener();

    public void setTargetValue(double value) {
        spring.setEndValue(value);
    }

    public void setValue(double value) {
        spring.setCurrentValue(value);
    }

}

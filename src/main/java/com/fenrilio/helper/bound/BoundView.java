/*
 * Marks a field, read at run time, to receive the view with ID value; isClick also sends that
 * view's clicks to the owning object.
 */
package com.fenrilio.helper.bound;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Android 主页面组件绑定
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BoundView {
    int value();

    boolean isClick() default false;
}

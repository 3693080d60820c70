package com.fenrilio.helper.view.asy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Settings of an AsyViewDefault subclass.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AsyView {
    /**
     * Whether the loading ("upload") state view is used.
     */
    boolean upload() default true;
}

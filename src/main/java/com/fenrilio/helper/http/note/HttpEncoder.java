/*
 * A class-level runtime annotation read by AsyRequest.query; without it, or with true, names and
 * values are URL-encoded as UTF-8.
 */
package com.fenrilio.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * false: parameter values are sent as they are, not URL-encoded.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpEncoder {
    boolean value() default true;
}

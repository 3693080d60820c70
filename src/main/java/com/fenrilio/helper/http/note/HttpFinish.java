/*
 * A class-level runtime annotation read in AsyRequest.execute. It takes effect only when the
 * context passed there is an Activity, and false behaves like no annotation.
 */
package com.fenrilio.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * true: the answer is dropped (no callback runs) when the activity given to execute is finishing or
 * gone by the time it arrives. Without one, the answer always comes back: a screen may send a
 * request for another (registering asks the login screen to log in) and close.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpFinish {
    boolean value();
}

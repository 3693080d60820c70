package com.fenrilio.helper.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Start-up settings of an AppApplication subclass, read in AppApplication.onCreate.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppInit {
    /**
     * App name; the app's root folder on external storage is "<name>_app_folder".
     */
    String name() default "";

    /**
     * Turns on Http's log output.
     */
    boolean log() default false;

    /**
     * Logs an uncaught exception before the default handler ends the process.
     */
    boolean crash() default false;

    /**
     * Extra factor on top of the screen/design width ratio.
     */
    float scale() default 1f;

    /**
     * Width in px the layouts are designed for.
     */
    int width() default 720;
}

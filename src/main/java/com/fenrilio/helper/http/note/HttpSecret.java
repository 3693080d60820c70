/*
 * A class-level runtime annotation read by AsyRequest: its presence encrypts the outgoing string
 * values, while all decides whether the answer is decrypted too.
 */
package com.fenrilio.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Parameter values are encrypted with the request's SECRET_REQUEST; all = true: the answer is
 * encrypted too and is decrypted before it is parsed.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpSecret {
    boolean all();
}

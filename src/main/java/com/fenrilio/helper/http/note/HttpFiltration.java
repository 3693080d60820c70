/*
 * A class-level runtime annotation that AsyRequest.params reads to decide which fields holding ""
 * are sent; null fields are skipped in every case.
 */
package com.fenrilio.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names of the parameters left out when empty. Without this note every empty parameter is left
 * out; with an empty list none is.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpFiltration {
    String[] value();
}

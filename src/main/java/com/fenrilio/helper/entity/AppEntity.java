/*
 * Gives entities a JSON dump of their fields through Gson, with a new Gson made on each call.
 */
package com.fenrilio.helper.entity;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Base of the objects kept in db tables.
 */
public class AppEntity implements Serializable {

    /**
     * The fields as JSON, for logs.
     */
    public String string() {
        return new Gson().toJson(this);
    }
}

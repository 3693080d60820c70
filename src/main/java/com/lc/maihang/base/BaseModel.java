/*
 * Plain public fields, serializable so that a model can travel in an Intent or a Bundle.
 */
package com.lc.maihang.base;

import java.io.Serializable;

/**
 * The envelope of every answer: code 200 is success, message the text to show.
 */
public class BaseModel implements Serializable {
    public int code;
    public String message;
}

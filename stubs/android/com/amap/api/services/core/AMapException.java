package com.amap.api.services.core;

/**
 * Stand-in for AMap search's AMapException (com.amap.api:search, which would call AMap's servers):
 * only the result code that a search callback gets on success.
 */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}

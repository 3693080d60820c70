package com.fenrilio.helper.app;

/**
 * Marker for a screen's callback object, registered with setAppCallBack under the screen's class
 * and looked up by other screens with getAppCallBack.
 */
public interface AppCallBack {
}

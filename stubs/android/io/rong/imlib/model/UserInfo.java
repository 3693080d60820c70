package io.rong.imlib.model;

import android.net.Uri;

/**
 * Stand-in for RongCloud IMLib's io.rong.imlib.model.UserInfo. The portrait is not kept: the
 * stand-in's screens show no portraits.
 */
public class UserInfo {
    private final String userId;
    private final String name;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}

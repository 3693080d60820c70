package io.rong.push;

/**
 * Stand-in for RongCloud push's io.rong.push.PushType: the channel a notification came by; the
 * stand-in has RongCloud's own only.
 */
public enum PushType {
    RONG
}

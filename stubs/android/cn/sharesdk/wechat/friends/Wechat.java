package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's WeChat platform (MobSDK, not served): its name only.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}

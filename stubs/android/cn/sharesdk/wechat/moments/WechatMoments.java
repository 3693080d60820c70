package cn.sharesdk.wechat.moments;

/**
 * Stand-in for ShareSDK's WeChat Moments platform (MobSDK, not served): its name only.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}

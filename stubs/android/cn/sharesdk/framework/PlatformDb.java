package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's PlatformDb (MobSDK, not served): the signed-in user's data, of which
 * there is none.
 */
public class PlatformDb {

    public String get(String key) {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserGender() {
        return null;
    }
}

package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK (MobSDK, not served; a share and sign-in service reached through the
 * WeChat app): hands out one Platform per name, none of which ever signs in.
 */
public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform();
            platforms.put(name, platform);
        }
        return platform;
    }
}

package cn.sharesdk.onekeyshare;

import android.content.Context;

/**
 * Stand-in for ShareSDK's OnekeyShare (MobSDK, not served; shares through the WeChat app): takes
 * the content and shows nothing, the same as a share the user cancelled.
 */
public class OnekeyShare {

    public void setPlatform(String platform) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setText(String text) {
    }

    public void setTitle(String title) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void show(Context context) {
    }
}

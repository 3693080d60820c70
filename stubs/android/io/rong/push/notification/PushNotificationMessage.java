package io.rong.push.notification;

import android.content.Intent;

/**
 * Stand-in for RongCloud push's io.rong.push.notification.PushNotificationMessage, read from the
 * broadcast's string extras "senderName", "pushContent", "pushData" and "targetUserName".
 */
public class PushNotificationMessage {
    private final String senderName;
    private final String pushContent;
    private final String pushData;
    private final String targetUserName;

    /**
     * Only four fields here; IMLib's also carries ids such as senderId and targetId.
     */
    PushNotificationMessage(Intent intent) {
        senderName = intent.getStringExtra("senderName");
        pushContent = intent.getStringExtra("pushContent");
        pushData = intent.getStringExtra("pushData");
        targetUserName = intent.getStringExtra("targetUserName");
    }

    public String getSenderName() {
        return senderName;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    public String getTargetUserName() {
        return targetUserName;
    }
}

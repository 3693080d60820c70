package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

/**
 * Stand-in for RongCloud push's io.rong.push.notification.PushMessageReceiver: a broadcast with
 * action io.rong.push.intent.MESSAGE_ARRIVED or MESSAGE_CLICKED (extras: see
 * PushNotificationMessage) goes to onNotificationMessageArrived / onNotificationMessageClicked.
 * There is no push server, so only a broadcast sent in this process arrives; the stand-in posts
 * no notification of its own.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("io.rong.push.intent.MESSAGE_ARRIVED".equals(intent.getAction())) {
            onNotificationMessageArrived(context, PushType.RONG, new PushNotificationMessage(intent));
        } else if ("io.rong.push.intent.MESSAGE_CLICKED".equals(intent.getAction())) {
            onNotificationMessageClicked(context, PushType.RONG, new PushNotificationMessage(intent));
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);
}

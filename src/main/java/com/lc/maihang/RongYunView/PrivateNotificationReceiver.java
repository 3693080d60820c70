/*
 * Receives push notifications from the chat service and posts EventBus events so that other parts
 * of the app can react, logging the sender and the content. It posts when a notification arrives
 * and when the user taps one. Both callbacks return false, which leaves the push library's own
 * handling of the notification in place.
 */
package com.lc.maihang.RongYunView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.lc.maihang.eventbus.MessageEvent;
import com.lc.maihang.eventbus.NewMessageEvent;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.greenrobot.eventbus.EventBus;

public class PrivateNotificationReceiver extends PushMessageReceiver {
    public static final String CHANEL_NAME="chanel_name";
    private static final String CHANNEL_ID="channel_id";

    @SuppressLint("LongLogTag")
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Log.e("onNotifi MessageArrived: ", "收到推送消息---1");
        // On arrival both MessageEvent and NewMessageEvent are posted, so subscribers to either
        // event are told about new pushes.
        EventBus.getDefault().post(new MessageEvent());
        EventBus.getDefault().post(new NewMessageEvent());
        Log.e("onNotifrrived: ", "message.getSenderName():" + pushNotificationMessage.getSenderName() + "message.getPushContent():" + pushNotificationMessage.getPushContent()+pushNotificationMessage.getPushData().toString());
        return false;
    }

    @SuppressLint("LongLogTag")
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Log.e("onNotifi MessageClicked: ", "收到推送消息---2");
        // A tap posts only MessageEvent, so NewMessageEvent subscribers hear about arrivals but
        // not about taps.
        EventBus.getDefault().post(new MessageEvent());
        Log.e("onNotifrrived: ", "message.getSenderName():" + pushNotificationMessage.getSenderName() + "message.getPushContent():" + pushNotificationMessage.getPushContent()+pushNotificationMessage.getTargetUserName());
        return false;
    }
}

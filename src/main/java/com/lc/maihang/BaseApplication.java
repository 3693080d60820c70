/*
 * Sets up process-wide services when the application starts and keeps them in static fields that
 * the rest of the app reads: preferences, the WeChat API and pay action, the shared HTTP loading
 * dialog, location, and the RongIM chat client. onCreate first fills the static ranking and
 * service-type lists. It then configures push and RongIM, registering standard and custom message
 * templates along with behaviour, receive, send and connection listeners. Each incoming chat
 * message is turned into EventBus events, and being kicked off by another device clears the stored
 * uid and token and posts an OffLineEvent. A one-shot location callback stores the first fix into
 * BasePreferences and the static city name.
 */
package com.lc.maihang;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.lc.maihang.RongYunView.GoodItemProvider;
import com.lc.maihang.RongYunView.GoodSendProvider;
import com.lc.maihang.RongYunView.GoodViewMessage;
import com.lc.maihang.RongYunView.custom.ActItemProvider;
import com.lc.maihang.RongYunView.custom.AskItemProvider;
import com.lc.maihang.RongYunView.custom.CustomActMessage;
import com.lc.maihang.RongYunView.custom.CustomAskMessage;
import com.lc.maihang.RongYunView.custom.CustomSOSMessage;
import com.lc.maihang.RongYunView.custom.SOSItemProvider;
import com.lc.maihang.action.WXPayAction;
import com.lc.maihang.dialog.LoadingDialog;
import com.lc.maihang.eventbus.MessageEvent;
import com.lc.maihang.eventbus.NewMessageEvent;
import com.lc.maihang.eventbus.OffLineEvent;
import com.lc.maihang.location.LocationModular;
import com.lc.maihang.model.HomeIcon;
import com.lc.maihang.model.TypeItemData;
import com.lc.maihang.rongyun.SubConversationListActivtiy;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.AppInit;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.Http;
import com.fenrilio.helper.util.UtilProcess;
import com.fenrilio.helper.util.UtilToast;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imkit.widget.provider.VoiceMessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@AppInit(name = "MaiHang", log = true, crash = true, scale = 1f, width = 720)
public class BaseApplication extends AppApplication {
    /**
     * Application context assigned in onCreate; it stays null until then, so getContext must not
     * be used before the application has been created.
     */
    public static Context mAppContext;
    public static IWXAPI iwxapi;
    public static WXPayAction wxPayAction;
    public static BasePreferences BasePreferences;
    /**
     * Bound to the main looper, so posted Runnables run on the UI thread whichever thread posts
     * them.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the last dialog shown by the HTTP start hook; each request that shows a dialog
     * replaces it.
     */
    public static LoadingDialog loadingDialog;
    public static LocationModular locationModular;
    /**
     * Defaults used until a location fix arrives; the location callback later overwrites city_name
     * with the located city, while city_id is never reassigned in this file.
     */
    public static String city_id = "0";
    public static String city_name = "全国";
    public static String TAG = "BaseApplication";
    /**
     * typeName and typeId are parallel arrays: onCreate pairs entry i of each, so typeId must have
     * at least as many entries as typeName.
     */
    public static String[] typeName = {"全部", "保养", "维修"};
    public static String[] typeId = {"0", "4", "5"};
    /**
     * Order matters here: the position in this array becomes the HomeIcon id, counting from 1.
     */
    public static String[] rankingNames = {"综合排序", "距离优先", "好评优先", "销量优先"};
    public static ArrayList<TypeItemData> typeList = new ArrayList<>();
    public static ArrayList<HomeIcon> rankingList = new ArrayList<>();
    /**
     * Built once when the class loads, from the external storage root plus a fixed sub-path; the
     * directory itself is not created here.
     */
    public static String FILE_FOLDER_NAME = Environment.getExternalStorageDirectory().getPath() + "/MaiHang_app_folder/camera_crop_cache/";
    private int messageCount;
    public static GoodSendProvider goodSendProvider;
    public static AskItemProvider askItemProvider;
    public static ActItemProvider actItemProvider;
    public static GoodItemProvider provider;
    public static SOSItemProvider sosItemProvider;

    public static ArrayList<TypeItemData> getTypeList() {

        return typeList;

    }

    /**
     * Instance method that replaces the shared static list, so every later getTypeList caller sees
     * the new list.
     */
    public void setTypeList(ArrayList<TypeItemData> typeList) {
        BaseApplication.typeList = typeList;
    }

    public static ArrayList<HomeIcon> getRankingList() {
        return rankingList;
    }


    @Override
    public void onCreate() {

        // A load failure is only printed, and start-up continues regardless.
        AndroidAudioConverter.load(this, new ILoadCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(Exception error) {
                error.printStackTrace();
            }
        });
        // Installs secondary dex files before super.onCreate, so the base class's own
        // initialisation can load classes from them.
        MultiDex.install(getApplicationContext());
        super.onCreate();
        mAppContext = getApplicationContext();
        // The static lists are filled once per process; for example, the second name 距离优先 becomes
        // a HomeIcon with id 2.
        for (int i = 0; i < rankingNames.length; i++) {
            HomeIcon homeIcon = new HomeIcon();
            homeIcon.title = rankingNames[i];
            homeIcon.id = i + 1;
            rankingList.add(homeIcon);
        }
        // Builds one TypeItemData per type; for example, i = 1 gives title 保养 with id 4, and only
        // the entry at index 0 starts selected.
        for (int i = 0; i < typeName.length; i++) {
            TypeItemData data = new TypeItemData();
            data.title = typeName[i];
            data.id = typeId[i];
            if (i == 0)
                data.isSelect = true;
            typeList.add(data);
        }
        // Created before any listener below is registered, because the portrait, location and
        // connection callbacks all read or write these preferences.
        BasePreferences = new BasePreferences(this);
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        GlideLoader.getInstance().init(R.mipmap.defualt_logo, R.mipmap.defualt_logo);

        wxPayAction = new WXPayAction(this);

        // These settings apply to every HTTP request: all timeouts are set to 90, and each request
        // gets a dialog built by create, shown by show and closed by dismiss.
        Http.getInstance().allTimeout(90);
        Http.getInstance().setOnStartEndCreateDialog(new Http.OnStartEndCreateDialog<LoadingDialog>() {
            @Override
            public void show(LoadingDialog dialog) {
                // Kept in the static field so other code can reach the dialog that is currently
                // shown.
                loadingDialog = dialog;
                loadingDialog.show();
            }

            @Override
            public void dismiss(LoadingDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public LoadingDialog create(Context context) throws Exception {
                return new LoadingDialog(context);
            }
        });
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = UtilProcess.getProcessName();
        JPushInterface.init(this);

// ------------------------- 极光推送 --------------------------------
        JPushInterface.setDebugMode(false);// 关闭日志


// ---------------------- 融云 IMKit 和 IMLib 模块初始化 ---------------------------

        RongIM.init(this);

        /**
         *
         * 注册自定义消息 和 消息Item  的时候，RongIMClient.registerMessageType 要在RongIM.registerMessageTemplate之前。
         *
         */


// -------------------------- 消息 IMKit 标准消息 ------------------------
        RongIM.registerMessageTemplate(new TextMessageItemProvider());
        RongIM.registerMessageTemplate(new ImageMessageItemProvider());
        RongIM.registerMessageTemplate(new VoiceMessageItemProvider(context));

// -------------------------- 消息 IMKit 自定义消息 ------------------------
       //自定义消息
        RongIM.registerMessageType(GoodViewMessage.class);
        // Each custom message class is registered before its item provider, and the provider is
        // also kept in a static field so other code can reach the same instance.
        RongIM.registerMessageTemplate(provider = new GoodItemProvider());
        RongIM.registerMessageType(CustomActMessage.class);
        RongIM.registerMessageTemplate(actItemProvider = new ActItemProvider());
        RongIM.registerMessageType(CustomAskMessage.class);
        RongIM.registerMessageTemplate(askItemProvider = new AskItemProvider());
        RongIM.registerMessageType(CustomSOSMessage.class);
        RongIM.registerMessageTemplate(sosItemProvider = new SOSItemProvider());

// -------------------------- 会话事件 与 消息事件 监听 -------------------------------

        //会话界面操作的监听器
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {

            //头像点击监听
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                if (userInfo.getUserId().equals(BasePreferences.readUid())) {
                } else {
                }

                // Returning false from these callbacks leaves each click to RongIM's default
                // handling.
                return false;
            }

            //头像长按监听
            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            //消息点击监听
            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            //消息长按监听
            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            //消息内容中的链接点击事件
            @Override
            public boolean onMessageLinkClick(Context context, String link) {
                return false;
            }

        });

        //接收消息的监听器
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());

        //设置发送消息的监听器
        RongIM.getInstance().setSendMessageListener(new MySendMessageListener());

        // Only a kick-off by another client changes app state; the other statuses are only logged.
        RongIM.setConnectionStatusListener(new MyConnectionStatusListener());

        // Location starts last, after the preferences exist, because its callback writes into
        // them.
        locationModular = new LocationModular(this);
        locationModular.addOnLocateionChangeCallBack(onLocateionChangeCallBack);
    }


    /**
     * Saves the first fix into preferences and the static city name, then unregisters itself, so
     * later fixes no longer reach this callback.
     */
    private LocationModular.OnLocateionChangeCallBack onLocateionChangeCallBack = new LocationModular.OnLocateionChangeCallBack() {
        @Override
        public void onLocation(AMapLocation aMapLocation) {

            BasePreferences.saveLat(String.valueOf(aMapLocation.getLatitude()));
            BasePreferences.saveLng(String.valueOf(aMapLocation.getLongitude()));
            BasePreferences.saveCity(aMapLocation.getCity());
            BasePreferences.saveAddress(aMapLocation.getAddress());
            BaseApplication.locationModular.removeOnLocateionChangeCallBack(onLocateionChangeCallBack);
            city_name = aMapLocation.getCity();
        }
    };


    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the context stored in onCreate, which is null if this is called before then.
     */
    public static Context getContext() {
        return mAppContext;
    }


    /**
     * 接收消息的监听器
     */

    private class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

        /**
         * 收到消息的处理。
         *
         * @param message 收到的消息实体。
         * @param left    剩余未拉取消息数目。
         * @return 收到消息是否处理完成，true 表示自己处理铃声和后台通知，false 走融云默认处理方式。
         */
        @Override
        public boolean onReceived(Message message, int left) {
            messageCount = messageCount + messageCount;
            Log.e("onReceived: ", "Application接到消息了-----------");
            Log.e("onReceived: ", message.getContent().toString() + "-----------");

            // Both events are posted for every received message, before the foreground check, so
            // subscribers are notified even when no notification is raised.
            EventBus.getDefault().post(new MessageEvent());
            EventBus.getDefault().post(new NewMessageEvent());
            // Only the top activity of the most recent task is inspected; a null or empty task
            // list ends handling early with false.
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            if (runningTasks == null || runningTasks.isEmpty()) {
                return false;
            }
            ComponentName componentName = runningTasks.get(0).topActivity;
            // Despite its name, this holds the fully qualified class name, which is why it is
            // compared with getName() below.
            String shortClassName = componentName.getClassName();
            Log.e(TAG, "onReceived: " + shortClassName);

            // A local notification is raised only while the sub-conversation list is in front; on
            // any other screen nothing more happens here.
            if (shortClassName.equals(SubConversationListActivtiy.class.getName())) {

                Intent intent = new Intent(getApplicationContext(), SubConversationListActivtiy.class);

                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
                // its intent each time.
                PendingIntent contentIntent = PendingIntent.getActivity(BaseApplication.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApplication.this).setContentTitle(message.getTargetId())
                        .setContentText("什么").setSmallIcon(R.mipmap.icon_logo).setFullScreenIntent(contentIntent, false);
                builder.setContentIntent(contentIntent);
                builder.setAutoCancel(true);//点击通知后自动消失
                Notification notification = builder.build();//将builder对象转换为普通的notification
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed id 1 makes each new notification replace the previous one instead of
                // stacking up.
                manager.notify(1, notification);
            }

            // Always false, so under this method's contract RongIM still applies its default
            // ringtone and background notification.
            return false;
        }
    }


    /**
     * 发送消息的监听器
     */
    private class MySendMessageListener implements RongIM.OnSendMessageListener {
        /**
         * 消息发送前监听器处理接口（是否发送成功可以从 SentStatus 属性获知）。
         *
         * @param message 发送的消息实例。
         * @return 处理后的消息实例。
         */
        @Override
        public Message onSend(Message message) {

            return message;
        }

        /**
         * 消息在 UI 展示后执行/自己的消息发出后执行，无论成功或失败。
         *
         * @param message          消息实例。
         * @param sentMessageErrorCode 发送消息失败的状态码，消息发送成功 SentMessageErrorCode 为 null。
         * @return false 走默认处理。
         */
        @Override
        public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {


            if (message.getSentStatus() == Message.SentStatus.FAILED) {
                if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM)) {

                    //不在聊天室
                } else if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION)) {

                    //不在讨论组
                } else if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP)) {

                    //不在群组
                } else if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST)) {

                    //你在他的黑名单中
                }
            }

            // Logs the sent content by type; content of any other type falls through without being
            // logged.
            MessageContent messageContent = message.getContent();
            if (messageContent instanceof TextMessage) {//文本消息
                TextMessage textMessage = (TextMessage) messageContent;
                Log.e(TAG, "onSent-TextMessage:" + textMessage.getContent());
            } else if (messageContent instanceof ImageMessage) {//图片消息
                ImageMessage imageMessage = (ImageMessage) messageContent;
                Log.e(TAG, "onSent-ImageMessage:" + imageMessage.getRemoteUri());
            } else if (messageContent instanceof VoiceMessage) {//语音消息
                VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                Log.e(TAG, "onSent-voiceMessage:" + voiceMessage.getUri().toString());
            } else if (messageContent instanceof RichContentMessage) {//图文消息
                RichContentMessage richContentMessage = (RichContentMessage) messageContent;
                Log.e(TAG, "onSent-RichContentMessage:" + richContentMessage.getContent());
            }

            // false keeps RongIM's default handling after the send.
            return false;
        }
    }

    private class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

        //连接状态监听器
        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
            // Only the listed statuses are acted on; any other value passes through the switch and
            // does nothing.
            switch (connectionStatus) {
                case CONNECTED:

                    Log.e(TAG, "onChanged: 连接成功");
                    //连接成功
                    break;
                case DISCONNECTED:
                    //断开连接
                    Log.e(TAG, "onChanged: 断开连接");
                    break;
                case CONNECTING:

                    Log.e(TAG, "onChanged: 连接中");
                    //连接中
                    break;
                case NETWORK_UNAVAILABLE:
                    //网络不可用
                    Log.e(TAG, "onChanged: 网络不可用");
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    //用户账户在其他设备登录，本机会被踢掉线
                    Log.e(TAG, "onChanged: 用户账户在其他设备登录，本机会被踢掉线");
                    UtilToast.show("其他设备登录了您的账户，您将退出登录~");
                    // Empty uid and token match the defaults that readUid and getToken return, so
                    // later reads look logged out; the OffLineEvent then lets subscribers react to
                    // the forced logout.
                    BasePreferences.saveUid("");
                    BasePreferences.saveToken("");
                    EventBus.getDefault().post(new OffLineEvent(true));
                    break;
            }
        }
    }
}

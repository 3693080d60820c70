/*
 * Opens one-to-one chats through the RongIM client, connecting first with the token saved in
 * preferences when the client is not already connected. Each entry point first checks that it runs
 * in the process whose name equals the app package. After a successful connection, or at once if
 * already connected, it swaps the default extension module for a CameraModule keyed to the other
 * party. It then stores that party's id and display flags on SubConversationListActivtiy and calls
 * startPrivateChat. Those static settings are always written before startPrivateChat is called. A
 * helper reads a process name from /proc.
 */
package com.lc.maihang.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.RongYunView.CameraModule;
import com.fenrilio.helper.util.UtilProcess;
import com.lc.maihang.rongyun.RongYunGood;
import com.lc.maihang.rongyun.SubConversationListActivtiy;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class RongYunUtils {
    /**
     * Passes uid as the token argument to RongIM.connect and disconnects again as soon as the
     * connection succeeds, so no session stays open afterwards; success and errors are only
     * logged.
     */
    public static void loginConnect(Context context, String uid) {

        // Runs only when the current process name equals the package name, which on Android is the
        // main process by default; in any other process the call does nothing.
        if (context.getApplicationInfo().packageName.equals(UtilProcess.getProcessName())) {

            RongIM.connect(uid, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {

                    Log.e("连接融云", "--onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.e("融云成功: ", "连接上了"
                    );
                    RongIM.getInstance().disconnect();
                }

                /**
                 * 连接融云失败
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("融云失败", "--ErrorCode" + errorCode.getMessage());
                }
            });
        }
    }

    /**
     * @param context         当前activity
     * @param shopName        个人或店铺名
     * @param shopId          个人或店铺ID
     * @param identiy         为 0 时附带商品扩展消息
     * @param goodViewMessage 商品扩展消息
     */
    public static void connect(final Activity context, final String shopName, final String shopId, final int identiy, final RongYunGood goodViewMessage) {
        // Any status other than CONNECTED, including states still in progress, triggers a fresh
        // connect with the stored token.
        if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {

            // Outside the main process nothing happens: no chat opens and nothing is logged.
            if (context.getApplicationInfo().packageName.equals(UtilProcess.getProcessName())) {
                RongIM.connect(BaseApplication.BasePreferences.getToken(), new RongIMClient.ConnectCallback() {


                    /**
                     * Token 错误
                     */
                    @Override
                    public void onTokenIncorrect() {

                        Log.e("LoginActivity", "--onTokenIncorrect");
                    }

                    /**
                     * 连接融云成功
                     */
                    @Override
                    public void onSuccess(String userid) {
                        Log.e("onSuccess: ", userid);
                        // These are the same setup steps as the already-connected branch below,
                        // run here only once the connection has succeeded.
                        setMyExtensionModule(shopId);
                        SubConversationListActivtiy.setShowShop(false);
                        SubConversationListActivtiy.setShopId(shopId);
                        // With identiy 0 the goods message is attached, and the log calls
                        // dereference goodViewMessage, so it must be non-null in that case.
                        if (identiy == 0) {
                            Log.e("自定义消息-pic", goodViewMessage.getPic());
                            Log.e("自定义消息-title", goodViewMessage.getTitle());
                            Log.e("自定义消息-getId", goodViewMessage.getId());
                            Log.e("自定义消息-getMoney", goodViewMessage.getMoney());
                            SubConversationListActivtiy.setMessageDate(goodViewMessage);
                        }

                        //开启融云会话
                        RongIM.getInstance().startPrivateChat(context, shopId, shopName);

                    }

                    /**
                     * 连接融云失败
                     */
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("LoginActivity", "--ErrorCode" + errorCode.getMessage());
                    }
                });
            }
        } else {

            // Already connected, so the setup runs synchronously and the chat opens without
            // waiting for a callback.
            setMyExtensionModule(shopId);
            SubConversationListActivtiy.setShowShop(false);
            SubConversationListActivtiy.setShopId(shopId);
            if (identiy == 0) {
                SubConversationListActivtiy.setMessageDate(goodViewMessage);
            }
            RongIM.getInstance().startPrivateChat(context, shopId, shopName);

        }
    }

    /**开启聊天
     * 进入对方
     * @param context   当前activity
     * @param shopName  个人或店铺名
     * @param shopId    个人或店铺ID
     * @param head_img 个人或店铺头像
     */
    public static void startChart(final Activity context, final String shopName, final String shopId, final String head_img) {

        // Any status other than CONNECTED connects first with the stored token; outside the main
        // process nothing happens.
        if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {

            if (context.getApplicationInfo().packageName.equals(UtilProcess.getProcessName())) {
                RongIM.connect(BaseApplication.BasePreferences.getToken(), new RongIMClient.ConnectCallback() {

                    @Override
                    public void onTokenIncorrect() {
                        Log.e("连接融云token", "--融云onTokenIncorrect");
                    }

                    @Override
                    public void onSuccess(String userId) {
                        Log.e("连接融云成功", "--融云onSuccess");
                        //                    融云上传自己头像
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(BaseApplication.BasePreferences.readUid(), BaseApplication.BasePreferences.readNickName(), Uri.parse(BaseApplication.BasePreferences.readAvatar())));

                        setMyExtensionModule(shopId);
                        SubConversationListActivtiy.setShowShop(false);
                        SubConversationListActivtiy.setShopId(shopId);

//                        融云上传对方头像
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(shopId, shopName, Uri.parse(head_img)));

                        //开启融云会话
                        RongIM.getInstance().startPrivateChat(context, shopId, shopName);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        Log.e("融云onError", e.getMessage().toString() + "----------- ");
                    }
                });
            }
        } else {

            // When already connected, only the shop id and flag are set: the extension module is
            // not swapped and neither user's info is pushed, so whatever earlier calls registered
            // stays in effect.
            SubConversationListActivtiy.setShopId(shopId);
            SubConversationListActivtiy.setShowShop(false);

            //开启融云会话
            RongIM.getInstance().startPrivateChat(context, shopId, shopName);

        }
    }

    //    只开启融云聊天
    public static void connect2(final Activity context, final String userName, final String userId) {
        // Same flow as connect without goods data; userId is both the chat target and the
        // CameraModule key.
        if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {

            if (context.getApplicationInfo().packageName.equals(UtilProcess.getProcessName())) {
                RongIM.connect(BaseApplication.BasePreferences.getToken(), new RongIMClient.ConnectCallback() {


                    /**
                     * Token 错误
                     */
                    @Override
                    public void onTokenIncorrect() {

                        Log.e("LoginActivity", "--onTokenIncorrect");
                    }

                    /**
                     * 连接融云成功
                     */
                    @Override
                    public void onSuccess(String userid) {
                        Log.e("onSuccess: ", userid
                        );
                        setMyExtensionModule(userId);
                        SubConversationListActivtiy.setShopId(userId);
                        SubConversationListActivtiy.setShowShop(false);

                        //开启融云会话
                        RongIM.getInstance().startPrivateChat(context, userId, userName);

                    }

                    /**
                     * 连接融云失败
                     */
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("LoginActivity", "--ErrorCode" + errorCode.getMessage());
                    }
                });
            }
        } else {

            setMyExtensionModule(userId);
            SubConversationListActivtiy.setShopId(userId);
            SubConversationListActivtiy.setShowShop(false);

            //开启融云会话
            RongIM.getInstance().startPrivateChat(context, userId, userName);
        }
    }

    /**
     * Looks up the DefaultExtensionModule among the registered extension modules and puts a
     * CameraModule for this chat's shop in its place; a null list leaves defaultModule null.
     */
    public static void setMyExtensionModule(String shopId){
        // Only the first DefaultExtensionModule in the list is replaced. If no element is of that
        // type, the registered modules stay as they are and no CameraModule is added.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                // Removal comes before registration, so the CameraModule takes the default
                // module's place in the registered set rather than sitting alongside it.
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new CameraModule(shopId));
            }
        }
    }

    /**
     * Reads the command line of process pid from /proc. Its arguments are NUL-separated, and
     * readLine stops only at a newline or end of file, so the first line can carry trailing NUL
     * bytes.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim strips every character up to U+0020, NUL included, so a line read as
                // "abc\0\0" is returned as "abc".
                processName = processName.trim();
            }
            // An empty file makes readLine return null, which is returned as is; an empty string
            // is returned untrimmed.
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // Runs on both the return path and the failure path; a failed close is only printed
            // and does not change the result.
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
}

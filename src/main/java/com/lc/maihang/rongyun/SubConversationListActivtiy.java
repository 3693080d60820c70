/*
 * Picks a fragment from the launching intent. With a data Uri it shows a conversation titled by
 * the title query parameter; without one it shows the sub-conversation list under "消息". Static
 * setters stage values before the activity starts. messageDate is consumed by the next chat
 * screen, which sends it to targetId as a goods card and then clears it. The fragment is added
 * only on a fresh start, because after recreation the fragment manager restores the earlier one.
 */
package com.lc.maihang.rongyun;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lc.maihang.R;
import com.lc.maihang.RongYunView.GoodViewMessage;
import com.lc.maihang.RongYunView.MySubConversationListFragment;
import com.lc.maihang.base.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat screens. Opened by RongIM.startPrivateChat (data rong://<package>/conversation/private
 * ?targetId=..&title=..) it is the private chat with targetId, and first sends the goods card left
 * by setMessageDate; opened without data it is the conversation list.
 */
public class SubConversationListActivtiy extends BaseActivity {
    /**
     * Static, so these values outlive any one instance and are shared by every launch of this
     * screen.
     */
    private static String shopId;
    private static boolean showShop;
    private static RongYunGood messageDate;

    public static void setShopId(String shopId) {
        SubConversationListActivtiy.shopId = shopId;
    }

    public static void setShowShop(boolean showShop) {
        SubConversationListActivtiy.showShop = showShop;
    }

    /**
     * The goods card the next chat screen sends once.
     */
    public static void setMessageDate(RongYunGood messageDate) {
        SubConversationListActivtiy.messageDate = messageDate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_sub_conversation);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        Uri data = getIntent().getData();
        Fragment fragment;
        if (data != null) {
            setTitleName(data.getQueryParameter("title"));
            fragment = new ConversationFragment();
            // Cleared right after sending, so a recreated or later chat screen does not send the
            // same card again.
            if (messageDate != null) {
                sendGood(data.getQueryParameter("targetId"), messageDate);
                messageDate = null;
            }
        } else {
            setTitleName("消息");
            fragment = new MySubConversationListFragment();
        }
        if (savedInstanceState == null) {
            // Skipped when restoring state, since the fragment manager has already put the earlier
            // fragment back.
            getSupportFragmentManager().beginTransaction().replace(R.id.conversation_content, fragment).commit();
        }
    }

    private void sendGood(String targetId, RongYunGood good) {
        try {
            // The card body is this JSON as UTF-8 bytes. On a JSONException no card is sent and
            // only the stack trace is printed.
            JSONObject json = new JSONObject().put("title", good.getTitle()).put("pic", good.getPic())
                    .put("id", good.getId()).put("money", good.getMoney());
            RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                    new GoodViewMessage(json.toString().getBytes(StandardCharsets.UTF_8))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface OnClickCallBackListener {
    }
}

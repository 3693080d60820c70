/*
 * Renders a GoodViewMessage in a chat as a product card with picture, title and price, and reuses
 * views through a holder kept in the view's tag. Sent and received cards differ only by their
 * background. The conversation-list summary falls back to empty text, and a tap reads the price
 * with the currency sign removed.
 */
package com.lc.maihang.RongYunView;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.rongyun.SubConversationListActivtiy;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = GoodViewMessage.class, showReadState = false)
public class GoodItemProvider extends IContainerItemProvider.MessageProvider<GoodViewMessage> {

    private static class ViewHolder {
        public RelativeLayout getL;
        public TextView tvTitle;
        public LinearLayout sendL;
        public ImageView pic;
        public TextView money;
        public TextView tvTitleGet;
        public ImageView picGet;
        public TextView moneyGet;
    }

    /**
     * Stored in newView and reused in bindView for image loading, so bindView assumes newView has
     * run on this provider.
     */
    public Context context;

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent. The helper then scales the whole view tree, and the holder
        // set as the tag lets bindView skip the view lookups.
        View view = LayoutInflater.from(context).inflate(R.layout.item_redpackage_message, null);
        this.context = context;
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        ViewHolder holder = new ViewHolder();
        holder.sendL = (LinearLayout) view.findViewById(R.id.my_good_send);
        holder.pic = (ImageView) view.findViewById(R.id.my_good_image);

        holder.tvTitle = (TextView) view.findViewById(R.id.my_good_title);
        holder.money = (TextView) view.findViewById(R.id.my_good_money);


        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, GoodViewMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The background follows message direction: kefu_bg for sent messages and kefu_bg_get for
        // received ones.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.sendL.setBackgroundResource(R.mipmap.kefu_bg);
        } else {
            holder.sendL.setBackgroundResource(R.mipmap.kefu_bg_get);
        }

        holder.tvTitle.setText(content.getTitle());
        // Any exception from image loading is swallowed, so the price below is still set when the
        // picture fails.
        try {
            GlideLoader.getInstance().get(context, content.getPic(), holder.pic);
        } catch (Exception e) {

        }
        holder.money.setText(content.getMoney());

    }

    @Override
    public Spannable getContentSummary(GoodViewMessage data) {
        // The conversation-list summary is built from the title field.
        String title = data.getTitle();
        // A null title gives an empty summary rather than a null one.
        return new SpannableString(title != null ? title : "");
    }

    @Override
    public void onItemClick(View view, int position, GoodViewMessage content, UIMessage message) {
        String s = "";
        // Removes every ¥ from the price string, so "¥1,299" becomes "1,299". getMoney() must not
        // be null here.
        if (content.getMoney().contains("¥")) {
            s = content.getMoney().replace("¥", "");
        } else {
            s = content.getMoney();
        }
    }

    public SubConversationListActivtiy.OnClickCallBackListener callBackListener;

    public void setCallBackListener(SubConversationListActivtiy.OnClickCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}

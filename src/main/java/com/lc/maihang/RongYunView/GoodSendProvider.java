/*
 * Shows the same message type with the layout_good_kefu layout and no styling that depends on
 * direction. Views are cached in a holder kept in the view's tag and filled for each message in
 * bindView.
 */
package com.lc.maihang.RongYunView;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.rongyun.SubConversationListActivtiy;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Draws a GoodViewMessage as a product card with picture, title and price.
 */
@ProviderTag(messageContent = GoodViewMessage.class, showReadState = false)
public class GoodSendProvider extends IContainerItemProvider.MessageProvider<GoodViewMessage> {

    private static class ViewHolder {
        public TextView kefuPrice;
        public TextView kefuTvTitle;
        public TextView kefuSendLj;
        public View kefu;
        public ImageView kefuIv;
    }

    /**
     * Set in newView and used by bindView for image loading, so newView must run first.
     */
    public Context context;

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent and scaled by the helper before the child views are looked up
        // on it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_good_kefu, null);
        this.context = context;
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        ViewHolder holder = new ViewHolder();
        holder.kefu = view;
        holder.kefuIv = (ImageView) holder.kefu.findViewById(R.id.kefu_good_iv);
        holder.kefuTvTitle = (TextView) holder.kefu.findViewById(R.id.kefu_good_tv_title);
        holder.kefuPrice = (TextView) holder.kefu.findViewById(R.id.kefu_good_tv_price);
        holder.kefuSendLj = (TextView) holder.kefu.findViewById(R.id.kefu_good_tv_sendlj);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, GoodViewMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // An exception from image loading is not caught here, so it leaves bindView before the
        // title and price are set.
        GlideLoader.getInstance().get(context, content.getPic(), holder.kefuIv);
        holder.kefuTvTitle.setText(content.getTitle());
        // The price is shown after a fixed label, so money "¥99" displays as "价格 : ¥99". A null
        // money shows the text null.
        holder.kefuPrice.setText("价格 : " + content.getMoney());


    }

    @Override
    public Spannable getContentSummary(GoodViewMessage data) {
        // The conversation-list summary is built from the title field.
        String title = data.getTitle();
        // A null title yields an empty summary.
        return new SpannableString(title == null ? "" : title);
    }

    @Override
    public void onItemClick(View view, int position, GoodViewMessage content, UIMessage message) {
    }

    public SubConversationListActivtiy.OnClickCallBackListener callBackListener;

    public void setCallBackListener(SubConversationListActivtiy.OnClickCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }


}

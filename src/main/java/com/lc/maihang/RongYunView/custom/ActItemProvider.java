/*
 * Draws chat messages of type CustomActMessage as a card with a picture that opens an event
 * details screen when tapped. newView inflates and scales the layout, caches the picture and
 * container views in a ViewHolder stored as the view's tag, and records the context. bindView
 * later reads that tag and uses the same context to load the picture and start the activity.
 * getContentSummary supplies the message name as the conversation list preview.
 */
package com.lc.maihang.RongYunView.custom;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.EventDetailsActivity;
import com.lc.maihang.rongyun.SubConversationListActivtiy;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = CustomActMessage.class, showReadState = false)
public class ActItemProvider extends IContainerItemProvider.MessageProvider<CustomActMessage> {


    public SubConversationListActivtiy.OnClickCallBackListener callBackListener;
    /**
     * Set by newView and shared by every bound row, so it holds the context from the most recent
     * newView call. bindView and its click handler depend on newView having run first.
     */
    public Context context;

    public void setCallBackListener(SubConversationListActivtiy.OnClickCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public void bindView(final View view, int i, final CustomActMessage customMessage, final UIMessage uiMessage) {
        // The tag is the ViewHolder set in newView, so this cast needs a view that newView
        // created.
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        Log.e("活动的消息getPic", customMessage.getPic()+"----");
        Log.e("活动的消息getId", customMessage.getId()+"======");
        Log.e("活动的消息getName", customMessage.getName()+"=====");
        Log.e("活动的消息getShop_id", customMessage.getShop_id()+"=====");
        Log.e("活动的消息toString", customMessage.toString()+"=====");
        try{
            // Any exception from the image load is swallowed, leaving the picture view as it was,
            // so binding still goes on to set the click handler.
            GlideLoader.getInstance().get(context, customMessage.getPic(),viewHolder.pic);
        }catch (Exception e){}
        // A listener set on each bind replaces the one from the view's previous message, so a
        // reused view opens the message it currently shows.
        viewHolder.actLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EventDetailsActivity.class);
                Log.e("消息pic: ", customMessage.getPic()+"---pic");
                Log.e("消息id: ", customMessage.getId()+"---id");
                Log.e("消息name: ", customMessage.getName()+"---name");
                Log.e("消息shop_id: ", customMessage.getShop_id()+"---shop_id");
                // EventDetailsActivity receives the message id as activity_id, the name as title
                // and the shop id as shop_id.
                intent.putExtra("activity_id",customMessage.getId());
                intent.putExtra("title",customMessage.getName());
                intent.putExtra("shop_id",customMessage.getShop_id());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public Spannable getContentSummary(CustomActMessage customMessage) {
        // The conversation list summary for this message is its name.
        String name = customMessage.getName();
        // A null name gives an empty summary instead of passing null to SpannableString.
        return new SpannableString(name != null ? name : "");
    }

    @Override
    public void onItemClick(View view, int i, CustomActMessage customMessage, UIMessage uiMessage) {
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_act_message_layout, null);
        this.context = context;
        // Scaling is applied to the whole inflated tree before the child views are looked up and
        // cached.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.pic = view.findViewById(R.id.iv);
        viewHolder.actLayout = view.findViewById(R.id.item_act_layout);

        view.setTag(viewHolder);
        return view;
    }

    private static class ViewHolder {
        public ImageView pic;
        public LinearLayout actLayout;
    }
}

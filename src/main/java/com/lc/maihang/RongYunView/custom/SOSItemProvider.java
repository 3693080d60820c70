/*
 * Draws chat messages of type CustomSOSMessage as a help-request card showing the car type and
 * level, and opens SosHelpInfoActivity for that request when the card is tapped. newView inflates
 * and scales the layout, caches three views in a ViewHolder tag, and stores the context that
 * bindView's click handler later uses. The car type also serves as the conversation list preview.
 */
package com.lc.maihang.RongYunView.custom;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.map.SosHelpInfoActivity;
import com.lc.maihang.rongyun.SubConversationListActivtiy;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = CustomSOSMessage.class, showReadState = false)
public class SOSItemProvider extends IContainerItemProvider.MessageProvider<CustomSOSMessage> {


    public SubConversationListActivtiy.OnClickCallBackListener callBackListener;
    public Context context;

    public void setCallBackListener(SubConversationListActivtiy.OnClickCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public void bindView(final View view, int i, final CustomSOSMessage customMessage, final UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Any exception while filling the texts or setting the listener is printed and ends the
        // binding at that point. An exception from setText therefore skips setting the click
        // handler for this bind.
        try{
            // The values are passed to setText unchanged, and a TextView shows null as empty text.
            viewHolder.carTypeTv.setText(customMessage.getCar_type());
            viewHolder.levelTv.setText(customMessage.getLevel());
            viewHolder.sosLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Direction value 1 is the sent direction, so the sender's copy opens with
                    // isSend true and the receiver's with isSend false. Both pass the message id
                    // as sos_id.
                    if (uiMessage.getMessageDirection().getValue()==1){
                        context.startActivity(new Intent(context, SosHelpInfoActivity.class).putExtra("sos_id",customMessage.getId()).putExtra("isSend",true));
                    }else{
                        context.startActivity(new Intent(context, SosHelpInfoActivity.class).putExtra("sos_id",customMessage.getId()).putExtra("isSend",false));

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public Spannable getContentSummary(CustomSOSMessage customSOSMessage) {
        return new SpannableString(customSOSMessage.getCar_type());
    }

    @Override
    public void onItemClick(View view, int i, CustomSOSMessage serviceJumpMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sos_item_message, null);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        // Every newView call replaces this shared context, so click handlers use the context of
        // the most recently inflated row.
        this.context = context;
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.sosLayout = view.findViewById(R.id.item_sositem_layout);
        viewHolder.carTypeTv = view.findViewById(R.id.sos_car_type_tv);
        viewHolder.levelTv =view.findViewById(R.id.sos_car_level_tv);


        // bindView casts this tag back to a ViewHolder, so the tag must be set before the view is
        // returned.
        view.setTag(viewHolder);
        return view;
    }

    private static class ViewHolder {
        public LinearLayout sosLayout;
        public TextView carTypeTv;
        public TextView levelTv;

    }
}

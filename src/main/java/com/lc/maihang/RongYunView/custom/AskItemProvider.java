/*
 * Draws chat messages of type CustomAskMessage as an enquiry card that shows the car type and vin,
 * and opens EnquiryInfoActivity for that enquiry when the card is tapped. newView inflates and
 * scales the layout, stores a ViewHolder as the view's tag and records the context. bindView and
 * its click handler then use that holder and that context. The conversation list preview is the
 * car type.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.enquiry.EnquiryInfoActivity;
import com.lc.maihang.rongyun.SubConversationListActivtiy;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = CustomAskMessage.class, showReadState = false)
public class AskItemProvider extends IContainerItemProvider.MessageProvider<CustomAskMessage> {


    public SubConversationListActivtiy.OnClickCallBackListener callBackListener;
    public Context context;

    public void setCallBackListener(SubConversationListActivtiy.OnClickCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public void bindView(final View view, int i, final CustomAskMessage customMessage, final UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Prepending an empty string turns each value into text, so a null car type or vin shows
        // as the word null.
        viewHolder.tv_car_type.setText(""+customMessage.getCar_type());
        viewHolder.tv_vin_code.setText(""+customMessage.getVin());
        viewHolder.act_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Direction value 1 is the library's sent direction, so the sender opens the
                // details with isSend true and the receiver with isSend false. Both pass the
                // message id as enquiry_id.
                if (uiMessage.getMessageDirection().getValue()==1){
                    Log.e("getMessageDirection", uiMessage.getMessageDirection().getValue()+"------");
                    context.startActivity(new Intent(context, EnquiryInfoActivity.class).putExtra("enquiry_id",customMessage.getId()).putExtra("isSend",true));
                }else{
                    Log.e("getMessageDirection", uiMessage.getMessageDirection().getValue()+"------");
                    context.startActivity(new Intent(context, EnquiryInfoActivity.class).putExtra("enquiry_id",customMessage.getId()).putExtra("isSend",false));
                }
            }
        });
    }

    @Override
    public Spannable getContentSummary(CustomAskMessage customAskMessage) {
        // The preview shows only the car type; the vin appears only on the card itself.
        return new SpannableString(customAskMessage.getCar_type());
    }

    @Override
    public void onItemClick(View view, int i, CustomAskMessage serviceJumpMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_enquiry_price, null);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        // Each newView call replaces this shared context, which every row's click handler uses
        // when it starts the activity.
        this.context = context;
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_car_type = view.findViewById(R.id.tv_car_type);
        viewHolder.tv_vin_code = view.findViewById(R.id.tv_vin_code);
        viewHolder.act_layout = view.findViewById(R.id.item_actitem_layout);
        // bindView casts this tag back to a ViewHolder, so the tag must be set before the view is
        // returned.
        view.setTag(viewHolder);
        return view;
    }

    private static class ViewHolder {
        public TextView tv_car_type;
        public TextView tv_vin_code;
        public LinearLayout act_layout;
    }
}

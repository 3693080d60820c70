/*
 * Shows one red-packet coupon row. When the owning adapter is a `RedPacketAdapter`, two
 * adapter-level values decide the row's behaviour and look. `isUsed` adds a "use now" label and a
 * tap handler that reports back through the adapter's `itemViewClickCallBack`. `type` selects the
 * text colours and the background image. The item's price, title, validity range and spending
 * threshold are then written into the row for any adapter.
 */
package com.lc.maihang.activity.mine.itemview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.RedPacketAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class RedPacketItemView extends AppRecyclerAdapter.ViewHolder<RedPacketDataItem> {

    @BoundView(R.id.item_coupon_layout)
    private FrameLayout couponLayout;

    @BoundView(R.id.item_coupon_price_tv)
    private TextView priceTv;

    @BoundView(R.id.item_coupon_title_tv)
    private TextView titleTv;

    @BoundView(R.id.item_coupon_usetime_tv)
    private TextView useTimeTv;

    @BoundView(R.id.item_coupon_virtual_price_tv)
    private TextView virtualPriceTv;

    @BoundView(R.id.item_coupon_receive_tv)
    private TextView usedRedpacketTv;

    @BoundView(R.id.item_coupon_iv)
    private ImageView couponIv;


    /**
     * 构造函数，初始化必要参数
     *
     * @param adapter
     * @param context
     * @param convertView
     */
    public RedPacketItemView(AppRecyclerAdapter adapter, Context context, View convertView) {
        super(adapter, context, convertView);
    }

    @Override
    public void load(int position, RedPacketDataItem item) {

        // Styling and clicks depend only on adapter state, not on the item, so every row in one
        // adapter looks and behaves alike. Under any other adapter class, only the texts are set.
        if(adapter instanceof RedPacketAdapter){
            if(((RedPacketAdapter)adapter).isUsed){
                usedRedpacketTv.setText("立即使用");
                usedRedpacketTv.setVisibility(View.VISIBLE);
                // The listener sits on the whole coupon frame, so a tap anywhere on the coupon
                // fires it. The callback gets the row position, the item and the tag "使用红包", which
                // lets the receiver tell this action apart.
                couponLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((RedPacketAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "使用红包", item);
                    }
                });
            }
            // Type 0 uses yellow text with the "_on" background. Types 1 and 2 use gray text with
            // two different backgrounds. Any other value keeps whatever the layout or an earlier
            // bind set.
            if(((RedPacketAdapter)adapter).type == 0){
                priceTv.setTextColor(context.getResources().getColor(R.color.yellow));
                couponIv.setBackground(context.getResources().getDrawable(R.mipmap.coupon_history_bg_on));
                titleTv.setTextColor(context.getResources().getColor(R.color.yellow));
            }else if(((RedPacketAdapter)adapter).type == 1){
                priceTv.setTextColor(context.getResources().getColor(R.color.text_gray));
                couponIv.setBackground(context.getResources().getDrawable(R.mipmap.coupon_history_bg));
                titleTv.setTextColor(context.getResources().getColor(R.color.text_gray));
            }else if(((RedPacketAdapter)adapter).type == 2){
                priceTv.setTextColor(context.getResources().getColor(R.color.text_gray));
                couponIv.setBackground(context.getResources().getDrawable(R.mipmap.coupon_history_stale));
                titleTv.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
        }

        // `actual_price` is the face value shown after "¥". `virtual_price` is the spending
        // threshold. For example, "100" renders as "消费满 ¥100元使用" (usable on spends of ¥100 or
        // more).
        priceTv.setText("¥" + item.actual_price);
        titleTv.setText(item.title);
        // The validity range is rendered as "start 至 end" with both strings used as received.
        useTimeTv.setText(item.start_time + " 至 " + item.end_time);
        virtualPriceTv.setText("消费满 ¥" + item.virtual_price + "元使用");

    }

    @Override
    public int resourceId() {
        return R.layout.item_coupon_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }
}

/*
 * Binds one VIP card option row. The period name picks a background image, and the price is shown
 * after "¥". A tap on the row passes the position, the item and the tag "会员卡" to the
 * `VipCardAdapter`'s `itemViewClickCallBack`, which decides what selection means.
 */
package com.lc.maihang.activity.mine.itemview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.VipCardAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class VipCardItemView extends AppRecyclerAdapter.ViewHolder<VipCardItem> {

    @BoundView(R.id.item_vip_price_tv)
    private TextView vipPriceTv;

    @BoundView(R.id.item_vip_img_layout)
    private FrameLayout vipimgLayout;

    @BoundView(R.id.item_radio)
    private RadioButton vipRadioBtn;

    @BoundView(R.id.item_vip_layout)
    private LinearLayout vipLayout;

    /**
     * 构造函数，初始化必要参数
     *
     * @param adapter
     * @param context
     * @param convertView
     */
    public VipCardItemView(AppRecyclerAdapter adapter, Context context, View convertView) {
        super(adapter, context, convertView);
    }

    @Override
    public void load(int position, VipCardItem item) {

        // The adapter is cast to `VipCardAdapter` only when the click happens, so this holder must
        // be created by that adapter. Otherwise the tap throws a `ClassCastException`.
        vipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VipCardAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "会员卡", item);
            }
        });
        // "月卡" (month), "季卡" (quarter) and "年卡" (year) map to `img_vip_01` to `img_vip_03`. Any
        // other name keeps the frame's existing background.
        if (item.times_name.equals("月卡")) {
            vipimgLayout.setBackgroundResource(R.mipmap.img_vip_01);
        } else if (item.times_name.equals("季卡")) {
            vipimgLayout.setBackgroundResource(R.mipmap.img_vip_02);
        } else if (item.times_name.equals("年卡")) {
            vipimgLayout.setBackgroundResource(R.mipmap.img_vip_03);
        }
        vipPriceTv.setText("¥" + item.price);
    }

    @Override
    public int resourceId() {
        return R.layout.item_vip_card_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }

}

/*
 * Binds a CouponDataItem into a coupon card whose look depends on flags read from the owning
 * CouponAdapter. isReceive is checked first, then isUsed, then the type value 0, 1 or 2. Each case
 * sets the price and title colours and the background image, and only the first two cases touch
 * the action button. Taps report to the adapter's callback with 领取优惠券 or 使用优惠券, and the text
 * fields are filled last in every mode.
 */
package com.lc.maihang.activity.mine.itemview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.CouponAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class CouponItemView extends AppRecyclerAdapter.ViewHolder<CouponDataItem> {
    @BoundView(R.id.item_coupon_layout)
    private FrameLayout couponLayout;
    @BoundView(R.id.item_coupon_iv)
    private ImageView couponIv;
    @BoundView(R.id.item_coupon_price_tv)
    private TextView priceTv;
    @BoundView(R.id.item_coupon_title_tv)
    private TextView titleTv;
    @BoundView(R.id.item_coupon_usetime_tv)
    private TextView useTimeTv;
    @BoundView(R.id.item_coupon_virtual_price_tv)
    private TextView virtualPriceTv;
    @BoundView(R.id.item_coupon_receive_tv)
    private TextView receiveTv;

    public CouponItemView(AppRecyclerAdapter adapter, Context context, View root) {
        super(adapter, context, root);
    }

    @Override
    public int resourceId() {
        return R.layout.item_coupon_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(final int position, final CouponDataItem item) {

        //设置优惠券布局展示
        if (adapter instanceof CouponAdapter) {
            // In claim mode, receive_status must be non-null because equals is called on it. "2"
            // shows the claim button with the active yellow look, "1" hides the button and greys
            // the card, and any other value changes nothing.
            if (((CouponAdapter) adapter).isReceive) {
                //如果是未领取 按钮为立即领取
                if (item.receive_status.equals("2")) {
                    receiveTv.setVisibility(View.VISIBLE);
                    receiveTv.setText("立即领取");
                    priceTv.setTextColor(context.getResources().getColor(R.color.yellow));
                    couponIv.setBackground(context.getResources().getDrawable(R.mipmap.coupon_history_bg_on));
                    titleTv.setTextColor(context.getResources().getColor(R.color.yellow));
                } else if (item.receive_status.equals("1")) {
                    //已领取不再展示按钮
                    receiveTv.setVisibility(View.GONE);
                    priceTv.setTextColor(context.getResources().getColor(R.color.text_gray));
                    couponIv.setBackground(context.getResources().getDrawable(R.mipmap.coupon_history_received));
                    titleTv.setTextColor(context.getResources().getColor(R.color.text_gray));
                }
            } else if (((CouponAdapter) adapter).isUsed) {
                //如果是使用优惠券展示 按钮为立即使用
                receiveTv.setVisibility(View.VISIBLE);
                // Use mode ignores receive_status: every coupon gets the visible button and the
                // active yellow style.
                receiveTv.setText("立即使用");
                priceTv.setTextColor(context.getResources().getColor(R.color.yellow));
                couponIv.setBackground(context.getResources().getDrawable(R.mipmap.coupon_history_bg_on));
                titleTv.setTextColor(context.getResources().getColor(R.color.yellow));
            } else if (((CouponAdapter) adapter).type == 0) {
                //优惠券类型 0 未使用展示
                priceTv.setTextColor(context.getResources().getColor(R.color.yellow));
                // The three type branches set only the colours and the background; receiveTv
                // visibility stays as the layout or an earlier bind left it.
                couponIv.setBackground(context.getResources().getDrawable(R.mipmap.coupon_history_bg_on));
                titleTv.setTextColor(context.getResources().getColor(R.color.yellow));
            } else if (((CouponAdapter) adapter).type == 1) {
                //优惠券类型 1 已使用展示
                priceTv.setTextColor(context.getResources().getColor(R.color.text_gray));
                // Types 1 and 2 share the grey text colours and differ only in the background
                // image.
                couponIv.setBackground(context.getResources().getDrawable(R.mipmap.coupon_history_bg));
                titleTv.setTextColor(context.getResources().getColor(R.color.text_gray));
            } else if (((CouponAdapter) adapter).type == 2) {
                //优惠券类型 2 已过期展示
                priceTv.setTextColor(context.getResources().getColor(R.color.text_gray));
                couponIv.setBackground(context.getResources().getDrawable(R.mipmap.coupon_history_stale));
                titleTv.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
        }

        //item布局 点击事件
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isReceive and isUsed are checked independently, so one tap fires both callbacks
                // if both are set, and does nothing if neither is. There is no type check here, so
                // the adapter must be a CouponAdapter.
                if (((CouponAdapter) adapter).isReceive) {
                    ((CouponAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "领取优惠券", item);
                }

                if (((CouponAdapter) adapter).isUsed) {
                    ((CouponAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "使用优惠券", item);
                }
            }
        });

        //展示优惠券数据
        priceTv.setText("¥" + item.actual_price);
        titleTv.setText(item.title);
        // Start and end times are shown as received, joined by 至, with no date parsing.
        useTimeTv.setText(item.start_time + " 至 " + item.end_time);
        // virtual_price fills the spend-threshold text; for example, "100" gives 消费满 ¥100元使用.
        virtualPriceTv.setText("消费满 ¥" + item.virtual_price + "元使用");
    }
}

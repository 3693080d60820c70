/*
 * Renders the bottom summary row of a shop's order on the confirmation screen and turns taps and
 * typing into ConfrimOrderAdatper itemClickCallBack events. load fills the freight, count and
 * total text from OrderBottomItem, shows or hides the red-packet and coupon selectors from the
 * item's flags, and attaches a fresh TextWatcher to the message box. The watcher field is the one
 * piece of state kept across binds of a recycled holder, so the previous item's watcher can be
 * detached before the next item's text is set.
 */
package com.lc.maihang.activity.order.itemview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.order.adapter.ConfrimOrderAdatper;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.util.UtilFormat;

public class OrderBottomItemView extends AppRecyclerAdapter.ViewHolder<OrderBottomItem> {

    @BoundView(R.id.item_order_coupon_layout)
    private LinearLayout couponLayout;

    @BoundView(R.id.item_order_coupon_tv)
    private TextView couponTv;

    @BoundView(R.id.item_order_redpacket_layout)
    private LinearLayout redpacketLayout;

    @BoundView(R.id.item_order_redpacket_tv)
    private TextView redpacketTv;

    @BoundView(R.id.order_bottom_freight)
    private TextView freightTv; //首件运费

    @BoundView(R.id.order_bottom_renew_freight_tv)
    private TextView renewFreightTv; //续件运费

    @BoundView(R.id.order_bottom_message)
    private EditText messageEt;

    @BoundView(R.id.item_order_total_number_tv)
    private TextView totalNumberTv;

    @BoundView(R.id.item_order_total_price_tv)
    private TextView totalPriceTv;

    @BoundView(R.id.item_order_coupon_arow_iv)
    private ImageView couponIv;

    @BoundView(R.id.item_order_redpacket_arow_iv)
    private ImageView redpacketIv;

    @BoundView(R.id.order_renew_price_layout)
    private LinearLayout renewLayout; //续件的布局

    /**
     * Watcher attached during the latest load; kept so the next load can remove it before reusing
     * the EditText.
     */
    private TextWatcher messageWatcher;


    public OrderBottomItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(final int position, final OrderBottomItem item) {

        couponTv.setText(item.coupon);
        redpacketTv.setText(item.redpacket);
        freightTv.setText("￥" + item.freight);
        // freight_type 1 hides the extra-piece freight row and 2 shows it; any other value leaves
        // the row's visibility as it was.
        if (item.freight_type == 1) { //如果不是分开设置运费
            renewLayout.setVisibility(View.GONE);
        } else if (item.freight_type == 2) {
            renewLayout.setVisibility(View.VISIBLE);
            renewFreightTv.setText("￥" + item.renew_freight);
        }
        totalNumberTv.setText("共" + item.number + "件商品 合计: ");
        // total_price goes through UtilFormat.formatPrice, unlike the freight strings, which are
        // concatenated as they are.
        totalPriceTv.setText("￥" + UtilFormat.getInstance().formatPrice(item.total_price));

        // isRedpacketShow controls the whole red-packet row; inside it, isRedpacketClick decides
        // the arrow and the tap listener.
        if (item.isRedpacketShow) {
            redpacketLayout.setVisibility(View.VISIBLE);
            if (item.isRedpacketClick) {
                redpacketIv.setVisibility(View.VISIBLE);
                redpacketLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast is unchecked, so this holder must belong to a
                        // ConfrimOrderAdatper or the tap throws ClassCastException.
                        ConfrimOrderAdatper confrimOrderAdatper = (ConfrimOrderAdatper) adapter;
                        confrimOrderAdatper.itemClickCallBack.onItemViewClickCallBack(position, "选择红包", item);
                    }
                });
            } else {
                redpacketIv.setVisibility(View.GONE);
            }
        } else {
            redpacketLayout.setVisibility(View.GONE);
        }

        // The coupon row is always visible; isCouponClick only decides its arrow and its "选择优惠券"
        // listener.
        if (item.isCouponClick) {
            couponIv.setVisibility(View.VISIBLE);
            couponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfrimOrderAdatper confrimOrderAdatper = (ConfrimOrderAdatper) adapter;
                    confrimOrderAdatper.itemClickCallBack.onItemViewClickCallBack(position, "选择优惠券", item);
                }
            });

        } else {
            couponIv.setVisibility(View.GONE);
        }

        // This block runs whether or not the red-packet row is shown, so the arrow visibility and
        // listener end up following isRedpacketClick alone.
        if (item.isRedpacketClick) {
            redpacketIv.setVisibility(View.VISIBLE);
            redpacketLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfrimOrderAdatper confrimOrderAdatper = (ConfrimOrderAdatper) adapter;
                    confrimOrderAdatper.itemClickCallBack.onItemViewClickCallBack(position, "选择红包", item);
                }
            });
        } else {
            redpacketIv.setVisibility(View.GONE);
        }

        //监听输入框内容
        if (messageWatcher != null) {
            messageEt.removeTextChangedListener(messageWatcher);
        }
        // The text is set before the new watcher is added, so binding does not itself raise a "留言"
        // event.
        messageEt.setText(item.message);
        messageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                item.message = s.toString();
                ConfrimOrderAdatper confrimOrderAdatper = (ConfrimOrderAdatper) adapter;
                // This event carries item.position and the message string itself, not the
                // OrderBottomItem as the tap events do.
                confrimOrderAdatper.itemClickCallBack.onItemViewClickCallBack(item.position, "留言", s.toString());
            }
        };
        messageEt.addTextChangedListener(messageWatcher);

    }

    @Override
    public int resourceId() {
        return R.layout.item_order_details_bottom_view;
    }
}

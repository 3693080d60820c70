/*
 * Lists a user's point exchange records, one RecordShopView row per HistoryListData entry. Each
 * row shows the item, its point cost and count, the exchange time and a shipping state. The status
 * string decides which bottom buttons show and how they look. Confirming receipt is handed to the
 * click callback the adapter was built with. Viewing logistics opens LogisticsInfoActivity
 * directly with the express fields from the record.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.order.LogisticsInfoActivity;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.IntegralHistoryModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class RecordHistoryAdapter extends AppRecyclerAdapter {

    /**
     * Rows reach this callback by casting their adapter back to RecordHistoryAdapter, so it must
     * be set before a status "2" row's receipt button is tapped.
     */
    public OnItemViewClickCallBack itemClickCallBack;

    public RecordHistoryAdapter(Context context, OnItemViewClickCallBack itemClickCallBack) {
        super(context);
        this.itemClickCallBack = itemClickCallBack;
        addItemHolder(IntegralHistoryModel.HistoryListData.class, RecordShopView.class);

    }

    public static class RecordShopView extends AppRecyclerAdapter.ViewHolder<IntegralHistoryModel.HistoryListData> {
        @BoundView(R.id.my_record_good_image)
        private ImageView picUrl;
        @BoundView(R.id.my_record_good_name)
        private TextView name;
        @BoundView(R.id.my_record_good_content)
        private TextView content;
        @BoundView(R.id.my_record_good_price)
        private TextView price;
        @BoundView(R.id.my_record_good_number)
        private TextView number;
        @BoundView(R.id.my_record_bottom_total)
        private TextView total;
        @BoundView(R.id.my_record_bottom_count)
        private TextView count;
        @BoundView(R.id.order_my_record_view_createtime)
        private TextView createtime;
        @BoundView(R.id.order_my_record_view_state)
        private TextView state;
        @BoundView(R.id.record_bottom_ll)
        private LinearLayout ll;
        @BoundView(R.id.record_function_bar_take)
        private TextView take;
        @BoundView(R.id.record_function_bar_logistics)
        private TextView logistics;
        private RecordHistoryAdapter recordHistoryAdapter;


        public RecordShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            recordHistoryAdapter = (RecordHistoryAdapter) adapter;
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_record_history;
        }

        @Override
        public void load(final int position, final IntegralHistoryModel.HistoryListData recordShopItem) {
            // The state label follows the status string. "1" shows not shipped and "2" shows
            // shipped; every other value, including "3", shows received.
            createtime.setText("兑换时间 : " + recordShopItem.create_time);
//            按钮  1  待发货  2   待收货  3  已收货 / 已完成
            state.setText(recordShopItem.status.equals("1") ? "未发货" : recordShopItem.status.equals("2") ? "已发货" : "已收货");
            GlideLoader.getInstance().get(object, recordShopItem.picUrl, picUrl);

            name.setText(recordShopItem.title);
            number.setText("x" + recordShopItem.number);
            price.setText(recordShopItem.integral + "积分");

            count.setText("共" + recordShopItem.number + "件商品" + "  合计:");
            total.setText(recordShopItem.integral + "积分");

            // The bottom bar with the two buttons is hidden only for status "1", when nothing has
            // shipped yet.
            ll.setVisibility(recordShopItem.status.equals("1") ? View.GONE : View.VISIBLE);
            // Only status "2" shows the confirm-receipt button and gives the logistics button the
            // gray style. A tap on the receipt button passes the position, the action label and
            // the record to itemClickCallBack.
            if (recordShopItem.status.equals("2")) {
                take.setVisibility(View.VISIBLE);
                logistics.setTextColor(context.getResources().getColor(R.color.text_gray_dark));
                logistics.setBackgroundResource(R.drawable.shape_gray_stroke_corners);
                //确认收货
                take.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((RecordHistoryAdapter) adapter).itemClickCallBack.onItemViewClickCallBack(position, "确认收货", recordShopItem);
                    }
                });
            } else {
                // For every status other than "2", the receipt button is hidden and the logistics
                // button takes the main_color text with the yellow stroke background. The receipt
                // listener set earlier for another record may remain, but the hidden button cannot
                // be tapped.
                take.setVisibility(View.GONE);
                logistics.setTextColor(context.getResources().getColor(R.color.main_color));
                logistics.setBackgroundResource(R.drawable.shape_yellow_stroke_corners);
            }
            //查看物流
            logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item count is sent as an int parsed from the record's number string, for
                    // example "2" becomes 2. The tracking number goes under the express_number
                    // key.
                    context.startActivity(new Intent(context, LogisticsInfoActivity.class)
                            .putExtra("number", Integer.parseInt(recordShopItem.number))
                            .putExtra("picUrl", recordShopItem.picUrl)
                            .putExtra("express_value", recordShopItem.express_value)
                            .putExtra("express_number", recordShopItem.tracking_number));
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

    }
}

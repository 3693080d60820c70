/*
 * Renders a refund record's header row: the shop title, plus a status label that statusString maps
 * from the status code.
 */
package com.lc.maihang.fragment.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class RecorderShopTitleItemView extends AppRecyclerAdapter.ViewHolder<RecorderShopTitleItem> {

    @BoundView(R.id.order_recoder_title_tv)
    private TextView titleTv;
    @BoundView(R.id.order_recoder_status_tv)
    private TextView statusTv;
    @BoundView(R.id.order_recoder_title_layout)
    private LinearLayout recorderLayout;


    public RecorderShopTitleItemView(AppRecyclerAdapter adapter, Context context, View convertView) {
        super(adapter, context, convertView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_chang_refund_order_shop;
    }


    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(int position, RecorderShopTitleItem item) {
        titleTv.setText(item.shop_title);
        // The status code is turned into a label here rather than shown raw, so the row shows a
        // word instead of a code.
        statusTv.setText(statusString(item.status));


        recorderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * 退款状态字符
     *
     * @param status 状态码
     */
    public String statusString(String status) {
        // Codes other than "1", "2" and "3" match no case and return this empty string, which
        // leaves the status view blank.
        String str = "";
        switch (status) {
            case "1":
                str = "退款成功";
                break;
            case "2":
                str = "退款失败";

                break;
            case "3":
                str = "审核中";

                break;
        }
        return str;
    }
}

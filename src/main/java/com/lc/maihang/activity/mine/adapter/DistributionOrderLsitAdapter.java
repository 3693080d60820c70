/*
 * Lists orders placed through distribution members. Each row shows the buyer's avatar and
 * nickname, the order and payment times, the amount, the commission and a level label.
 */
package com.lc.maihang.activity.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.DistributionOrderListItem;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class DistributionOrderLsitAdapter extends AppRecyclerAdapter {
    public DistributionOrderLsitAdapter(Context context) {
        super(context);
        addItemHolder(DistributionOrderListItem.class, RushView.class);
    }


    public static class RushView extends AppRecyclerAdapter.ViewHolder<DistributionOrderListItem> {
        @BoundView(R.id.item_distributionorder_iv_avatar)
        private ImageView img;
        @BoundView(R.id.itme_distributionorder_tv_nickname)
        private TextView nickname;
        @BoundView(R.id.item_distributionorder_tv_createtime)
        private TextView createtime;
        @BoundView(R.id.item_distributionorder_tv_paytime)
        private TextView paytime;
        @BoundView(R.id.item_distributionorder_view_viewgroup)
        private ViewGroup detail;

        public RushView(AppRecyclerAdapter adapter, Context context, View containerView) {
            super(adapter, context, containerView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void load(int position, DistributionOrderListItem rushItem) {
            GlideLoader.getInstance().get(object, rushItem.avatar, img);
            // Logs the avatar URL at error level on every bind.
            Log.e("图片", "              " + rushItem.avatar);
            nickname.setText(rushItem.nickname);
            createtime.setText("订单时间 : " + rushItem.create_time);
            // A pay_time of 1970-01-01 counts as unpaid and shows 未付款 in place of the date; any
            // other value is shown as is.
            paytime.setText("付款时间 : " + (rushItem.pay_time.equals("1970-01-01") ? "未付款" : rushItem.pay_time));
            // Relies on the detail group holding TextViews at children 0, 1 and 2. A failure here
            // is swallowed, so the remaining texts stay unset for this row.
            try {
                ((TextView) detail.getChildAt(0)).setText("金额 : " + rushItem.price + "元");
                ((TextView) detail.getChildAt(1)).setText("佣金 : " + rushItem.brokerage + "元");
                // Level "0" shows 本人, "1" shows 一级会员 and "2" shows 二级会员. Any other value leaves
                // the third text as it was, which on a reused row may be an earlier item's label.
                if (rushItem.level.equals("0")) {
                    ((TextView) detail.getChildAt(2)).setText("级别 : 本人");
                } else if (rushItem.level.equals("1")) {
                    ((TextView) detail.getChildAt(2)).setText("级别 : 一级会员");
                } else if (rushItem.level.equals("2")) {
                    ((TextView) detail.getChildAt(2)).setText("级别 : 二级会员");
                }
            } catch (Exception e) {

            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_distributionlistorder_detail;
        }
    }

}

/*
 * Lists a member's distribution orders, one row per DistributionClairList entry. The single row
 * view binds one container group, and load writes four of the entry's fields into that group's
 * first four children by position.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.MemberMyDistributionOrderListModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class MyDistributionOrderLsitAdapter extends AppRecyclerAdapter {



    public MyDistributionOrderLsitAdapter(Context context) {
        super(context);

        addItemHolder(MemberMyDistributionOrderListModel.DistributionClairList.class,RushView.class);

    }

    public static class  RushView extends ViewHolder<MemberMyDistributionOrderListModel.DistributionClairList>{
        @BoundView(R.id.item_mydistributionorder_view)
        private  ViewGroup  detail;
        public RushView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_mydistributionlistorder_detail;
        }

        /**
         * Children are read by index and cast to TextView. The layout must keep four TextViews as
         * children 0 to 3, in the order given by the labels below. If they are reordered, values
         * land in the wrong field; a non-TextView child there throws ClassCastException.
         */
        @Override
        public void load(int position, MemberMyDistributionOrderListModel.DistributionClairList item) {

           //下单时间
            ((TextView)detail.getChildAt(0)).setText(item.create_time);
            //完成时间
            ((TextView)detail.getChildAt(1)).setText(item.pay_time);
            //订单总额
            ((TextView)detail.getChildAt(2)).setText(item.price);
            //推荐奖励
            ((TextView)detail.getChildAt(3)).setText(item.brokerage);
        }
    }
}

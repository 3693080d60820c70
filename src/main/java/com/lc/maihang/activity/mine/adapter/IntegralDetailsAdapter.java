/*
 * Shows a list of point records, one row per IntegralListData entry, using the helper library's
 * recycler adapter. The constructor maps that data class to IntegralItemView. That holder gets its
 * views through @BoundView, inflates the layout named by resourceId, and in load writes the title,
 * the creation time and a signed, coloured point amount.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.IntegralDetailsListModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class IntegralDetailsAdapter extends AppRecyclerAdapter {
    public IntegralDetailsAdapter(Context context) {
        super(context);
        // Each list item of class IntegralListData is drawn by IntegralItemView; items of any
        // other class have no row type in this adapter.
        addItemHolder(IntegralDetailsListModel.IntegralListData.class, IntegralItemView.class);
    }

    public static class IntegralItemView extends AppRecyclerAdapter.ViewHolder<IntegralDetailsListModel.IntegralListData> {

        @BoundView(R.id.item_integraldetail_title_tv)
        private TextView titleTv;
        @BoundView(R.id.item_integraldetail_time_tv)
        private TextView timeTv;
        @BoundView(R.id.item_integraldetail_integral_tv)
        private TextView integralTv;
        @BoundView(R.id.item_integraldetail_layout)
        private LinearLayout integralLayout;

        public IntegralItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_integral_detail;
        }

        @Override
        public void load(int position, IntegralDetailsListModel.IntegralListData item) {

            titleTv.setText(item.title);
            timeTv.setText(item.create_time);
            // A type_id of "1" is a gain, so an integral of "20" shows "+20" in main_color. A
            // type_id of "2" is a spend and shows "-20" in yellow. Any other type_id leaves the
            // amount text and colour as this call found them.
            if (item.type_id.equals("1")){
                integralTv.setText("+"+item.integral);
                integralTv.setTextColor(context.getResources().getColor(R.color.main_color));
            }else if (item.type_id.equals("2")){
                integralTv.setText("-"+item.integral);
                integralTv.setTextColor(context.getResources().getColor(R.color.yellow));
            }



        }
    }

}

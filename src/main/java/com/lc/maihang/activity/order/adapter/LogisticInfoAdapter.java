/*
 * Renders a logistics trace as a vertical timeline, one row per LogisticsModel.LogisticsList entry
 * showing its time and text. Each row hides the connector above the first entry and the line below
 * the last, and gives the first entry its own icon, so the list reads as a single chain.
 */
package com.lc.maihang.activity.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.LogisticsModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class LogisticInfoAdapter extends AppRecyclerAdapter {

    public LogisticInfoAdapter(Context context) {
        super(context);
        addItemHolder(LogisticsModel.LogisticsList.class, LogisticInfoView.class);
    }

    public static class LogisticInfoView extends AppRecyclerAdapter.ViewHolder<LogisticsModel.LogisticsList> {
        @BoundView(R.id.item_logistic_iv)
        private ImageView imageView;
        @BoundView(R.id.item_logistic_view0)
        private View view0;
        @BoundView(R.id.item_logistic_line)
        private View line;
        @BoundView(R.id.item_logistic_tc_time)
        private TextView time;
        @BoundView(R.id.item_logistic_tc_content)
        private TextView content;

        public LogisticInfoView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int i, LogisticsModel.LogisticsList logistics) {
            content.setText(logistics.context);
            time.setText(logistics.time);
            // For a three-entry list, row 0 hides view0 and shows the first icon, row 2 hides
            // line, and row 1 shows both; a single entry hides both.
            view0.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            // Uses the adapter's current list size, so the last row is correct only after the full
            // list is set.
            line.setVisibility(i == adapter.getList().size() - 1 ? View.GONE : View.VISIBLE);
            if (i == 0) {
                imageView.setImageResource(R.mipmap.logistics_first);
            } else {
                imageView.setImageResource(R.mipmap.logistics_second);
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_logistic_adver;
        }
    }
}

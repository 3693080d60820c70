/*
 * Lists commission records, each showing a title, a creation time and the brokerage amount, with a
 * divider under every row except the last.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

import java.io.Serializable;

public class CommisionDetailAdapter extends AppRecyclerAdapter {

    public CommisionDetailAdapter(Context context) {
        super(context);
        addItemHolder(CommisionDetailItem.class, CommisionDetailView.class);
    }

    public static class CommisionDetailView extends AppRecyclerAdapter.ViewHolder<CommisionDetailItem> {

        @BoundView(R.id.item_commsition_detail_content)
        private TextView content;
        @BoundView(R.id.item_commsition_detail_title)
        private TextView title;
        @BoundView(R.id.item_commsition_detail_time)
        private TextView time;
        @BoundView(R.id.item_commsition_detail_view)
        private View image1;

        public CommisionDetailView(AppRecyclerAdapter adapter, Context context, View containerView) {
            super(adapter, context, containerView);
        }

        @Override
        public void load(int position, CommisionDetailItem commisionDetailItem) {
            // Concatenating with an empty string turns a null title or time into the text null
            // instead of failing; brokerage is set directly.
            title.setText("" + commisionDetailItem.title);
            time.setText("" + commisionDetailItem.create_time);
            content.setText(commisionDetailItem.brokerage);
            // The divider is hidden only on the final row. With five records, position 4 equals
            // size minus one and gets GONE, while positions 0 to 3 keep it.
            image1.setVisibility(position == adapter.getList().size() - 1 ? View.GONE : View.VISIBLE); //底线
        }

        @Override
        public int resourceId() {
            return R.layout.item_commission_detail;
        }
    }

    /**
     * Plain record of string fields; being Serializable lets it travel inside a Bundle or Intent.
     */
    public static class CommisionDetailItem extends Item implements Serializable {
        public String brokerage;//奖金
        public String create_time;//时间
        public String title;

    }
}

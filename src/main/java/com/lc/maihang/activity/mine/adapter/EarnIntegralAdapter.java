/*
 * Lists SignIndexData entries as rows that pair a value (varvalue) with its description (varinfo),
 * with divider lines between rows.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.MemberSignIndexModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class EarnIntegralAdapter extends AppRecyclerAdapter {

    public EarnIntegralAdapter(Context context) {
        super(context);
        addItemHolder(MemberSignIndexModel.SignIndexData.class, EarnIntegralView.class);
    }

    /**
     * ViewHolder here resolves to AppRecyclerAdapter.ViewHolder through inheritance.
     */
    public static class EarnIntegralView extends ViewHolder<MemberSignIndexModel.SignIndexData> {
        @BoundView(R.id.earn_integral_number)
        private TextView number;
        @BoundView(R.id.earn_integral_title)
        private TextView title;
        @BoundView(R.id.earn_integral_line)
        private View line;

        public EarnIntegralView(AppRecyclerAdapter adapter, Context context, View containerView) {
            super(adapter, context, containerView);
        }

        @Override
        public void load(int position, MemberSignIndexModel.SignIndexData data) {
            number.setText(data.varvalue);
            title.setText(data.varinfo);
            // Only the last row hides its divider. In a three-item list, positions 0 and 1 show it
            // and position 2 does not, so no line trails the list.
            line.setVisibility(position == adapter.getList().size() - 1 ? View.GONE : View.VISIBLE); //底线
        }

        @Override
        public int resourceId() {
            return R.layout.item_earn_integral;
        }
    }
}

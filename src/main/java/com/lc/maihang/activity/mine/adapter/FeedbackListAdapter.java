/*
 * Shows feedback titles as a single-choice list: the selected title is drawn in the main colour
 * and the others in the line colour. A tap clears every item's isSelect flag, marks the tapped
 * item, redraws the list and then passes the chosen title to the FeedbackListItemClick callback,
 * if one was given.
 */
package com.lc.maihang.activity.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.FeedbackListModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.util.UtilAsyHandler;

public class FeedbackListAdapter extends AppRecyclerAdapter {

    public FeedbackListItemClick feedbackListItemClick;

    public FeedbackListAdapter(Context context, FeedbackListItemClick callBack) {
        super(context);
        this.feedbackListItemClick = callBack;
        addItemHolder(FeedbackListModel.FeedbackListData.class, FeedbackBeanView.class);
    }

    /**
     * Receives the title of the item just selected.
     */
    public interface FeedbackListItemClick {
        void onItemClick(String title);
    }

    public static class FeedbackBeanView extends AppRecyclerAdapter.ViewHolder<FeedbackListModel.FeedbackListData> {

        @BoundView(R.id.item_feedback_title)
        private ViewGroup title;

        public FeedbackBeanView(AppRecyclerAdapter adapter, Context context, View containerView) {
            super(adapter, context, containerView);
        }


        @Override
        public void load(int position, FeedbackListModel.FeedbackListData promotionItem) {
            ((TextView) title.getChildAt(0)).setText(promotionItem.title);
            TextView childAt = (TextView) title.getChildAt(0);
            Resources resources = context.getResources();
            // The colour comes from the model's isSelect flag, not from view state, so reused rows
            // repaint correctly after notifyDataSetChanged.
            childAt.setTextColor(promotionItem.isSelect ? resources.getColor(R.color.main_color) : resources.getColor(R.color.line));
            title.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("StaticFieldLeak")
                @Override
                public void onClick(View v) {
                    new UtilAsyHandler(){
                        @Override
                        protected Object doHandler() {
                            // Clearing all flags before setting the tapped one keeps at most one
                            // item selected. Tapping the item that is already selected leaves it
                            // selected and still fires the callback.
                            for (int i = 0; i < adapter.getList().size(); i++)
                                ((FeedbackListModel.FeedbackListData) adapter.getList().get(i)).isSelect = false;
                            promotionItem.isSelect = true;
                            return null;
                        }

                        @Override
                        protected void doComplete(Object o) {
                            // The refresh comes first so every row repaints from the updated
                            // flags; the callback is skipped when the adapter was built with null.
                            adapter.notifyDataSetChanged();
                            if (((FeedbackListAdapter) adapter).feedbackListItemClick != null) {
                                ((FeedbackListAdapter) adapter).feedbackListItemClick.onItemClick(promotionItem.title);
                            }
                        }
                    };
                }
            });

        }

        @Override
        public int resourceId() {
            return R.layout.item_feedback_list;
        }
    }

}

/*
 * Feeds the right category pane, binding each MaintainRightData row with RightClassilyItemView. It
 * keeps the click callback given at construction in a public field. It also declares a title item
 * type and its holder, which show a heading text from a dedicated layout.
 */
package com.lc.maihang.activity.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.itemview.RightClassilyItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.MaintainRightModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class ClassilyRightAdapter extends AppRecyclerAdapter {

    /**
     * Stored so the row views can reach it through the adapter; this class never calls it.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public ClassilyRightAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;

        // Only this item class is mapped to a holder in the constructor.
        addItemHolder(MaintainRightModel.MaintainRightData.class, RightClassilyItemView.class);
    }

    /**
     * Carries the heading text and the related picture, parent id and id strings; the holder shows
     * only the title.
     */
    public static class TitleItem extends AppRecyclerAdapter.Item {
        public String title;
        public String picUrl;
        public String parenTid;
        public String id;
    }

    public static class TitleView extends AppRecyclerAdapter.ViewHolder<TitleItem> {

        @BoundView(R.id.item_classily_right_title)
        private TextView title;

        public TitleView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_classily_right_title;
        }

        @Override
        public void load(int position, TitleItem item) {
            title.setText(item.title);
        }
    }

}

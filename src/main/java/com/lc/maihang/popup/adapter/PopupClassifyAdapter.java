/*
 * Adapter for the classify grid. Each cell shows a HomeIcon title, and the cell is highlighted
 * when isSelect is set. A tap on a cell goes through selectItem, which clears isSelect on every
 * listed item, marks the tapped one, redraws the grid and then hands the item to the callback
 * given at construction. As a result, at most the tapped item is flagged among the listed items.
 */
package com.lc.maihang.popup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.HomeIcon;
import com.fenrilio.helper.adapter.AppHolderAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilAsyHandler;

public class PopupClassifyAdapter extends AppHolderAdapter<HomeIcon, PopupClassifyAdapter.ViewHolder> {

    private OnItemSeletcCallBack onItemSeletcCallBack;

    public PopupClassifyAdapter(Context context, OnItemSeletcCallBack onItemSeletcCallBack) {
        super(context);
        this.onItemSeletcCallBack = onItemSeletcCallBack;
    }

    /**
     * doHandler resets the flags and doComplete redraws the grid and then calls back, so the
     * callback sees the new selection. Example: with icons X and Y and X selected, tapping Y
     * leaves X false and Y true before onItemClick runs with isShow true.
     */
    public void selectItem(final HomeIcon info, final boolean isShow) {
        new UtilAsyHandler() {
            @Override
            protected Object doHandler() {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelect = false;
                }
                info.isSelect = true;
                return null;
            }

            @Override
            protected void doComplete(Object o) {
                PopupClassifyAdapter.this.notifyDataSetChanged();
                onItemSeletcCallBack.onItemClick(info, isShow);
            }
        };
    }

    public interface OnItemSeletcCallBack {
        void onItemClick(HomeIcon info, boolean isShow);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<HomeIcon> {
        @BoundView(R.id.item_popup_classify_title_tv)
        private TextView titleTv;

        @BoundView(R.id.item_popup_classify_layout)
        private FrameLayout layout;
        private PopupClassifyAdapter adapter;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
            this.adapter = (PopupClassifyAdapter) adapter;
        }

        @Override
        protected void load(Context context, int position, View convertView, final HomeIcon info) {
            // Applies the screen scaling helper to each cell view as it is loaded, before its
            // colours and title are set.
            ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) convertView);
            // The selected state uses main_color text on the pressed drawable, and the normal
            // state uses black text on the normal drawable. Both branches set both values so a
            // cell shows only its own item's state.
            if (info.isSelect) {
                titleTv.setTextColor(context.getResources().getColor(R.color.main_color));
                layout.setBackgroundResource(R.drawable.popup_item_classify_pressed);
            } else {
                titleTv.setTextColor(context.getResources().getColor(R.color.text_black));
                layout.setBackgroundResource(R.drawable.popup_item_classify_normal);
            }
            titleTv.setText(info.title);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This flip is overridden because selectItem always marks the tapped item
                    // true. A repeat tap keeps the item selected and still fires the callback.
                    info.isSelect = !info.isSelect;
                    adapter.selectItem(info, true);
                }
            });
        }

        @Override
        protected int resourceId() {
            return R.layout.item_popup_classify;
        }
    }
}

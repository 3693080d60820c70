/*
 * Adapter for the city column of the area popup. Each row shows an area name and is highlighted
 * when its isSelect flag is set. A row tap goes through selectItem, which clears isSelect on every
 * listed item, marks the tapped one, redraws the rows and then passes the item to the callback
 * given at construction. clear empties the backing list without redrawing, so callers must call
 * notifyDataSetChanged themselves.
 */
package com.lc.maihang.popup.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.AreaDataItem;
import com.fenrilio.helper.adapter.AppHolderAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.util.UtilAsyHandler;

public class CityRightAdapter extends AppHolderAdapter<AreaDataItem, CityRightAdapter.ViewHolder> {

    private OnItemSeletcCallBack onItemSeletcCallBack;


    public CityRightAdapter(Context context, OnItemSeletcCallBack onItemSeletcCallBack) {
        super(context);
        this.onItemSeletcCallBack = onItemSeletcCallBack;

    }

    /**
     * The handler object is not kept anywhere. doHandler resets the flags, then doComplete redraws
     * and fires the callback, so the callback sees the item already marked. Example: with cities
     * A, B and C and A selected, tapping C leaves only C flagged when onItemClick runs.
     */
    public void selectItem(final AreaDataItem info, final boolean isShow) {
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
                CityRightAdapter.this.notifyDataSetChanged();
                onItemSeletcCallBack.onItemClick(info, isShow);
            }
        };
    }

    public interface OnItemSeletcCallBack {
        void onItemClick(AreaDataItem info, boolean isShow);
    }

    public void clear() {
        list.clear();
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<AreaDataItem> {
        @BoundView(R.id.city_tv2)
        private TextView name;

        @BoundView(R.id.pop_city_rl)
        private View layout;
        private CityRightAdapter adapter;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
            this.adapter = (CityRightAdapter) adapter;
        }

        @Override
        protected void load(Context context, int position, View convertView, final AreaDataItem info) {
            // Both branches set the text colour and the background. Selected rows get main_color
            // text on the back_ground colour, and the others get black text on white, so a row
            // never keeps colours from an earlier item.
            if (info.isSelect) {
                name.setTextColor(context.getResources().getColor(R.color.main_color));
                layout.setBackgroundColor(context.getResources().getColor(R.color.back_ground));
            } else {
                name.setTextColor(context.getResources().getColor(R.color.text_black));
                layout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            name.setText(info.area_name);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This flip is overridden because doHandler sets the tapped item to true
                    // regardless. Tapping a city that is already selected leaves it selected and
                    // still fires the callback.
                    info.isSelect = !info.isSelect;
                    adapter.selectItem(info, true);
                }
            });
        }

        @Override
        protected int resourceId() {
            return R.layout.item_popup_city;
        }
    }
}

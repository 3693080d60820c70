/*
 * Adapter for the province column of the area popup, including the nationwide entry that the popup
 * adds first. A row tap goes through selectItem, which clears isSelect on every listed item, marks
 * the tapped row, redraws the list and then hands the item to the popup. The popup then decides
 * whether to report the choice or fetch cities for it.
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

public class ProvinceLeftAdapter extends AppHolderAdapter<AreaDataItem, ProvinceLeftAdapter.ViewHolder> {

    private OnItemSeletcCallBack onItemSeletcCallBack;


    public ProvinceLeftAdapter(Context context, OnItemSeletcCallBack onItemSeletcCallBack) {
        super(context);
        this.onItemSeletcCallBack = onItemSeletcCallBack;

    }

    /**
     * doHandler resets the flags and marks the item, then doComplete redraws and calls back. Any
     * city fetch the popup starts therefore begins only after the tapped province is marked.
     * Example: with the nationwide entry and provinces M and N, tapping N leaves only N flagged.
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
                ProvinceLeftAdapter.this.notifyDataSetChanged();
                onItemSeletcCallBack.onItemClick(info, isShow);
            }
        };
    }

    public interface OnItemSeletcCallBack {
        void onItemClick(AreaDataItem info, boolean isShow);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<AreaDataItem> {
        @BoundView(R.id.province_tv)
        private TextView name;

        @BoundView(R.id.pop_province_rl)
        private View layout;
        private ProvinceLeftAdapter adapter;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
            this.adapter = (ProvinceLeftAdapter) adapter;
        }

        @Override
        protected void load(Context context, int position, View convertView, final AreaDataItem info) {
            // Selected rows get main_color text on the back_ground colour, and the others get
            // black text on white. This matches the city column so the two lists look alike.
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
                    // This flip is overridden because selectItem always marks the tapped item
                    // true. Tapping the selected province again keeps it selected and repeats the
                    // popup's callback, which starts another city fetch.
                    info.isSelect = !info.isSelect;
                    adapter.selectItem(info, true);
                }
            });
        }

        @Override
        protected int resourceId() {
            return R.layout.item_popup_province;
        }
    }
}

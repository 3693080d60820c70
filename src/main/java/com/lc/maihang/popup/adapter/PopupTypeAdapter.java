/*
 * Adapter for the type popup list. Each row shows a TypeItemData title, and the selected row is
 * shown with main_color text. A row tap goes through selectItem, which clears isSelect on every
 * listed item, marks the tapped one, redraws the list and then passes the item to the callback
 * given at construction.
 */
package com.lc.maihang.popup.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.TypeItemData;
import com.fenrilio.helper.adapter.AppHolderAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.util.UtilAsyHandler;

public class PopupTypeAdapter extends AppHolderAdapter<TypeItemData, PopupTypeAdapter.ViewHolder> {

    private OnItemSeletcCallBack onItemSeletcCallBack;

    public PopupTypeAdapter(Context context, OnItemSeletcCallBack onItemSeletcCallBack) {
        super(context);
        this.onItemSeletcCallBack = onItemSeletcCallBack;
    }

    /**
     * doHandler resets all flags and marks the item, then doComplete redraws the list and calls
     * back. Example: with types P and Q and P selected, tapping Q leaves only Q flagged by the
     * time onItemClick runs with isShow true.
     */
    public void selectItem(final TypeItemData info, final boolean isShow) {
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
                PopupTypeAdapter.this.notifyDataSetChanged();
                onItemSeletcCallBack.onItemClick(info, isShow);
            }
        };
    }

    public interface OnItemSeletcCallBack {
        void onItemClick(TypeItemData info, boolean isShow);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<TypeItemData> {
        @BoundView(R.id.title_tv)
        private TextView titleTv;

        @BoundView(R.id.pop_type_layout)
        private View layout;
        private PopupTypeAdapter adapter;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
            this.adapter = (PopupTypeAdapter) adapter;
        }

        @Override
        protected void load(Context context, int position, View convertView, final TypeItemData info) {
            // Only the text colour shows the selection here. The row background is never changed
            // by this holder.
            if (info.isSelect) {
                titleTv.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                titleTv.setTextColor(context.getResources().getColor(R.color.text_black));
            }
            titleTv.setText(info.title);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This flip is overridden because selectItem always marks the tapped item
                    // true. A second tap on the selected row keeps it selected and still fires the
                    // callback.
                    info.isSelect = !info.isSelect;
                    adapter.selectItem(info, true);
                }
            });
        }

        @Override
        protected int resourceId() {
            return R.layout.item_popup_type;
        }
    }
}

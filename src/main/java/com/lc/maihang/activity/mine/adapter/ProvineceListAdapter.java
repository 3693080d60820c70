/*
 * Adapts a fixed list of AreaDataItem entries, given in the constructor, with the helper library's
 * holder adapter. Each row shows only the area name.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.AreaDataItem;
import com.fenrilio.helper.adapter.AppHolderAdapter;
import com.fenrilio.helper.bound.BoundView;

import java.util.List;

public class ProvineceListAdapter extends AppHolderAdapter<AreaDataItem, ProvineceListAdapter.ViewHolder> {

    public ProvineceListAdapter(Context context, List<AreaDataItem> data) {
        super(context, data);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<AreaDataItem> {

        @BoundView(R.id.item_provinece_list_name)
        private TextView name;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void load(Context context, int position, View v, AreaDataItem item) {
            name.setText(item.area_name);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_provinece_list;
        }
    }

}

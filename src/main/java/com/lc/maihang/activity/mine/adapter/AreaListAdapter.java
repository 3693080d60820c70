/*
 * Displays AreaDataItem entries in a list-style adapter where each row shows only the item's
 * area_name. The nested ViewHolder supplies the row layout through resourceId and fills its bound
 * TextView each time a row is loaded.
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

public class AreaListAdapter extends AppHolderAdapter<AreaDataItem,AreaListAdapter.ViewHolder> {

    public AreaListAdapter(Context context, List<AreaDataItem> datas) {
        super(context, datas);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<AreaDataItem>{
        /**
         * The annotation ties this field to the view with this id, so item_area_list must contain
         * a TextView with that id.
         */
        @BoundView(R.id.item_area_list_name)
        private TextView name;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void load(Context context, int position, View convertView, AreaDataItem model) {
            name.setText(model.area_name);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_area_list;
        }
    }
}

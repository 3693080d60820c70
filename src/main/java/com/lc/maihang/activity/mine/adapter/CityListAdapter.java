/*
 * Displays AreaDataItem entries as city rows, each showing just the item's area_name. The nested
 * ViewHolder names its row layout through resourceId and writes the name into the bound TextView
 * on every load.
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

public class CityListAdapter extends AppHolderAdapter<AreaDataItem,CityListAdapter.ViewHolder> {

    public CityListAdapter(Context context, List<AreaDataItem> datas) {
        super(context, datas);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<AreaDataItem>{
        /**
         * The annotation binds this field to the view with this id, so item_city_list must contain
         * a TextView with that id.
         */
        @BoundView(R.id.item_city_list_name)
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
            return R.layout.item_city_list;
        }
    }
}

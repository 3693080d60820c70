/*
 * List adapter for search history that turns each SearchModel into one item_search_history row
 * showing the model's title. The ViewHolder gets its TextView through @BoundView and sets the text
 * in load for each position it is given.
 */
package com.lc.maihang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.SearchModel;
import com.fenrilio.helper.adapter.AppHolderAdapter;
import com.fenrilio.helper.bound.BoundView;

import java.util.List;

public class SearchHistoryAdapter extends AppHolderAdapter<SearchModel, SearchHistoryAdapter.ViewHolder>{
    public SearchHistoryAdapter(Context context, List<SearchModel> list) {
        super(context, list);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<SearchModel> {

        @BoundView(R.id.search_history_name)
        private TextView name;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_search_history;
        }

        @Override
        protected void load(Context context, int position, View convertView, SearchModel search) {

            // The title is shown as it is, with no formatting.
            name.setText(search.title);

        }
    }
}

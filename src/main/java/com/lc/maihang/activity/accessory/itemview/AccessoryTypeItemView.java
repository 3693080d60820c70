/*
 * Draws the category section row: a horizontal strip of tabs above a grid of category cells, with
 * an empty view in place of the grid when it has no items. Clicks from both inner adapters go
 * through ItemClickListen. It marks the index on the tab adapter, then forwards the click to the
 * outer AccessoryAdapter's callback. The selected tab is copied from AccessoryAdapter.index, so
 * the outer setIndex redraws this row with the new tab.
 */
package com.lc.maihang.activity.accessory.itemview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.accessory.adapter.AccessoryAdapter;
import com.lc.maihang.activity.accessory.adapter.AccessoryTypeAdapter;
import com.lc.maihang.activity.accessory.adapter.TypeGridItemAdapter;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.view.CostomGridview;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

import java.util.List;

public class AccessoryTypeItemView extends AppRecyclerAdapter.ViewHolder<AccessoryTypeItem> {
    public AccessoryTypeItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @BoundView(R.id.item_type_gridview)
    private CostomGridview costomGridview;
    @BoundView(R.id.type_recyclerview)
    private RecyclerView recyclerView;
    private TypeGridItemAdapter gridItemAdapter;
    private AccessoryTypeAdapter typeAdapter;

    @BoundView(R.id.item_empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.item_emptydata_iv)
    private ImageView emptyImg;
    @BoundView(R.id.item_emptydata_tv)
    private TextView emptyTv;

    @Override
    public boolean reuse() {
        return true;
    }

    @Override
    public void load(int position, AccessoryTypeItem item) {
        Log.e("typeList-size", item.list.size() + "=======");

        // New inner adapters are built on every load, so the strip and grid always reflect this
        // item's lists.
        typeAdapter = new AccessoryTypeAdapter(context, new ItemClickListen());
        recyclerView.setLayoutManager(typeAdapter.horizontalLayoutManager(context));
        recyclerView.setAdapter(typeAdapter);
        typeAdapter.setList((List) item.list);
        // Copying the outer index keeps the selected tab when this row is rebuilt; the unchecked
        // cast requires the holder to sit in an AccessoryAdapter.
        typeAdapter.setIndex(((AccessoryAdapter)adapter).index);

        gridItemAdapter = new TypeGridItemAdapter(context, item.itemList, new ItemClickListen());
        costomGridview.setAdapter(gridItemAdapter);
        gridItemAdapter.notifyDataSetChanged();
        // The empty view's image and text are set on each load and appear only while the grid
        // adapter has no items.
        costomGridview.setEmptyView(emptyLayout);
        emptyImg.setImageResource(R.mipmap.icon_empty_car);
        emptyTv.setText("我们专供配件厂...");
    }

    @Override
    public int resourceId() {
        return R.layout.item_accessory_type_view;
    }

    private class ItemClickListen implements OnItemViewClickCallBack {

        @Override
        public void onItemViewClickCallBack(int index, String option, Object model) {
            // Grid cell taps also arrive here, so a grid position is stored as the tab index as
            // well.
            typeAdapter.setIndex(index);
            ((AccessoryAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(index, option, model);
        }
    }
}

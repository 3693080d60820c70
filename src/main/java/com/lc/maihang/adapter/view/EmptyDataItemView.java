/*
 * Fills a placeholder row shown when a list has no entries. It puts the model's message in the
 * text view and an image beside it, and resourceId gives the layout the adapter builds the row
 * from.
 */
package com.lc.maihang.adapter.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.adapter.item.EmptyDataItem;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class EmptyDataItemView extends AppRecyclerAdapter.ViewHolder<EmptyDataItem> {

    @BoundView(R.id.item_emptydata_tv)
    public TextView titleTv;
    @BoundView(R.id.item_emptydata_iv)
    private ImageView emptyIv;

    public EmptyDataItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override  // 还没有数据
    public void load(int position, EmptyDataItem model) {
        titleTv.setText(model.message);
        // A resId of 0 means no image was given, so the default empty picture is shown. For
        // example, resId 0 gives empty_iv_2, while any other value is used directly as the
        // drawable resource.
        if (model.resId == 0) {
            emptyIv.setImageResource(R.mipmap.empty_iv_2);
        } else {
            emptyIv.setImageResource(model.resId);
        }
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public int resourceId() {
        return R.layout.item_emptydata_view;
    }
}

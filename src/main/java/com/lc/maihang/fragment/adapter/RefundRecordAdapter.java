/*
 * Lays out a refund record as three kinds of row: a shop title row, one row per goods item and a
 * bottom totals row. Each item class is mapped to its own holder. The click callback passed in is
 * kept in a public field, which RecordGoodsItemView reads by casting its adapter.
 */
package com.lc.maihang.fragment.adapter;

import android.content.Context;

import com.lc.maihang.fragment.adapter.itemview.RecordGoodsItemView;
import com.lc.maihang.fragment.adapter.itemview.RecorderBottomItem;
import com.lc.maihang.fragment.adapter.itemview.RecorderBottomItemView;
import com.lc.maihang.fragment.adapter.itemview.RecorderShopTitleItem;
import com.lc.maihang.fragment.adapter.itemview.RecorderShopTitleItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.RefundRecordItem;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class RefundRecordAdapter extends AppRecyclerAdapter {
    public OnItemViewClickCallBack itemViewClickCallBack;

    public RefundRecordAdapter(Context context,OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack=itemViewClickCallBack;
        addItemHolder(RecorderShopTitleItem.class, RecorderShopTitleItemView.class);
        addItemHolder(RefundRecordItem.RecordItemGoodsData.class, RecordGoodsItemView.class);
        addItemHolder(RecorderBottomItem.class, RecorderBottomItemView.class);
    }

}

/*
 * Binds an information entry's title and describe text. Taps on the whole row go to the owning
 * CarInformationListAdapter's itemViewClickCallBack with position 0, the tag "百科详情" and the item.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.CarInformationListAdapter;
import com.lc.maihang.model.InformationListModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class InformationItemView extends AppRecyclerAdapter.ViewHolder<InformationListModel.InforItemData> {

    @BoundView(R.id.item_car_infor_layout)
    private LinearLayout inforLayout;
    @BoundView(R.id.item_car_infor_title_tv)
    private TextView titleTv;
    @BoundView(R.id.item_car_infor_content_tv)
    private TextView contentTv;

    public InformationItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_information_view;
    }

    @Override
    public void load(int position, final InformationListModel.InforItemData item) {
        titleTv.setText(item.title);
        contentTv.setText(item.describe);
        // The listener is replaced on every bind, so a tap reports the item bound last. The cast
        // requires the holder to belong to a CarInformationListAdapter.
        inforLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CarInformationListAdapter)adapter).itemViewClickCallBack.
                        onItemViewClickCallBack(0, "百科详情", item);
            }
        });
    }

    @Override
    public boolean reuse() {
        return false;
    }
}

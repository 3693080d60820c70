/*
 * Builds the right-hand pane of a car picker from three row kinds: a brand title row, car-type
 * rows and an empty-data placeholder. Each kind is bound by the holder registered for its class.
 * Title and car-type rows report taps through the adapter's public callback, and each passes its
 * own string tag. The receiver therefore tells the sources apart by tag and item type, because the
 * position argument is always 0.
 */
package com.lc.maihang.activity.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.adapter.item.EmptyDataItem;
import com.lc.maihang.adapter.view.EmptyDataItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.CarTypeItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class CarItemAdapter extends AppRecyclerAdapter {

    public OnItemViewClickCallBack itemViewClickCallBack;

    public CarItemAdapter(Context context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;

        // The order of registration does not choose the row kind; each item's class picks its
        // holder.
        addItemHolder(TypeTitleItem.class, TypeTitleItemView.class);
        addItemHolder(CarTypeItemData.class, CarTypeRightItemView.class);
        // EmptyDataItem rows fill the list when there is nothing to show, using a shared
        // placeholder view.
        addItemHolder(EmptyDataItem.class, EmptyDataItemView.class);
    }

    /**
     * Header data for the pane, holding an image address and a display name, both filled in by the
     * caller.
     */
    public static class TypeTitleItem extends AppRecyclerAdapter.Item {
        public String picUrl;
        public String name;
    }

    public static class TypeTitleItemView extends AppRecyclerAdapter.ViewHolder<TypeTitleItem> {

        @BoundView(R.id.item_car_right_img)
        private ImageView carImg;

        @BoundView(R.id.item_car_right_name_tv)
        private TextView carNameTv;

        @BoundView(R.id.item_car_right_top_layout)
        private LinearLayout topLayout;

        public TypeTitleItemView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_car_type_right_top_view;
        }

        @Override
        public void load(int position, final TypeTitleItem item) {
            carNameTv.setText(item.name);
            // Loads picUrl into the header image through the shared loader.
            GlideLoader.getInstance().get(context,item.picUrl,carImg);
            // The listener is reset on each bind so it carries the current item; it sends the
            // "rightTop" tag with the TypeTitleItem.
            topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CarItemAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "rightTop", item);
                }
            });
        }
    }

    public static class CarTypeRightItemView extends AppRecyclerAdapter.ViewHolder<CarTypeItemData> {

        @BoundView(R.id.itemview_car_right_img)
        private ImageView carTypeImg;

        @BoundView(R.id.itemview_car_right_name_tv)
        private TextView carTypeTv;

        @BoundView(R.id.itemview_car_right_layout)
        private LinearLayout carTypeLayout;

        public CarTypeRightItemView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_car_type_right_itemview;
        }

        /**
         * Binds the title and picture of a car type, then wires the whole row layout to the
         * callback.
         */
        @Override
        public void load(int position, final CarTypeItemData item) {
            carTypeTv.setText(item.title);
            GlideLoader.getInstance().get(context,item.picUrl,carTypeImg);
            // This listener sends the "rightItem" tag with the CarTypeItemData, and the position
            // is fixed at 0.
            carTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CarItemAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "rightItem", item);
                }
            });
        }
    }

}

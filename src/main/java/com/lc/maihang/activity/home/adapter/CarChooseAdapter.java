/*
 * Shows a car-type picker in which letter header rows and car-type rows share one RecyclerView.
 * Each row gets the holder registered for its item's class. The screen hands an
 * OnItemViewClickCallBack to the constructor. Car-type rows reach that callback by casting their
 * adapter back to CarChooseAdapter, so it must be set before any row is tapped.
 */
package com.lc.maihang.activity.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.CarTypeItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class CarChooseAdapter extends AppRecyclerAdapter {

    /**
     * Public so holders can reach it through the adapter cast; if it is null, tapping a car-type
     * row throws.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public CarChooseAdapter(Context context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;

        // Each registration ties an item class to the holder that inflates and binds it, so
        // LetterItem entries become headers and CarTypeItemData entries become car rows.
        addItemHolder(LetterItem.class, LetterView.class);
        addItemHolder(CarTypeItemData.class, CarTypeView.class);
    }

    /**
     * Header row item whose name is shown as given, with no formatting.
     */
    public static class LetterItem extends AppRecyclerAdapter.Item {
        public String name;

        public LetterItem(String name) {
            super();
            this.name = name;
        }
    }

    public static class LetterView extends AppRecyclerAdapter.ViewHolder<LetterItem> {

        @BoundView(R.id.item_car_tv_letter_tv)
        private TextView letterTv;

        @BoundView(isClick = true, value = R.id.item_car_letter_layout)
        private LinearLayout letterLayout;

        public LetterView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_car_type_letter;
        }

        @Override
        public void load(int position, LetterItem item) {
            // Only the text is bound; nothing here attaches a listener to the header layout.
            letterTv.setText(item.name);
        }
    }

    public static class CarTypeView extends AppRecyclerAdapter.ViewHolder<CarTypeItemData> {

        @BoundView(R.id.item_car_type_img)
        private ImageView carTypeImg;

        @BoundView(R.id.item_car_type_tv)
        private TextView carTypeTv;

        @BoundView(R.id.item_car_type_layout)
        private LinearLayout carTypeLayout;

        public CarTypeView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_car_type_itemview;
        }

        @Override
        public void load(int position, final CarTypeItemData item) {
            carTypeTv.setText(item.title);
            // Loads the picture from picUrl into the row's image view through the shared loader
            // instance.
            GlideLoader.getInstance().get(context,item.picUrl,carTypeImg);
            // A new listener is set on every bind, so a recycled view reports the item it now
            // shows; the position argument is always 0 and the string tag marks the source.
            carTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CarChooseAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "车型", item);
                }
            });
        }
    }

}

/*
 * Supplies a GridView with category cells, each an image and a title taken from the list. Every
 * cell is inflated fresh and passed through the screen scaling helper. A tap on the cell frame
 * reports the position, the option "配件分类item" and the cell's data to the callback. The list is
 * held by reference, so count and contents are read from whatever list is current when the grid
 * asks.
 */
package com.lc.maihang.activity.accessory.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.AccessoryBottomItemData;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class TypeGridItemAdapter extends BaseAdapter {
    private Context context;
    private OnItemViewClickCallBack onItemViewClickCallBack;
    private ArrayList<AccessoryBottomItemData> list = new ArrayList<>();

    /**
     * Swaps the reference without notifying; the grid shows the new list only after
     * notifyDataSetChanged.
     */
    public void setList(ArrayList<AccessoryBottomItemData> list) {
        this.list = list;
    }

    public TypeGridItemAdapter(Context context, ArrayList<AccessoryBottomItemData> list, OnItemViewClickCallBack onItemViewClickCallBack) {
        this.context = context;
        this.list = list;
        this.onItemViewClickCallBack = onItemViewClickCallBack;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AccessoryBottomItemData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call builds a new cell; passing false for attach lets
        // the GridView add the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_accessory_griditem_view, parent, false);
        // Scaling runs on the whole inflated tree before the children are looked up.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) itemView);
        final FrameLayout layout = (FrameLayout) itemView.findViewById(R.id.item_accessory_griditem_layout);
        ImageView bottomImg = (ImageView) itemView.findViewById(R.id.item_type_bottom_image);
        TextView bottomTv = (TextView) itemView.findViewById(R.id.item_type_bottom_tv);
        bottomTv.setText(list.get(position).title);
        GlideLoader.getInstance().get(context, list.get(position).picUrl, bottomImg);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("点了 ", position + "====");
                // The item is read from the list at tap time, so the callback gets whatever sits
                // at that position when the tap happens.
                onItemViewClickCallBack.onItemViewClickCallBack(position, "配件分类item",list.get(position));

            }
        });
        return itemView;
    }
}

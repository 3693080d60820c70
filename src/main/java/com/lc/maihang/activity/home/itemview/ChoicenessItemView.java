/*
 * Draws the four fixed picks tiles and connects each one to the adapter's click callback. Every
 * tile sends the same tag "车主精选" with a different label string as its payload, so the receiver
 * decides what to do from that label. Nothing is read from the bound item.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.HomeAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class ChoicenessItemView extends AppRecyclerAdapter.ViewHolder<ChoicenessItem> {

    @BoundView(R.id.item_choiceness_iv1)
    private ImageView choicenessImg1;

    @BoundView(R.id.item_choiceness_iv2)
    private ImageView choicenessImg2;

    @BoundView(R.id.item_choiceness_iv3)
    private ImageView choicenessImg3;

    @BoundView(R.id.item_choiceness_iv4)
    private ImageView choicenessImg4;

    public ChoicenessItemView(AppRecyclerAdapter adapter, Context _context, View itemView) {
        super(adapter, _context, itemView);
    }

    /**
     * Both parameters go unused, because the tiles are fixed and the same four listeners are
     * attached on every bind.
     */
    @Override
    public void load(int i, ChoicenessItem choicenessItem) {

        // Listeners are attached only when the adapter is a HomeAdapter; under any other adapter
        // this holder sets no click handling on the tiles.
        if (adapter instanceof HomeAdapter) {
            //认证车主
            choicenessImg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "车主精选", "认证车主");
                }
            });
            //4s保养
            choicenessImg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "车主精选", "4S保养");
                }
            });


            //查违章
            choicenessImg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "车主精选", "查违章");
                }
            });
            //用车百科
            choicenessImg4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "车主精选", "用车百科");
                }
            });

        }

    }

    @Override
    public int resourceId() {
        return R.layout.item_choiceness_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }
}

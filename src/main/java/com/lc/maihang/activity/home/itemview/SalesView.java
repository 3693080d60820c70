/*
 * Shows the notice titles of a SalesItem in an auto-scrolling vertical ticker, restarting it on
 * every load, and forwards any ticker tap to HomeAdapter's callback with the flag "热点". The ticker
 * is held in a static field, so the static stopAutoScroll can halt it without a holder reference.
 * Each load or bind overwrites that field, so it always points at the view of the most recently
 * bound SalesView.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.HomeAdapter;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class SalesView extends AppRecyclerAdapter.ViewHolder<SalesItem> {
    @BoundView(R.id.home_hot_more)
    private View more;
    @BoundView(R.id.home_hot_vertical_text)
    public static VerticalTextview verticalText;

    public SalesView(AppRecyclerAdapter recyclerAdapter, final Context context, View itemView) {
        super(recyclerAdapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_home_hot;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(final int position, final SalesItem item) {

        ArrayList<String> infos = new ArrayList<>();
        for (int i = 0; i < item.list.size(); i++) {
            infos.add(item.list.get(i).title);
        }
        // Stops the previous scroll and clears the ticker's children before the new list is set,
        // so each load starts from an empty ticker. Any exception thrown here is swallowed.
        try {
            verticalText.stopAutoScroll();
            verticalText.removeAllViews();
        }catch (Exception e){
        }

        verticalText.setTextList(infos);
        verticalText.setText(ScaleScreenHelperFactory.getInstance()
                .getWidthHeight(26),
                0,context.getResources().getColor(R.color.text_black));
        // Each title stays for 3000 ms, and the animation between titles takes 300 ms.
        verticalText.setTextStillTime(3000);
        verticalText.setAnimTime(300);
        verticalText.startAutoScroll();
        // Resizes each current child of the ticker through the scaling helper, using the same
        // value 26 as the text size.
        for (int i = 0; i < verticalText.getChildCount(); i++) {
            ScaleScreenHelperFactory.getInstance().loadViewSize(verticalText.getChildAt(i),26);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The tapped index is ignored: the callback always receives the whole SalesItem and this
        // row's position.
        verticalText.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                ((HomeAdapter)adapter).itemViewClickCallBack.onItemViewClickCallBack(position,"热点",item);
            }
        });

    }

    /**
     * The null check covers calls made before any SalesView has bound the static field.
     */
    public static void stopAutoScroll(){
        if (verticalText != null){
            verticalText.stopAutoScroll();
        }
    }
}

/*
 * Draws the home icon grid and a vertically scrolling ticker of hot items, and passes taps to
 * HomeAdapter's callback. Each load refills the static names list from item.salesItem.list and
 * restarts the ticker with those titles; when that list is empty it hides the hot layout instead.
 * verticalText and names are static, so all instances share one ticker reference and one title
 * list. The static stopAutoScroll lets other code halt the ticker without holding a reference to a
 * holder.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.HomeAdapter;
import com.lc.maihang.model.HomeIcon;
import com.lc.maihang.view.HomeGridIconView;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.pager.Carousel;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class HomeIconItemView extends AppRecyclerAdapter.ViewHolder<HomeIconItem> {

    @BoundView(R.id.home_icon_view)
    private HomeGridIconView iconView;
    /**
     * A static field shared by all instances of this holder; stopAutoScroll reaches the ticker
     * through it.
     */
    @BoundView(R.id.home_hot_vertical_text)
    public static VerticalTextview verticalText;

    @BoundView(R.id.home_hot_more)
    private View more;
    /**
     * The titles fed to the ticker. It is cleared and rebuilt on every load, and stopAutoScroll
     * uses its size to decide whether there is anything to stop.
     */
    public static ArrayList<String> names = new ArrayList<String>();
    @BoundView(R.id.hot_layout)
    private LinearLayout hotLayout;

    public HomeIconItemView(AppRecyclerAdapter adapter, Context _context, View itemView) {
        super(adapter, _context, itemView);
    }

    @Override
    public void load(final int position, final HomeIconItem item) {

        iconView.setItemList(item.list);

        // This holder must be used under a HomeAdapter, because the casts in its listeners are not
        // checked.
        iconView.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<HomeIcon>() {
            @Override
            public void onCarouselItemClick(final HomeIcon item) throws Exception {
                ((HomeAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "分类", item);
            }
        });
        // Cleared first so titles from an earlier bind never mix with this item's titles.
        names.clear();
        if (item.salesItem.list.size() > 0) {
            hotLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.salesItem.list.size(); i++) {
                names.add(item.salesItem.list.get(i).title);
            }

            // The previous scroll is stopped and the old child views removed before the new list
            // is set; any exception from this teardown is swallowed so the rest of the bind still
            // runs.
            try {
                verticalText.stopAutoScroll();
                verticalText.removeAllViews();
            } catch (Exception e) {

            }

            verticalText.setTextList(names);
            verticalText.setText(ScaleScreenHelperFactory.getInstance().getWidthHeight(26), 0, context.getResources().getColor(R.color.text_black));//设置属性
            verticalText.setTextStillTime(3000);//设置停留时长间隔
            verticalText.setAnimTime(300);//设置进入和退出的时间间隔
            verticalText.startAutoScroll();
            for (int i = 0; i < verticalText.getChildCount(); i++) {
                ScaleScreenHelperFactory.getInstance().loadViewSize(verticalText.getChildAt(i), 26);
            }
            hotLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "热点列表", "");

                }
            });
            verticalText.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                // index is used directly on item.salesItem.list; it lines up with names because
                // names was built from that list in the same order.
                @Override
                public void onItemClick(int index) {
                    //点击热点详情
                    ((HomeAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "热点详情", item.salesItem.list.get(index));
                }
            });

        } else {
            hotLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until a bind has filled names and the static view is set.
     */
    public static void stopAutoScroll() {
        if (names.size() > 0 && verticalText != null) {
            verticalText.stopAutoScroll();
        }
    }

    @Override
    public int resourceId() {
        return R.layout.item_home_icon_view;
    }

}

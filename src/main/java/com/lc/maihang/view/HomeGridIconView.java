/*
 * Paged icon grid for the home page, built on CarouselGroup. getPager makes each page a
 * four-column GridView, and getView turns each HomeIcon into a cell with its image and title.
 * getNum returns 8, so a page of 8 icons in four columns fills two rows. The dot indicator has no
 * autoplay and switches between the selected and gray drawables.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.HomeIcon;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.pager.CarouselGroup;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

/**
 * 首页viewpager里面的内容
 */

public class HomeGridIconView extends CarouselGroup<HomeIcon> {

    /**
     * iconImg and iconNameTv are reassigned for every cell, so once cells are built they point
     * only at the last cell created.
     */
    private ImageView iconImg;
    private TextView iconNameTv;
    private Context context;

    @Override
    protected GridView getPager(GridView g) {
        g.setNumColumns(4);
        return g;
    }

    public HomeGridIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected View getView(int position, HomeIcon object) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_icon, null);
        iconImg = (ImageView) view.findViewById(R.id.home_icon_img);
        iconNameTv = (TextView) view.findViewById(R.id.home_icon_tv);
        GlideLoader.getInstance().get(context, object.picUrl, iconImg);
        iconNameTv.setText(object.title);
        // Scales the whole cell to screen size before it goes to the grid; the returned view is
        // the one that is used.
        return ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
    }

    @Override
    protected View indicatorLayout(LinearLayout indicatorLayout) {

        int p = ScaleScreenHelperFactory.getInstance().getWidthHeight(8);
        indicatorLayout.setGravity(Gravity.CENTER);

        // 8 scaled units on the left, top and right, and 20 below, so the dots sit with extra
        // space under them.
        indicatorLayout.setPadding(
                p,
                p,
                p,
                ScaleScreenHelperFactory.getInstance().getWidthHeight(20)
        );

        return indicatorLayout;
    }

    @Override
    protected View indicator(View indicator) {
        // Dots are 8 units square (loadViewWidthHeight scales them); their left margin is 10
        // units and the first dot gets it too.
        indicator = ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(indicator, 8, 8);
        indicator = ScaleScreenHelperFactory.getInstance().loadViewMargin(indicator, 10, 0, 0, 0);
        return indicator;
    }

    @Override
    protected int getNum() {
        return 8;
    }

    @Override
    protected int indicatorOn() {
        return R.drawable.shap_indicator_selected;
    }

    @Override
    protected int indicatorOff() {
        return R.drawable.shap_indicator_gray;
    }

    @Override
    protected boolean isPlay() {
        return false;
    }
}

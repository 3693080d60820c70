/*
 * Home page banner carousel. Each HomeBanner becomes an ImageView stretched to fill its page and
 * loaded from picUrl, and autoplay is on. The indicator dots are centered with 15-unit padding,
 * are 10 units square with 5-unit side margins, and use the selected and normal indicator
 * drawables.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.maihang.R;
import com.lc.maihang.model.HomeBanner;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.pager.CarouselChild;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

/**
 * 首页自定义轮播广告view
 */

public class HomeAdvertView extends CarouselChild<HomeBanner> {

    private Context context;

    public HomeAdvertView(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
    }

    @Override
    protected View getView(HomeBanner bannerBean) {
        ImageView pic = new ImageView(getContext());
        pic.setScaleType(ImageView.ScaleType.FIT_XY);//拉伸铺满

        GlideLoader.getInstance().get(context, bannerBean.picUrl, pic);
        return pic;
    }

    @Override
    protected boolean isPlay() {
        return true;
    }

    @Override
    protected View indicatorLayout(LinearLayout layout) {
        // Same indicator layout and dot sizing as GoodAdvertView; only the on and off drawables
        // differ.
        layout.setGravity(Gravity.CENTER);
        ScaleScreenHelperFactory.getInstance().loadViewPadding(layout, 15, 15, 15, 15);
        return layout;
    }


    @Override
    protected View indicator(View indicator) {
        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(indicator, 10, 10);
        ScaleScreenHelperFactory.getInstance().loadViewMargin(indicator, 5, 0, 5, 0);
        return indicator;
    }

    @Override
    protected int indicatorOn() {
        return R.drawable.shap_indicator_selected;
    }

    @Override
    protected int indicatorOff() {
        return R.drawable.shap_indicator_normal;
    }
}

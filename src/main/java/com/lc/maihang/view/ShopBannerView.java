/*
 * Supplies CarouselChild with what the shop banner needs: one image view per ShopBannerData,
 * auto-play switched on, and the look of the indicator row and its dots. The base class calls
 * these hooks; this class keeps no state of its own.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.maihang.R;
import com.lc.maihang.model.ShopBannerData;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.pager.CarouselChild;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

/**
 * The shop page's banner: HomeAdvertView's carousel (auto-play, the same dots) over
 * ShopBannerData.img.
 */
public class ShopBannerView extends CarouselChild<ShopBannerData> {

    public ShopBannerView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    protected View getView(ShopBannerData bannerData) {
        // A new ImageView for each item; FIT_XY stretches the picture to fill the page without
        // keeping its aspect ratio, and GlideLoader loads img into it.
        ImageView pic = new ImageView(getContext());
        pic.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideLoader.getInstance().get(getContext(), bannerData.img, pic);
        return pic;
    }

    @Override
    protected boolean isPlay() {
        return true;
    }

    @Override
    protected View indicatorLayout(LinearLayout layout) {
        layout.setGravity(Gravity.CENTER);
        // Sizes go through ScaleScreenHelperFactory rather than raw pixels: 15 of padding on every
        // side of the centred dot row, and each dot 10 by 10 with 5 to its left and right.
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

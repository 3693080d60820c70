/*
 * The top image carousel on a goods detail page. Each PicItem becomes an inflated page with a
 * picture and a play icon, and a tap on either reports the item's position through
 * onItemClickCallBack. The play icon shows only on the item at position 0, and only when that item
 * has a non-empty videoUrl. Autoplay is on. The indicator dots are centered, use scaled sizes and
 * margins, and switch between the red and gray drawables.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.maihang.R;
import com.lc.maihang.fragment.adapter.itemview.GoodsAdverItem;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.pager.CarouselChild;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

/**
 * 商品详情顶部自定义广告
 */

public class GoodAdvertView extends CarouselChild<GoodsAdverItem.PicItem> {

    public onItemClickCallBack onItemClickCallBack;
    public Context context;

    public void setOnItemClickCallBack(onItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public GoodAdvertView(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
    }

    @Override
    protected View getView(final GoodsAdverItem.PicItem picBean) {
        View view = View.inflate(getContext(), R.layout.item_advertview, null);
        // The page is inflated with a null parent, so the XML root's layout params are not
        // applied. loadViewGroup then scales the inflated tree to the screen before its children
        // are looked up.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        ImageView pic = (ImageView) view.findViewById(R.id.item_goodadvert_iv);
        ImageView videoPlay = (ImageView) view.findViewById(R.id.item_goodadvert_play);
        // Example: position 0 with a videoUrl shows the icon, while position 0 without one, or any
        // later position, hides it. INVISIBLE hides the icon but keeps its space, unlike GONE.
        if (picBean.position == 0 && !TextUtils.isEmpty(picBean.videoUrl)) {
            videoPlay.setVisibility(View.VISIBLE);
        } else {
            videoPlay.setVisibility(View.INVISIBLE);
        }
        // Both listeners send the same position, so the owner cannot tell a play tap from a
        // picture tap. With no callback set, taps do nothing.
        videoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickCallBack != null)
                    onItemClickCallBack.onItemClick(picBean.position);
            }
        });
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickCallBack != null)
                    onItemClickCallBack.onItemClick(picBean.position);
            }
        });
        GlideLoader.getInstance().get(getContext(), picBean.picUrl, pic);
        return view;
    }


    @Override
    protected View indicatorLayout(LinearLayout layout) {
        layout.setGravity(Gravity.CENTER);
        // Centers the dot row with 15 scaled units of padding on every side.
        ScaleScreenHelperFactory.getInstance().loadViewPadding(layout, 15, 15, 15, 15);
        return layout;
    }


    @Override
    protected View indicator(View indicator) {
        // Each dot is 10 units square with 5 units on the left and right, so neighbouring dots sit
        // 10 units apart.
        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(indicator, 10, 10);
        ScaleScreenHelperFactory.getInstance().loadViewMargin(indicator, 5, 0, 5, 0);
        return indicator;
    }

    @Override
    protected int indicatorOn() {
        return R.drawable.shape_circle_red;
    }

    @Override
    protected int indicatorOff() {
        return R.drawable.shape_gray_circular;
    }

    @Override
    protected boolean isPlay() {
        return true;
    }

    public interface onItemClickCallBack {
        void onItemClick(int index);
    }
}

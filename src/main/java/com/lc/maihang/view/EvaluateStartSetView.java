/*
 * A tappable five-star rating input built on AppStart. It supplies the selected and unselected
 * icons, a maximum of 5 and isClick true. It also sizes each star view through getView before
 * AppStart uses it.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.maihang.R;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.view.AppStart;

/**
 * 自定义评论星星
 */

public class EvaluateStartSetView extends AppStart {

    public EvaluateStartSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int selectYes() {
        return R.mipmap.good_details_collect_selected;
    }

    @Override
    protected int selectNo() {
        return R.mipmap.good_details_collect;
    }

    @Override
    protected int max() {
        return 5;
    }

    @Override
    protected boolean isClick() {
        return true;
    }

    @Override
    protected View getView(View view) {
        // Each star is 36 units square with a 15-unit right margin, and getWidthHeight converts
        // both to the current screen scale. Every star, including the last, gets the same margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScaleScreenHelperFactory.getInstance().getWidthHeight(36),ScaleScreenHelperFactory.getInstance().getWidthHeight(36));
        params.rightMargin = ScaleScreenHelperFactory.getInstance().getWidthHeight(15);
        view.setLayoutParams(params);
        return view;
    }
}

/*
 * A display-only five-star score on AppStart. It has the same structure as EvaluateStartSetView
 * but returns isClick false and uses smaller stars with different icons.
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
 * 评论星星数
 */

public class EvaluateStartView extends AppStart {

    private LinearLayout.LayoutParams params;

    public EvaluateStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int selectYes() {
        return R.mipmap.evaluate_start_on;
    }

    @Override
    protected int selectNo() {
        return R.mipmap.evaluate_start_off;
    }

    @Override
    protected int max() {
        return 5;
    }

    @Override
    protected boolean isClick() {
        return false;
    }

    @Override
    protected View getView(View view) {
        // Each call replaces the params field with a new object, so the stars never share one
        // LayoutParams and the field only keeps the latest. Stars are 20 units square with a
        // 5-unit right margin.
        params = new LinearLayout.LayoutParams(ScaleScreenHelperFactory.getInstance().getWidthHeight(20),ScaleScreenHelperFactory.getInstance().getWidthHeight(20));
        params.setMargins(0,0,ScaleScreenHelperFactory.getInstance().getWidthHeight(5),0);
        view.setLayoutParams(params);
        return view;
    }
}

/*
 * Supplies a navigator with its page count, one title view per index, and the single indicator
 * drawn under the titles.
 */
package com.lc.maihang.indicator;

import android.content.Context;

/**
 * 文件描述：为 CommonNavigator 提供标题和指示器
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}

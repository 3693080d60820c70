/*
 * Binds an IntegralGoodData row by handing its url to a WebViewItemView built over the same row
 * view, so that holder does the rendering. This class only supplies the layout and turns one item
 * type into the other.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.view.View;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.itemview.WebViewItem;
import com.lc.maihang.activity.home.itemview.WebViewItemView;
import com.lc.maihang.model.IntegralGoodData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

/**
 * The points goods' detail page (IntegralGoodData.url), shown the way WebViewItemView shows a
 * page, which does the work on the same row view.
 */
public class IntegralGoodDetailsView extends AppRecyclerAdapter.ViewHolder<IntegralGoodData> {
    private WebViewItemView webViewItemView;

    public IntegralGoodDetailsView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        webViewItemView = new WebViewItemView(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_webview;
    }

    @Override
    public void load(int position, IntegralGoodData item) {
        // A fresh WebViewItem is made on every bind and carries only the url as its content; no
        // other field is set.
        WebViewItem webViewItem = new WebViewItem();
        webViewItem.content = item.url;
        webViewItemView.load(position, webViewItem);
    }
}

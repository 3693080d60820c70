/*
 * Binds a title and content pair from a TextItem into the first text row layout. The content is
 * coloured with the item's colour resource or a gray default.
 */
package com.lc.maihang.activity.order.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class TextItemView extends AppRecyclerAdapter.ViewHolder<TextItem> {
    @BoundView(R.id.item_text_title_tv)
    private TextView textTv;
    @BoundView(R.id.item_text_content_tv)
    private TextView contentTv;

    public TextItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_text_itemview;
    }

    @Override
    public void load(int position, TextItem item) {
        textTv.setText(item.title);
        // contentColor holds a colour resource id, and 0 means unset and falls back to text_gray.
        // Each bind therefore sets a colour explicitly, so none carries over from a previous item.
        if (item.contentColor!=0){
            contentTv.setTextColor(context.getResources().getColor(item.contentColor));
        }else {
            contentTv.setTextColor(context.getResources().getColor(R.color.text_gray));
        }
        contentTv.setText(item.content);
    }

    @Override
    public boolean reuse() {
        return false;
    }
}

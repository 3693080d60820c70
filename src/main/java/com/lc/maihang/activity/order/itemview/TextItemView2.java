/*
 * Same binding as TextItemView but against the second text layout and its own title and content
 * ids, so a TextItem can be drawn in either style.
 */
package com.lc.maihang.activity.order.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class TextItemView2 extends AppRecyclerAdapter.ViewHolder<TextItem> {
    @BoundView(R.id.item_text_title_tv2)
    private TextView textTv;
    @BoundView(R.id.item_text_content_tv2)
    private TextView contentTv;

    public TextItemView2(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_text_itemview2;
    }

    @Override
    public void load(int position, TextItem item) {
        textTv.setText(item.title);
        // A non-zero contentColor is resolved as a colour resource; 0 falls back to text_gray, so
        // every bind sets the content colour.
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

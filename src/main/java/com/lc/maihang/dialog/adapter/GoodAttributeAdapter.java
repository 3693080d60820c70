/*
 * Shows product attribute groups: each row sets a GoodAttributeEntity's title and hands its list
 * to a GoodAttributeView. A tap on any attribute in that view calls the adapter's onSelected, so a
 * subclass reacts to selection by overriding that method.
 */
package com.lc.maihang.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.GoodAttributeEntity;
import com.lc.maihang.view.GoodAttributeView;
import com.fenrilio.helper.adapter.AppHolderAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.view.line.RadioLineView;

public class GoodAttributeAdapter<T, H extends AppHolderAdapter.ViewHolder<T>> extends AppHolderAdapter<T, H> {

    public GoodAttributeAdapter(Context context) {
        super(context);
    }

    /**
     * Reached from the holder on every attribute tap. The body here does nothing, so any reaction
     * has to come from an override.
     */
    public void onSelected(){

    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<GoodAttributeEntity>{


        @BoundView(R.id.good_attribute_title)
        private TextView title;

        @BoundView(R.id.good_attribute_attribute_view)
        private GoodAttributeView goodAttributeView;

        protected ViewHolder(AppHolderAdapter appHolderAdapter) {
            super(appHolderAdapter);
        }

        @Override
        protected void load(Context context, int position, View v, GoodAttributeEntity item) {
            title.setText(item.title);
            goodAttributeView.setItem(item.list);
            // The listener casts the holder's adapter to GoodAttributeAdapter, so using this
            // holder under another adapter type throws ClassCastException on the first tap.
            goodAttributeView.setOnItemClickListener(new RadioLineView.OnItemClickListener<GoodAttributeEntity.Attribute>() {
                @Override
                public GoodAttributeEntity.Attribute onItemClick(View view, GoodAttributeEntity.Attribute attribute) {
                    ((GoodAttributeAdapter)appHolderAdapter).onSelected();
                    return null;
                }
            });
        }

        @Override
        protected int resourceId() {
            return R.layout.item_good_attribute;
        }
    }
}

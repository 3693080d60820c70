/*
 * A row of selectable attribute chips for a product, built on RadioLineView. Each Attribute
 * becomes an inflated text chip showing its attribute string. The onOn hook restyles a chip as
 * selected, with white text on yellow, and the onOff hook as unselected, with black text on gray.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.GoodAttributeEntity;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.view.line.RadioLineView;

/**
 * 属性view
 */

public class GoodAttributeView extends RadioLineView<GoodAttributeEntity.Attribute> {

    private LayoutInflater layoutInflater;

    public GoodAttributeView(Context context, AttributeSet set) {
        super(context, set);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected View getView(GoodAttributeEntity.Attribute item) {
        // Inflated with no parent, so the chip has no layout params from the XML root. The next
        // lines scale it and then give it params explicitly.
        View view = layoutInflater.inflate(R.layout.item_attribute, null);
        view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        // MarginLayoutParams, wrap-content in both directions, so the containing line can size the
        // chip to its text and apply margins to it.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        TextView name = (TextView) view.findViewById(R.id.attribute_text);
        name.setText(item.attribute);
        return view;
    }

    @Override
    protected void onOn(View view) {
        // onOn and onOff both look up the same text view inside the chip created by getView. The
        // view passed in must therefore come from getView.
        TextView name = (TextView) view.findViewById(R.id.attribute_text);
        name.setTextColor(getResources().getColor(R.color.white));
        name.setBackgroundResource(R.drawable.shape_yellow_solid_corners);
    }

    @Override
    protected void onOff(View view) {
        TextView name = (TextView) view.findViewById(R.id.attribute_text);
        name.setTextColor(getResources().getColor(R.color.text_black));
        name.setBackgroundResource(R.drawable.shape_gray_solid_corners);
    }
}

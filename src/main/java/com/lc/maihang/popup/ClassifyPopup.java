/*
 * Shows a grid of HomeIcon entries in a popup and hands the tapped entry back to the caller. The
 * constructor puts a PopupClassifyAdapter into the bound grid. A tap travels from the adapter's
 * select callback to onItemClickCallBack and then closes the popup. The grid stays empty until
 * load passes a list to the adapter, and load can be called again with a new list.
 */
package com.lc.maihang.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lc.maihang.R;
import com.lc.maihang.base.BasePopup;
import com.lc.maihang.model.HomeIcon;
import com.lc.maihang.popup.adapter.PopupClassifyAdapter;
import com.fenrilio.helper.bound.BoundView;

import java.util.List;

/**
 *分类选择的弹出页面
 */
public class ClassifyPopup extends BasePopup {

    public OnItemClickCallBack onItemClickCallBack;
    @BoundView(R.id.popup_classify_layout)
    private LinearLayout classifyLayout;
    @BoundView(R.id.popup_classify_gridvieww)
    private GridView gridView;
    private PopupClassifyAdapter popupClassifyAdapter;

    /**
     * gridView is used right after super(), so this relies on the base class having inflated
     * popup_classify and bound the annotated views by then. Focus and outside touch are turned off
     * here, while the type and city popups turn both on.
     */
    public ClassifyPopup(Context context, final OnItemClickCallBack onItemClickCallBack) {
        super(context, R.layout.popup_classify);
        this.onItemClickCallBack = onItemClickCallBack;
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        popupClassifyAdapter = new PopupClassifyAdapter(context, new PopupClassifyAdapter.OnItemSeletcCallBack() {
            @Override
            public void onItemClick(HomeIcon classifyData, boolean isShow) {


                // The adapter's isShow flag is dropped and only the item is passed on. The
                // caller's callback runs before dismiss.
                onItemClickCallBack.onItemClick(classifyData);
                dismiss();
            }
        });
        gridView.setAdapter(popupClassifyAdapter);
    }

    public void load(List<HomeIcon> data) {
        popupClassifyAdapter.setList(data);
    }

    public interface OnItemClickCallBack {
        void onItemClick(HomeIcon classifyData);
    }
}

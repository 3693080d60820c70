/*
 * Popup list of TypeItemData options that reports the tapped option to the caller and then closes.
 * It is built the same way as the classify popup, but with a ListView and PopupTypeAdapter, and
 * with focus and outside touch turned on. Rows appear only after load passes a list to the
 * adapter. A tap goes to the adapter callback, then to onItemClickCallBack, then to dismiss.
 */
package com.lc.maihang.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ListView;

import com.lc.maihang.R;
import com.lc.maihang.base.BasePopup;
import com.lc.maihang.model.TypeItemData;
import com.lc.maihang.popup.adapter.PopupTypeAdapter;
import com.fenrilio.helper.bound.BoundView;

import java.util.List;

/**
 *类型选择的弹出页面
 */
public class TypeNewPopup extends BasePopup {

    public OnItemClickCallBack onItemClickCallBack;
    @BoundView(R.id.type_listview)
    private ListView listView;
    private PopupTypeAdapter popupTypeAdapter;

    public TypeNewPopup(Context context, final OnItemClickCallBack onItemClickCallBack) {
        super(context, R.layout.popup_type);
        this.onItemClickCallBack = onItemClickCallBack;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        popupTypeAdapter = new PopupTypeAdapter(context, new PopupTypeAdapter.OnItemSeletcCallBack() {
            @Override
            public void onItemClick(TypeItemData classifyData, boolean isShow) {


                // The isShow flag is not forwarded. The caller's callback runs before the popup is
                // dismissed.
                onItemClickCallBack.onItemClick(classifyData);
                dismiss();
            }
        });
        listView.setAdapter(popupTypeAdapter);
    }

    public void load(List<TypeItemData> data) {
        popupTypeAdapter.setList(data);
    }

    public interface OnItemClickCallBack {
        void onItemClick(TypeItemData classifyData);
    }
}

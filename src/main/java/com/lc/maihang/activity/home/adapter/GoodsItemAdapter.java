/*
 * Lists goods with GoodsItemView. It also exposes a show flag and a membership identity string
 * that the caller sets and reads through plain accessors.
 */
package com.lc.maihang.activity.home.adapter;

import com.lc.maihang.activity.home.itemview.GoodsItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.GoodsItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class GoodsItemAdapter extends AppRecyclerAdapter {

    /**
     * Starts as true until setShow changes it.
     */
    public boolean isShow = true;
    public void setShow(boolean isShows) {
        this.isShow = isShows;
    }

    /**
     * Defaults to "1" until setVipIdentity is called; this class does not check the value.
     */
    public String vip_identity = "1";
    public void setVipIdentity(String vip_identity) {
        this.vip_identity = vip_identity;
    }

    public String getVipIdentity() {
        return vip_identity;
    }

    /**
     * Public and set only in the constructor.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public GoodsItemAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack){
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;
        addItemHolder(GoodsItemData.class,GoodsItemView.class);
    }

}

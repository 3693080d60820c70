/*
 * BaseQuickAdapter that renders FriendsModel friend entries and draws an index-letter header above
 * the first entry of each letter group. On each bind, convert compares the row's adapter position
 * with getPositionForSection, which scans the data for the first entry sharing that first letter.
 */
package com.lc.maihang.activity.contacts.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.maihang.R;
import com.lc.maihang.model.FriendsModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class FriendsAdapter extends BaseQuickAdapter<FriendsModel.DataBeanX.DataBean,BaseViewHolder> {


    public FriendsAdapter(@Nullable List<FriendsModel.DataBeanX.DataBean> data) {
        super(R.layout.item_friends_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendsModel.DataBeanX.DataBean item) {
        // Runs each row's view group through the screen scale helper on every bind, before any
        // field is filled.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) helper.itemView);
        // Headers rely on the data being grouped by first letter: with letters A, A, B the scan
        // returns 0 for A and 2 for B, so rows 0 and 2 show headers and row 1 hides its header
        // with GONE.
        String currentLetter = item.getFirstLetter();
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (helper.getAdapterPosition() == getPositionForSection(currentLetter)) {
           helper.setGone(R.id.item_letter_layout,true);
           helper.setText(R.id.item_tv_letter_tv,item.getFirstLetter());
        } else {
            helper.setGone(R.id.item_letter_layout,false);
        }
        GlideLoader.getInstance().get(mContext,item.getAvatar(),(RoundedImageView) helper.getView(R.id.item_friend_avatar));
        helper.setText(R.id.item_friend_name_tv,item.getNickname());
    }


    /**
     * 获取首字母出现位置
     */
    public int getPositionForSection(String strA) {
        // Case-insensitive linear scan that returns the first matching index, or -1 when nothing
        // matches; every bind pays a full scan, and a null strA throws.
        for (int i = 0; i < getData().size(); i++) {
            String inxtences = getData().get(i).getFirstLetter();
            if(strA.equalsIgnoreCase(inxtences))
            return i;
        }
        return -1;
    }
}

/*
 * Lists cities grouped by the first letter of their pinyin. A letter header is shown only on the
 * first row of each group. Each bind looks up where the item's letter first occurs in the data,
 * and the header is made visible only when that index equals the row's position.
 */
package com.lc.maihang.activity.home.adapter;

import android.util.Log;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.maihang.R;
import com.lc.maihang.model.CityModel;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class HomeCityAdapter extends BaseQuickAdapter<CityModel.CityItemData, BaseViewHolder> {

    public HomeCityAdapter(List<CityModel.CityItemData> list) {
        super(R.layout.item_city_layout,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityModel.CityItemData item) {
        // Passes the row's views to the screen-scaling helper before binding.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) helper.itemView);
        //获取拼音的首字母
        String sortString =item.getFirstLetter();
        Log.e("首字母",sortString + "---");

        // For example, with letters A, A, B, row 1 finds the first A at index 0 and hides its
        // header, while row 2 finds the first B at 2 and shows one.
        int  section = helper.getAdapterPosition();
        int section2 = getPositionForSection(sortString);

        if (section == section2){
            helper.setText(R.id.item_city_tv_letter_tv,item.getFirstLetter());
            // With true, setGone makes the header visible; with false, it removes the header from
            // the layout.
            helper.setGone(R.id.item_city_letter_layout,true);
        }else {
            helper.setGone(R.id.item_city_letter_layout,false);
        }
        helper.setText(R.id.item_city_name_tv,item.area_name);
    }

   /**
    * A linear scan on each call, returning the first match regardless of case, or -1 when no entry
    * has that letter. A null sortString throws.
    */
   public int getPositionForSection(String sortString) {
        for (int i = 0; i < getData().size(); i++) {
            String sortStr = getData().get(i).getFirstLetter();
            if (sortString.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }

        return -1;
    }
}

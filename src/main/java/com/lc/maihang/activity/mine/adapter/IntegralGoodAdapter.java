/*
 * Shows the goods that can be bought with points. The adapter has two row types: IntergalBeanData
 * entries are drawn by IntegralGoodView and IntegralGoodData entries by IntegralGoodDetailsView.
 * IntegralGoodView loads the picture with GlideLoader, shows the title and the point price, and
 * shows the market price struck through. IntegralGoodItem is a serializable data holder with the
 * same kind of fields, but it is not registered as a row type here.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.IntegralGoodData;
import com.lc.maihang.model.IntergalBeanData;
import com.lc.maihang.utils.MoneyUtils;
import com.lc.maihang.view.IntegralGoodDetailsView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

import java.io.Serializable;

public class IntegralGoodAdapter extends AppRecyclerAdapter {
    public IntegralGoodAdapter(Context context) {
        super(context);
        addItemHolder(IntergalBeanData.class, IntegralGoodView.class);
        // The data object's class picks the row view, so a list can mix both kinds of entry.
        addItemHolder(IntegralGoodData.class, IntegralGoodDetailsView.class);
    }

    public static class IntegralGoodView extends AppRecyclerAdapter.ViewHolder<IntergalBeanData> {

        @BoundView(R.id.ittegral_good_picurl)
        private ImageView picurl;
        @BoundView(R.id.ittegral_good_title)
        private TextView title;
        @BoundView(R.id.ittegral_good_integral)
        private TextView intergal;
        @BoundView(R.id.ittegral_good_price)
        private TextView price;

        public IntegralGoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            // The strike-through flag is set once, when the holder is made, rather than in load,
            // so it stays on for every item this holder later shows. Any exception from these two
            // calls is caught and ignored.
            try {
                price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线--删除线
                price.getPaint().setAntiAlias(true);//抗锯齿
            } catch (Exception e) {
            }
        }


        @Override
        public int resourceId() {
            return R.layout.item_integral_good;
        }

        @Override
        public void load(int position, IntergalBeanData item) {
            GlideLoader.getInstance().get(context, item.picUrl, picurl);
            title.setText(item.title);
            // The point price comes from item.price, prefixed with the points label and passed
            // through MoneyUtils.setIntegral. The market price below comes from item.market_price.
            intergal.setText(MoneyUtils.setIntegral("积分 " + item.price));
            price.setText("¥" + item.market_price);
        }


    }


    /**
     * It is declared as Serializable so that it can be carried in an Intent extra. It is not added
     * with addItemHolder, so it cannot appear as a row in this adapter.
     */
    public static class IntegralGoodItem extends Item implements Serializable {
        public String id;
        public String title;
        public String picUrl;
        public String content;
        public String market_price;
        public String price;
        public String create_time;
        public int number;
    }
}

/*
 * Binds one market listing to a row: the title, a district/kilometre/registration line joined with
 * Chinese suffixes, a Glide-loaded picture, a price scaled to units of ten thousand when it is
 * large, and a sales count. Tapping the row passes the item to the owning MarketListAdapter's
 * click callback with the flag "商品详情".
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.MarketListAdapter;
import com.lc.maihang.model.MarketItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.util.UtilFormat;

import java.text.DecimalFormat;

public class MarketItemView extends AppRecyclerAdapter.ViewHolder<MarketItemData> {

    @BoundView(R.id.item_market_goods_img)
    public ImageView goodsImg;
    @BoundView(R.id.item_market_goods_title_tv)
    private TextView titleTv;
    @BoundView(R.id.item_market_message_tv)
    private TextView describeTv;
    @BoundView(R.id.item_market_goods_price_tv)
    private TextView priceTv;
    @BoundView(R.id.item_market_goods_sales_tv)
    private TextView salesTv;
    @BoundView(R.id.item_market_goods_layout)
    public LinearLayout goodsLayout;

    private String price = "";
    private String carsales_district="";
    private String carsales_kilome="";
    private String carsales_catime="";

    public MarketItemView(AppRecyclerAdapter recyclerAdapter, Context context, View itemView) {
        super(recyclerAdapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_market_goods_view;
    }

    @Override
    public void load(int position, final MarketItemData item) {

        titleTv.setText(item.title);
        describeTv.setText(item.carsales_district+"市"+"/"+item.carsales_kilome+"公里"+"/"+item.carsales_catime+"上牌");
        GlideLoader.getInstance().get(context,item.picUrl,goodsImg);

        // An empty or null price leaves priceTv as it was, so a recycled row can keep the text it
        // showed last. A non-numeric price makes Float.valueOf throw a NumberFormatException.
        if (!TextUtils.isEmpty(item.price)){

            // A price above 9999.99 is divided by 10000 and shown with the 万 suffix. For example,
            // "125000" gives 12.5, which formatPrice formats and the row shows as ¥…万.
            if (Float.valueOf(item.price) > 9999.99f){
                Math.round(Float.valueOf(item.price)/10000);
                DecimalFormat df= new DecimalFormat("0.00");
                String str = UtilFormat.getInstance().formatPrice(Float.valueOf(Float.valueOf(item.price)/10000));
                priceTv.setText("¥"+str+"万");
            }else {
                // A smaller price shows the raw string unchanged, so "8800" shows as ¥8800.
                priceTv.setText("¥"+item.price);
            }
        }
        // String concatenation turns a null sale_number into the text "销量null".
        salesTv.setText("销量"+item.sale_number);

        goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof check makes a tap do nothing when this holder sits in any other
                // adapter. The position is always sent as 0, so the receiver can tell rows apart
                // only by the item.
                if(adapter instanceof MarketListAdapter){
                    ((MarketListAdapter)adapter).itemViewClickCallBack.onItemViewClickCallBack(0,"商品详情",item);
                }
            }
        });

    }


}

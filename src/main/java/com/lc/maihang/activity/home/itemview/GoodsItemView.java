/*
 * Draws one goods grid cell: image, title, price and sales count, plus a recommend badge whose
 * visibility follows the adapter's isShow flag. The price shown depends on the viewer: the uid
 * stored in BaseApplication.BasePreferences and the adapter's getVipIdentity() choose between
 * price, price_vip and price_svip. Tapping the cell sends the item to GoodsItemAdapter's callback
 * with the tag "商品详情".
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.GoodsItemAdapter;
import com.lc.maihang.model.GoodsItemData;
import com.lc.maihang.utils.MoneyUtils;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class GoodsItemView extends AppRecyclerAdapter.ViewHolder<GoodsItemData> {

    @BoundView(R.id.item_gridview_goods_img)
    public ImageView goodsImg; //商品图片

    @BoundView(R.id.item_gridview_goods_title_tv)
    private TextView titleTv; //商品标题

    @BoundView(R.id.item_gridview_goods_price_tv)
    private TextView priceTv; //商品价格

    @BoundView(R.id.item_gridview_goods_sales_tv)
    private TextView salesTv; //商品销量

    @BoundView(R.id.item_gridview_goods_layout)
    public LinearLayout goodsLayout;

    @BoundView(R.id.item_goods_recommend_img)
    public ImageView recommendImg;
    /**
     * Holds the price tier chosen in load until it is formatted into priceTv.
     */
    private float goods_price;

    public GoodsItemView(AppRecyclerAdapter adapter, Context _context, View itemView) {
        super(adapter, _context, itemView);
    }

    @Override
    public void load(int i, final GoodsItemData item) {

        if (adapter instanceof GoodsItemAdapter) {

            if (((GoodsItemAdapter) adapter).isShow) {
                recommendImg.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the badge's space, so cells keep the same layout
                // whether or not the badge shows.
                recommendImg.setVisibility(View.INVISIBLE);
            }
        }

        titleTv.setText(item.title);
        GlideLoader.getInstance().get(context, item.thumb_img, goodsImg);

        // An empty uid (logged out) or identity "1" uses the base price, "2" uses price_vip and
        // "3" uses price_svip. The uid test comes first, so a logged-out viewer sees the base
        // price whatever identity the adapter reports.
        if (BaseApplication.BasePreferences.readUid().equals("") || ((GoodsItemAdapter) adapter).getVipIdentity().equals("1")) {
            //用户未登录或普通用户
            goods_price = item.price;
        } else if (((GoodsItemAdapter) adapter).getVipIdentity().equals("2")) {
            goods_price = item.price_vip;
        } else if (((GoodsItemAdapter) adapter).getVipIdentity().equals("3")) {
            goods_price = item.price_svip;
        }

        // MoneyUtils formats the price with 2 as the digit count, and the result is prefixed with
        // ¥.
        priceTv.setText("¥" + MoneyUtils.setFloatToString(goods_price, 2));
        salesTv.setText("销量" + item.sale_number);
        goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter instanceof GoodsItemAdapter) {
                    ((GoodsItemAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "商品详情", item);
                }
            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_gridview_goods_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }
}

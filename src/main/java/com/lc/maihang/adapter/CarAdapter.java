/*
 * Drives the shopping-cart list: shop header rows, goods rows, an empty-cart row, an overflow row
 * and a shared GoodsItem row, each tied to its holder in the constructor. Shop and goods rows bind
 * through the AppCarAdapter base, whose load gets a delete flag that switches between browse mode
 * (selection state, price, tap to open details) and edit mode (delete state, quantity stepper,
 * attribute edit). Quantity and attribute changes go through the two request objects held as
 * adapter fields. Holders set type and id on them and call execute with the GoodItem; the
 * callbacks then update that item and redraw the list, or open an attribute dialog.
 */
package com.lc.maihang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.NormalGoodsDetailActivity;
import com.lc.maihang.activity.ShopInfoActivity;
import com.lc.maihang.activity.accessory.AccessoriesShopInfoActivity;
import com.lc.maihang.adapter.item.GoodsItem;
import com.lc.maihang.adapter.view.GoodsView;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.MemberShoppingCartCartAttrGet;
import com.lc.maihang.conn.MemberShoppingCartCartReduceGet;
import com.lc.maihang.dialog.GoodsAttrDialog;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.GoodsDetailsModel;
import com.lc.maihang.model.ShopCarGoodsAttrModel;
import com.lc.maihang.model.ShopItemData;
import com.lc.maihang.utils.MoneyUtils;
import com.lc.maihang.view.CheckView;
import com.fenrilio.helper.adapter.AppCarAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilFormat;
import com.fenrilio.helper.util.UtilToast;

public class CarAdapter extends AppCarAdapter {
    /**
     * Click callback handed in by the constructor's caller and kept public on the adapter.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public CarAdapter(Context context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;
        addItemHolder(EmptyItem.class, EmptyView.class);
        addItemHolder(ShopItem.class, ShopView.class);
        addItemHolder(GoodItem.class, GoodView.class);
        addItemHolder(OverflowItem.class, OverflowView.class);
        addItemHolder(GoodsItem.class, GoodsView.class);
    }

    /**
     * Marker item with no data; its holder only inflates the empty-cart layout and binds nothing.
     */
    public static class EmptyItem extends Item {

    }

    public static class EmptyView extends ViewHolder<EmptyItem> {

        public EmptyView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, EmptyItem emptyItem) {

        }

        @Override
        public int resourceId() {
            return R.layout.view_asy_car_nothing;
        }

    }

    /**
     * Marker item with no fields; OverflowView just inflates item_car_details_overflow.
     */
    public static class OverflowItem extends Item {

    }

    public static class OverflowView extends ViewHolder<OverflowItem> {

        public OverflowView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, OverflowItem emptyItem) {
        }

        @Override
        public int resourceId() {
            return R.layout.item_car_details_overflow;
        }

    }

    /**
     * Shop header data; shop_type picks the page a tap opens, "2" leading to the accessories shop
     * page and any other value to the regular shop page.
     */
    public static class ShopItem extends AppCarAdapter.ShopItem {
        public String title;//店铺名称
        public String shop_id;
        public String shop_type;

    }

    public static class ShopView extends AppCarAdapter.ShopViewHolder<ShopItem> {
        @BoundView(R.id.car_shop_check_layout)
        private View layout;
        @BoundView(R.id.car_shop_check)
        private CheckView check;
        @BoundView(R.id.car_shop_name)
        private TextView name;

        public ShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        /**
         * The delete flag decides which state the check box mirrors: isDelete in edit mode,
         * isSelect otherwise.
         */
        @Override
        public void load(final Context context, final AppCarAdapter appCarAdapter, final ShopItem shopItem, boolean delete) {
            name.setText(shopItem.title);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box is toggled first and its new state then reported, so view and
                    // shopSelect agree, e.g. an unchecked box becomes checked and
                    // shopSelect(shopItem, true) runs.
                    check.setCheck(!check.isCheck());
                    appCarAdapter.shopSelect(shopItem, check.isCheck());
                }
            });
            // The box is set from stored state on every bind, so a recycled view never keeps the
            // previous row's check.
            check.setCheck(delete ? shopItem.isDelete : shopItem.isSelect, false);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only the shop id, sent as member_id, and the title reach the shop page,
                    // inside a ShopItemData extra.
                    ShopItemData shopItemData = new ShopItemData();
                    shopItemData.member_id = shopItem.shop_id;
                    shopItemData.title = shopItem.title;
                    if(shopItem.shop_type.equals("2")){
                        context.startActivity(new Intent(context, AccessoriesShopInfoActivity.class).putExtra("shopItemData",shopItemData));
                    }else {
                        context.startActivity(new Intent(context,ShopInfoActivity.class).putExtra("shopItemData",shopItemData));
                    }
                }
            });

        }

        @Override
        public int resourceId() {
            return R.layout.item_car_shop;
        }

    }

    /**
     * Goods row data on top of the base GoodItem, whose number, price, isSelect and isDelete are
     * read here; cart_id names the cart line for quantity changes, while id feeds the detail page
     * and the attribute request.
     */
    public static class GoodItem extends AppCarAdapter.GoodItem {
        public String title, thumb_img, attr, goods_id;//goods_id车用品id
        public String cart_id, id, member_id, shop_type, rebate_percentage, spread;
        public float price_vip, price_svip;

        public GoodItem(AppCarAdapter.ShopItem shopItem) {
            super(shopItem);
        }
    }

    public static class GoodView extends GoodViewHolder<GoodItem> {

        @BoundView(R.id.car_good_check_layout)
        private View layout;
        @BoundView(R.id.car_good_check)
        private CheckView check;
        @BoundView(R.id.car_good_image)
        private ImageView image;
        @BoundView(R.id.car_good_title)
        private TextView title;
        @BoundView(R.id.car_good_calculate)
        private View calculate;

        @BoundView(R.id.car_good_info)
        private View info;
        @BoundView(R.id.car_good_name)
        private TextView name;
        @BoundView(R.id.car_good_content)
        private TextView content;
        @BoundView(R.id.car_good_number)
        private TextView number;
        @BoundView(R.id.car_good_price)
        private TextView price;

        @BoundView(isClick = true, value = R.id.car_good_calculate_minus)
        private TextView minus;
        @BoundView(R.id.car_good_calculate_number)
        private TextView numbers;
        @BoundView(R.id.car_good_calculate_add)
        private View add;
        @BoundView(R.id.car_good_calculate_attribute)
        private TextView attribute;
        @BoundView(R.id.car_good_calculate_attribute_edit)
        private View edit;
        @BoundView(R.id.car_good_jj_price)
        private TextView spread;
        /**
         * Cached cast of the owning adapter so click handlers can reach its shared request
         * objects; this holder therefore only works inside a CarAdapter.
         */
        private CarAdapter carAdapter;

        public GoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            carAdapter = (CarAdapter) adapter;
        }

        @Override
        public void load(final Context context, final AppCarAdapter appCarAdapter, final GoodItem goodItem, boolean delete) {
            // Edit mode hides the info block, shows the title and the quantity stepper, and
            // mirrors the delete state.
            if (delete) {
                info.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                check.setCheck(goodItem.isDelete);
                calculate.setVisibility(View.VISIBLE);
                title.setText(goodItem.title);
                numbers.setText(goodItem.number + "");
                attribute.setText(goodItem.attr);
                // A non-empty attribute shows the edit control; an empty one hides it with
                // INVISIBLE, which still keeps its space in the layout.
                if (!goodItem.attr.equals("")) {
                    edit.setVisibility(View.VISIBLE);
                } else {
                    edit.setVisibility(View.INVISIBLE);
                }
                minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A decrease is only sent when at least one unit would remain, e.g. number
                        // 2 sends a request while number 1 does nothing, so this button never
                        // takes the count below 1.
                        if ((goodItem.number - 1) > 0) {
                            // Type "2" means reduce and "1" means add; the success callback reads
                            // this same field back to choose between subtracting and adding one,
                            // so it is set before execute.
                            carAdapter.memberShoppingCartCartReduceGet.type = "2";
                            carAdapter.memberShoppingCartCartReduceGet.id = goodItem.cart_id;
                            carAdapter.memberShoppingCartCartReduceGet.execute(context, goodItem);
                        }
                    }
                });
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        carAdapter.memberShoppingCartCartReduceGet.type = "1";
                        carAdapter.memberShoppingCartCartReduceGet.id = goodItem.cart_id;
                        carAdapter.memberShoppingCartCartReduceGet.execute(context, goodItem);
                    }
                });
                // Rows whose attribute is "无属性" or empty get no listener, so tapping the edit view
                // does nothing for them.
                edit.setOnClickListener((goodItem.attr.equals("无属性")||goodItem.attr.equals(""))?null:new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The attribute request is keyed by the goods id, not cart_id, and carries
                        // the GoodItem so the callback can fill the dialog.
                        carAdapter.memberShoppingCartCartAttrGet.id = goodItem.id;
                        carAdapter.memberShoppingCartCartAttrGet.execute(context, goodItem);
                    }
                });
                // Row taps are cleared in edit mode so that editing a row doesn't also open goods
                // details.
                itemView.setOnClickListener(null);
            } else {
                title.setVisibility(View.GONE);
                info.setVisibility(View.VISIBLE);
                check.setCheck(goodItem.isSelect);
                calculate.setVisibility(View.GONE);

                name.setText(goodItem.title);
                content.setText(goodItem.attr);
                edit.setVisibility(View.GONE);
                number.setText("x" + goodItem.number);

                // The price string is parsed as a float and formatted, prefixed with the yuan
                // sign, then styled by MoneyUtils.
                price.setText(MoneyUtils.setMoneyAndSymbol("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(goodItem.price))));
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, NormalGoodsDetailActivity.class).putExtra("goods_id", goodItem.id));
                    }
                });
            }

            // The image and the check-box toggle are bound in both modes; the toggle passes the
            // box's new state to goodSelect.
            GlideLoader.getInstance().get(context, goodItem.thumb_img, image);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check.setCheck(!check.isCheck());
                    appCarAdapter.goodSelect(goodItem, check.isCheck());
                }
            });
            // The last word on the check state for this bind, read from isDelete or isSelect by
            // mode.
            check.setCheck(delete ? goodItem.isDelete : goodItem.isSelect, false);
            // The spread view is hidden only when spread equals the string "0.00"; any other
            // value, null included, leaves it visible.
            spread.setVisibility("0.00".equals(goodItem.spread)?View.GONE:View.VISIBLE);
        }


        @Override
        public int resourceId() {
            return R.layout.item_car_good;
        }
    }


    /**
     * One quantity request shared by all goods rows; the object in onSuccess is the GoodItem that
     * was passed to execute.
     */
    public MemberShoppingCartCartReduceGet memberShoppingCartCartReduceGet = new MemberShoppingCartCartReduceGet(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, Object object, BaseModel model) throws Exception {
            // On code 200 the local count follows the server: type "1" adds one, any other type
            // subtracts one, and the whole list then redraws to show the new number.
            if (model.code == 200) {
                if (memberShoppingCartCartReduceGet.type.equals("1")) {
                    ((GoodItem) object).number = (((GoodItem) object).number + 1);
                } else {
                    ((GoodItem) object).number = (((GoodItem) object).number - 1);
                }
                CarAdapter.this.notifyDataSetChanged();
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Shows the message returned with the request when it ends.
            UtilToast.show(toast);
        }
    });
    /**
     * One attribute request shared by all goods rows; on success it builds a GoodsDetailsModel
     * from the returned attributes and the GoodItem's own fields, then opens GoodsAttrDialog.
     */
    public MemberShoppingCartCartAttrGet memberShoppingCartCartAttrGet = new MemberShoppingCartCartAttrGet(new AsyCallBack<ShopCarGoodsAttrModel>() {
        @Override
        public void onSuccess(String toast, int what, final Object object, ShopCarGoodsAttrModel model) throws Exception {
            if (model.code == 200) {
                final CarAdapter.GoodItem goodItem0 = (CarAdapter.GoodItem)object;
                final GoodsAttrDialog dialog = new GoodsAttrDialog(context);
                GoodsDetailsModel goodsDetailsModel = new GoodsDetailsModel();
                GoodsDetailsModel.GoodsDetailsData detailsData = new GoodsDetailsModel.GoodsDetailsData();
                detailsData.goods_attr.clear();
                detailsData.goods_attr.addAll(model.data.goods_attr);
                detailsData.member_id = goodItem0.member_id;
                detailsData.title = goodItem0.title;
                detailsData.id = goodItem0.id;
                // The dialog's goods_id slot is filled with the cart line id rather than the
                // item's goods_id.
                detailsData.goods_id = goodItem0.cart_id;
                detailsData.picUrl = goodItem0.thumb_img;
                detailsData.price = goodItem0.price;
                detailsData.number = goodItem0.number;
                detailsData.identity = BaseApplication.BasePreferences.readVipIdentity();
                goodsDetailsModel.data = detailsData;
                // The GoodItem goes along with the model, so the dialog has the cart row itself as
                // well as the copied fields.
                dialog.setGoodsData(goodsDetailsModel, true, goodItem0);
                dialog.show();
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            // On failure only the message is shown and no dialog opens.
            UtilToast.show(toast);
        }
    });

    private static long lastClickTime;
}

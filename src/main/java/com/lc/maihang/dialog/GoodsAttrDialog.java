/*
 * Bottom-anchored dialog where the user picks one value per goods attribute group and a quantity,
 * then adds the goods to the cart, edits an existing cart line, or goes straight to order
 * confirmation. setGoodsData must run before the dialog is shown: it fills the attribute adapter
 * from the goods details, sets the starting price and inventory, and seeds the request fields.
 * Each selection change rebuilds a comma-joined attribute string off the UI thread. Once every
 * group has a choice, that string becomes the attr of all three requests and triggers a lookup
 * whose result replaces currentInfo, inventory, image and price. The click handler checks the
 * selection, quantity against stock, login and shop rules before it sends the cart create or
 * update request or builds a GoodsOrderInfo for ConfirmOrderActivity.
 */
package com.lc.maihang.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.activity.order.ConfirmOrderActivity;
import com.lc.maihang.adapter.CarAdapter;
import com.lc.maihang.base.BaseDialog;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.MemberShoppingCartCartCreateGet;
import com.lc.maihang.conn.MemberShoppingCartCartUpdateGet;
import com.lc.maihang.conn.ShopGoodsAttrGainGet;
import com.lc.maihang.dialog.adapter.GoodAttributeAdapter;
import com.lc.maihang.fragment.CarFragment;
import com.lc.maihang.model.AddressData;
import com.lc.maihang.model.GoodAttributeEntity;
import com.lc.maihang.model.GoodsAttrModel;
import com.lc.maihang.model.GoodsDetailsModel;
import com.lc.maihang.model.GoodsOrderInfo;
import com.lc.maihang.utils.MoneyUtils;
import com.lc.maihang.view.CalculateView;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilAsyHandler;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The same dialog serves two modes: editing a cart line when isCar is true, and buying or adding
 * to the cart from a goods page otherwise. setGoodsData sets the mode.
 */
public class GoodsAttrDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private GoodsDetailsModel goodsDetailsData;
    private List<GoodAttributeEntity> firstList = new ArrayList<>();
    /**
     * Holds one GoodAttributeEntity per attribute group; its items are read back both to build the
     * selection string and to check that every group has a choice.
     */
    private GoodAttributeAdapter goodAttributeAdapter;

    @BoundView(R.id.goods_attr_add_car)
    private TextView add;
    @BoundView(R.id.goods_attr_buy)
    private TextView buy;
    @BoundView(R.id.goods_attr_close)
    private View close;
    @BoundView(R.id.goods_attr_list_view)
    private ListView listView;
    @BoundView(R.id.goods_attr_attribute)
    private TextView attribute;
    @BoundView(R.id.goods_attr_image)
    private ImageView image;
    @BoundView(R.id.goods_attr_price)
    private TextView priceTv;
    @BoundView(R.id.goods_attr_title)
    private TextView titleTv;
    @BoundView(R.id.goods_attr_calculate)
    private  CalculateView calculate;
    @BoundView(R.id.goods_attr_calculate_layout)
    private View calculateLayout;

    /**
     * Last complete selection string, copied into the order info by sendOrderInfo; stays "" until
     * a full combination has been chosen.
     */
    private String attrs = "";
    private String currentAttr;
    /**
     * Result of the latest attribute lookup. It is reset to null whenever a lookup starts, so null
     * means no confirmed combination yet, and the click handlers then ask the user to pick
     * attributes.
     */
    private GoodsAttrModel.GoodsAttrData currentInfo;
    /**
     * Stock limit for the quantity control; it starts from the goods details and each lookup
     * overwrites it for the chosen combination.
     */
    private int inventory;
    private String currentImage;
    /**
     * Unit price shown in priceTv and sent with both the cart create request and the order info.
     */
    private float price;
    /**
     * Looks up price, stock and image for the combination in its attr field; goods_id is set in
     * setGoodsData and attr in onSelected before execute.
     */
    private ShopGoodsAttrGainGet shopGoodsAttrGainGet = new ShopGoodsAttrGainGet(new AsyCallBack<GoodsAttrModel>() {
        @Override
        public void onStart(int what) throws Exception {
            // Cleared before the response arrives, so a click made while the request is in flight
            // is treated as having no selection.
            currentInfo = null;
        }

        @Override
        public void onSuccess(String toast, int what, GoodsAttrModel goodsAttrModel) throws Exception {
            currentInfo = goodsAttrModel.data;
            inventory = goodsAttrModel.data.inventory;

            // Kept so the order info shows the picture of the chosen combination rather than the
            // goods cover.
            currentImage = goodsAttrModel.data.images;
            GlideLoader.getInstance().get(getContext(),goodsAttrModel.data.images,image);

            // When a user is logged in (non-empty uid) and the goods identity is not "1", the
            // stored VIP identity picks price_vip for "2" or price_svip for "3"; any other stored
            // identity leaves price at its previous value. Otherwise the base price is used.
            if (!BaseApplication.BasePreferences.readUid().equals("") && !goodsDetailsData.data.identity.equals("1")){
                if (BaseApplication.BasePreferences.readVipIdentity().equals("2")){
                    price = goodsAttrModel.data.price_vip;
                } else if (BaseApplication.BasePreferences.readVipIdentity().equals("3")){
                    price = goodsAttrModel.data.price_svip;
                }
            } else {
                price = goodsAttrModel.data.price;
            }

            // Keeps the cart update request on the same combination that was just priced.
            memberShoppingCartCartUpdateGet.attr = shopGoodsAttrGainGet.attr;
            memberShoppingCartCartCreateGet.price = MoneyUtils.setFloatToString(price, 2);
            priceTv.setText("¥" + MoneyUtils.setFloatToString(price, 2));

            // Clamps the chosen quantity to the new stock, e.g. quantity 5 with inventory 3
            // becomes 3; the quantity is held as a string and parsed here.
            if (inventory < Integer.parseInt(calculate.getNubmer())) {
                calculate.setNumber(inventory+"");
            }

            Log.e("是否是购物车",isCar+"---");
            Log.e("currentGoodItem", currentGoodItem+"---");
        }
    });

    /**
     * Edits an existing cart line. On code 200 it refreshes the cart fragment, closes the dialog
     * and shows a success toast; any other code shows the server toast.
     */
    private MemberShoppingCartCartUpdateGet memberShoppingCartCartUpdateGet = new MemberShoppingCartCartUpdateGet(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel baseModel) throws Exception {
            if (baseModel.code == 200) {
                // The cart fragment is reached through the application's callback registry; any
                // exception from that lookup, cast or refresh is printed and the dialog still
                // closes.
                try {
                    ((CarFragment.CarCallBack) BaseApplication.INSTANCE.getAppCallBack(CarFragment.class))
                            .onRefresh(BaseApplication.BasePreferences.readUid());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dismiss();
                UtilToast.show("修改成功");
            } else {
                UtilToast.show(toast);
            }
        }
    });

    /**
     * Adds the goods to the cart. On code 200 it shows a success toast, closes and refreshes the
     * cart; other codes show the model message, and a failed request shows the failure toast.
     */
    private MemberShoppingCartCartCreateGet memberShoppingCartCartCreateGet = new MemberShoppingCartCartCreateGet(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel baseModel) throws Exception {
            if (baseModel.code == 200) {
                UtilToast.show("加入购物车成功");
                dismiss();
                try {
                    ((CarFragment.CarCallBack) BaseApplication.INSTANCE.getAppCallBack(CarFragment.class))
                            .onRefresh(BaseApplication.BasePreferences.readUid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                UtilToast.show(baseModel.message);
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });

    private String good_id="";

    /**
     * Attribute groups as they come from the goods details, before conversion into adapter
     * entities.
     */
    public ArrayList<GoodsDetailsModel.GoodsAttr> modleAttrList = new ArrayList<GoodsDetailsModel.GoodsAttr>();
    /**
     * Flat list of every attribute value across all groups, cleared at the start of each
     * setGoodsData call.
     */
    public ArrayList<GoodAttributeEntity.Attribute> attributes = new ArrayList<GoodAttributeEntity.Attribute>();
    /**
     * Group entities handed to the adapter; each holds its title and its Attribute objects.
     */
    public ArrayList<GoodAttributeEntity> attrList = new ArrayList<GoodAttributeEntity>();
    /**
     * Cart line being edited; its id and cart_id go into the update request, so it must be
     * non-null in cart mode.
     */
    private CarAdapter.GoodItem currentGoodItem;

    /**
     * True when the dialog edits a cart line; it switches both the buttons and the confirm action.
     */
    public boolean isCar = false;

    public GoodsAttrDialog(final Context context) {
        super(context);
        mContext = context;
        // The layout has to be set before the bound views below are used.
        setContentView(R.layout.dialog_goods_attr);

        // onSelected is the adapter hook called after the user taps a value; the work it does runs
        // through UtilAsyHandler, with doHandler computing and doComplete applying the result.
        goodAttributeAdapter = new GoodAttributeAdapter<GoodAttributeEntity, GoodAttributeAdapter.ViewHolder>(getContext()) {
            @Override
            public void onSelected() {
                new UtilAsyHandler<String>() {

                    @Override
                    protected String doHandler() {
                        // For each group, the first selected value is appended with a trailing
                        // comma. Groups Color {Red*, Blue} and Size {M, L*} give "Red,L,"; a group
                        // with no selection adds nothing.
                        String string = "";
                        for (int i = 0; i < goodAttributeAdapter.getCount(); i++) {
                            GoodAttributeEntity goodAttributeEntity = (GoodAttributeEntity) goodAttributeAdapter.getItem(i);
                            for (int j = 0; j < goodAttributeEntity.list.size(); j++) {
                                GoodAttributeEntity.Attribute attribute = goodAttributeEntity.list.get(j);
                                if (attribute.isSelect) {
                                    string = string + attribute.attribute + ",";
                                    break;
                                }
                            }
                        }
                        // Drops the trailing comma, turning "Red,L," into "Red,L".
                        if (string.length() > 1) {
                            string = string.substring(0, string.length() - 1);
                        }

                        return string;
                    }

                    @Override
                    protected void doComplete(String str) {
                        Log.e("onSelected: ","已选 "+str+str.split(",").length+goodAttributeAdapter.getCount());
                        // The label always shows the current partial choice, even when no lookup
                        // is fired.
                        attribute.setText("已选 " + str);
                        // A lookup fires only when the choice is complete: for a single group, a
                        // string without commas; otherwise when the comma-separated part count
                        // equals the group count. With two groups, "Red" gives 1 part and no
                        // lookup, while "Red,L" gives 2 and triggers one.
                        if (!str.contains(",") && goodAttributeAdapter.getCount() <= 1) {
                            // The chained assignment keeps the update, lookup and create requests
                            // on the same combination string.
                            memberShoppingCartCartUpdateGet.attr = shopGoodsAttrGainGet.attr = memberShoppingCartCartCreateGet.attr = str;
                            shopGoodsAttrGainGet.execute(getContext());
                            attrs = str;
                        } else if (str.split(",").length == goodAttributeAdapter.getCount()) {
                            memberShoppingCartCartUpdateGet.attr = shopGoodsAttrGainGet.attr = memberShoppingCartCartCreateGet.attr = str;
                            shopGoodsAttrGainGet.execute(getContext());
                            attrs = str;
                        }
                    }
                };
            }
        };
        listView.setAdapter(goodAttributeAdapter);

        // The +/- buttons only report the current number; the callback below decides the new value
        // and writes it back.
        calculate.setOnDelClickListener();
        calculate.setOnAddClickListener();
        calculate.setOnCalculateCallBack(new CalculateView.OnCalculateCallBack() {
            @Override
            public void addNum(int number) {
                // With attribute groups present, incrementing needs a lookup result and is capped
                // by stock: with inventory 4, number 3 becomes 4 and number 4 stays at 4. Without
                // attributes, the number grows with no cap.
                if (goodAttributeAdapter.getCount() > 0) {
                    if (currentInfo == null) {
                        UtilToast.show("请选择商品属性");
                    }
                    if (currentInfo != null && number < inventory) {
                        calculate.setNumber(number + 1 + "");
                    } else if (currentInfo != null && number >= inventory) {
                        calculate.setNumber(inventory + "");
                    }
                } else {
                    calculate.setNumber(number + 1 + "");
                }
            }

            @Override
            public void delNum(int number) {
                // Decrementing does nothing when stock is zero and never goes below 1, so 2
                // becomes 1 and 1 stays at 1.
                if (inventory > 0) {
                    if (number <= 1) {
                        calculate.setNumber("1");
                    } else {
                        calculate.setNumber(number - 1 + "");
                    }
                }
            }
        });

        add.setOnClickListener(this);
        buy.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    /**
     * Loads the goods into the dialog. isCar and currentGoodItem select cart-edit mode, and the
     * data object must already carry data, attributes and price fields.
     */
    public void setGoodsData(GoodsDetailsModel data, boolean isCar, CarAdapter.GoodItem currentGoodItem) {
        goodsDetailsData = data;
        this.isCar = isCar;
        this.currentGoodItem = currentGoodItem;
        // In cart-edit mode the buy button is hidden, the add button becomes a confirm button, and
        // the quantity is preloaded from the cart line.
        if (isCar){
            buy.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
            add.setText("确定");
            calculate.setNumber(goodsDetailsData.data.number+"");
            add.setBackground(mContext.getResources().getDrawable(R.color.main_color));
        }
        good_id = goodsDetailsData.data.id;
        // The same goods id drives both the cart create request and the attribute lookup.
        memberShoppingCartCartCreateGet.id = shopGoodsAttrGainGet.goods_id = good_id;
        currentImage = goodsDetailsData.data.picUrl;
        modleAttrList = goodsDetailsData.data.goods_attr;
        attributes.clear();
        // Starting stock, which is used until a lookup replaces it with the stock of the chosen
        // combination.
        inventory =Integer.valueOf(goodsDetailsData.data.inventory);
        GoodAttributeEntity goodAttributeEntity;
        GoodAttributeEntity.Attribute attribute;

        // 循环属性参数
        for (int i = 0; i < modleAttrList.size(); i++) {
            // Each GoodsAttr becomes an entity with a title and fresh Attribute objects, so no
            // value starts out selected.
            goodAttributeEntity = new GoodAttributeEntity();
            goodAttributeEntity.title = modleAttrList.get(i).title;
            // 循环属性值
            for (int n = 0; n < modleAttrList.get(i).list.size(); n++) {
                String str = modleAttrList.get(i).list.get(n);
                attribute = new GoodAttributeEntity.Attribute();
                attribute.attribute = str;
                attributes.add(attribute);
                goodAttributeEntity.list.add(attribute);
            }
            attrList.add(goodAttributeEntity);
        }
        // Hands the built groups to the adapter; its count then decides whether attribute
        // selection is required anywhere else.
        goodAttributeAdapter.setList(attrList);
        goodAttributeAdapter.notifyDataSetChanged();
        GlideLoader.getInstance().get(mContext, goodsDetailsData.data.picUrl, image);
        titleTv.setText(data.data.title);
        // Starting price: cart-edit mode always uses the base price. Otherwise, for a logged-in
        // user and goods identity other than "1", the goods identity picks vip ("2") or svip
        // ("3"); a lookup later prices by the stored VIP identity instead.
        if (isCar){
            price = goodsDetailsData.data.price;
        } else if (!BaseApplication.BasePreferences.readUid().equals("") && !goodsDetailsData.data.identity.equals("1")){
            if (goodsDetailsData.data.identity.equals("2")){
                price = goodsDetailsData.data.price_vip;
            } else if (goodsDetailsData.data.identity.equals("3")){
                price = goodsDetailsData.data.price_svip;
            }
        } else {
            price = goodsDetailsData.data.price;
        }

        // Shown price and create-request price are formatted together with two decimals so they
        // match.
        memberShoppingCartCartCreateGet.price = MoneyUtils.setFloatToString(price, 2);
        priceTv.setText("¥" + MoneyUtils.setFloatToString(price, 2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the dialog window to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_attr_buy:
                Log.e("onClick: ", Integer.parseInt(calculate.getNubmer()) + "--立即购买-");
                // Buy path: when the stored identity is not "1", goods with shop_type "2" are
                // refused. shop_type "0" only shows a toast and the flow continues.
                if (!BaseApplication.BasePreferences.readIdentityId().equals("1") && goodsDetailsData.data.shop_type.equals("2") ){
                    UtilToast.show("亲，此商品仅限修配厂购买哟~");
                    break;
                } else if (goodsDetailsData.data.shop_type.equals("0")){
                    UtilToast.show("亲，店铺类型0~");
                }

                // With a lookup result, the quantity must be nonzero and within stock, and stock
                // must be nonzero; e.g. quantity 6 against stock 5 is reset to 5 with a warning.
                // Only a passing quantity leads to the login check and then to sendOrderInfo.
                if (currentInfo != null) {
                    calculate.setOnAddClickListener();
                    if (Integer.parseInt(calculate.getNubmer()) > currentInfo.inventory || currentInfo.inventory==0){
                        calculate.setNumber(currentInfo.inventory + "");
                        UtilToast.show("该商品数量不足");
                    } else if (Integer.parseInt(calculate.getNubmer())==0) {
                        UtilToast.show("请选择商品数量");
                    } else
                        LoginRegisterActivity.CheckLoginStartActivity(getContext(), new LoginRegisterActivity.LoginCallBack() {
                            @Override
                            public void login(String userId, String username, String avatar, String identity_id) {
                                sendOrderInfo();
                            }
                        });
                } else {
                    // Without a lookup result, goods that have attribute groups are blocked; goods
                    // with no groups go on after only the zero-quantity check.
                    if (currentInfo == null && goodAttributeAdapter.getCount() > 0) {
                        UtilToast.show("请选择属性");
                        break;
                    } else if (Integer.parseInt(calculate.getNubmer())==0){
                        UtilToast.show("请选择商品数量");
                        break;
                    }

                    LoginRegisterActivity.CheckLoginStartActivity(getContext(), new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String userId, String username, String avatar, String identity_id) {
                            sendOrderInfo();
                        }
                    });
                }

                break;
            case R.id.goods_attr_close:
                dismiss();
                break;
            case R.id.goods_attr_add_car:

                // Cart-edit confirm: doHandler returns the first failing message or null, and
                // doComplete either sends the update or shows that message.
                if (isCar){
                    new UtilAsyHandler<String>() {
                        @Override
                        protected String doHandler() {
                            // Checks run in order: a lookup result exists, the quantity is within
                            // stock, the quantity is nonzero, and every group has a selection.
                            // Goods without groups skip all of them and return null.
                            if(goodAttributeAdapter.getCount()>0) {
                                if(currentInfo==null) {
                                    return "请选择属性";
                                }else if (Integer.parseInt(calculate.getNubmer()) > currentInfo.inventory){
                                    return  "该商品数量不足";
                                }else if (Integer.parseInt(calculate.getNubmer())==0){
                                    return "请选择商品数量";
                                }else{
                                    // Each group must contain a selected value; the message for
                                    // the first group without one names that group's title.
                                    for(int i=0;i<  goodAttributeAdapter.getCount();i++){
                                        GoodAttributeEntity goodAttributeEntity=(GoodAttributeEntity)  goodAttributeAdapter.getItem(i);
                                        Boolean flag=false;
                                        for(int j=0;j<goodAttributeEntity.list.size();j++){
                                            GoodAttributeEntity.Attribute a=goodAttributeEntity.list.get(j);
                                            if(a.isSelect){
                                                flag=a.isSelect;
                                            }
                                        }
                                        if(!flag){
                                            return "请选择"+goodAttributeEntity.title;
                                        }
                                    }
                                    return null;
                                }
                            }
                            return null;
                        }

                        @Override
                        protected void doComplete(String data) {
                            Log.e("购物车确定==",isCar+"===修改购物车属性");
                            if(data==null){
                                // The zero check is repeated here because goods without attribute
                                // groups skipped it in doHandler.
                                if (Integer.parseInt(calculate.getNubmer())==0) {
                                    UtilToast.show("请选择商品数量");
                                } else{
                                    // The update targets the cart line being edited, with the
                                    // quantity taken from the control.
                                    memberShoppingCartCartUpdateGet.id = currentGoodItem.id;
                                    memberShoppingCartCartUpdateGet.cart_id = currentGoodItem.cart_id;
                                    memberShoppingCartCartUpdateGet.number = calculate.getNubmer();
                                    memberShoppingCartCartUpdateGet.execute();
                                }
                            }else{
                                // The stock message can only come after the null check on
                                // currentInfo, so clamping to its inventory here is reached only
                                // with a lookup result.
                                if(data.equals("该商品数量不足")){
                                    calculate.setNumber(currentInfo.inventory+"");
                                    UtilToast.show(data);
                                }else{
                                    UtilToast.show(data);
                                }
                            }
                        }
                    };
                } else {
                    // Add-to-cart path applies the same shop_type "2" rule as buying, then
                    // requires login before any check of the selection.
                    if (!BaseApplication.BasePreferences.readIdentityId().equals("1") && goodsDetailsData.data.shop_type.equals("2") ){
                        UtilToast.show("亲，此商品仅限修配厂购买哟~");
                        break;
                    }
                    calculate.setOnAddClickListener();
                    LoginRegisterActivity.CheckLoginStartActivity(getContext(), new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String userId, String username, String avatar, String identity_id) {
                            // Buying goods that belong to the logged-in member's own shop is
                            // refused.
                            if(goodsDetailsData.data.member_id.equals(BaseApplication.BasePreferences.readUid())){
                                UtilToast.show("无法购买自己店铺的商品哦~");
                            }else{
                                Log.e("身份",BaseApplication.BasePreferences.readIdentityId()+"----");
                                // The user id from the login callback goes into both requests.
                                memberShoppingCartCartCreateGet.user_id=memberShoppingCartCartUpdateGet.user_id=userId;
                                new UtilAsyHandler<String>() {
                                    @Override
                                    protected String doHandler() {
                                        if(goodAttributeAdapter.getCount()>0) {
                                            if(currentInfo==null) {
                                                return "请选择属性";
                                            }else if (Integer.parseInt(calculate.getNubmer()) > currentInfo.inventory){
                                                return  "该商品数量不足";
                                            }else if (Integer.parseInt(calculate.getNubmer())==0){
                                                return "请选择商品数量";
                                            }else{
                                                for(int i=0;i<  goodAttributeAdapter.getCount();i++){
                                                    GoodAttributeEntity goodAttributeEntity=(GoodAttributeEntity)  goodAttributeAdapter.getItem(i);
                                                    Boolean flag=false;
                                                    for(int j=0;j<goodAttributeEntity.list.size();j++){
                                                        GoodAttributeEntity.Attribute a=goodAttributeEntity.list.get(j);
                                                        if(a.isSelect){
                                                            flag=a.isSelect;
                                                        }
                                                    }
                                                    if(!flag){
                                                        return "请选择"+goodAttributeEntity.title;
                                                    }
                                                }
                                                return null;
                                            }
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void doComplete(String data) {
                                        Log.e("购物车确定==",isCar+"===修改购物车属性");
                                        if(data==null){
                                            if (Integer.parseInt(calculate.getNubmer())==0) {
                                                UtilToast.show("请选择商品数量");
                                            } else{
                                                // user_id is set again from the stored uid just
                                                // before sending, and limited_status is fixed at "0"
                                                // for this path.
                                                memberShoppingCartCartCreateGet.user_id = BaseApplication.BasePreferences.readUid();
                                                memberShoppingCartCartCreateGet.limited_status = "0";
                                                memberShoppingCartCartCreateGet.number = calculate.getNubmer();
                                                memberShoppingCartCartCreateGet.execute(getContext());
                                            }
                                        }else{
                                            if(data.equals("该商品数量不足")){
                                                calculate.setNumber(currentInfo.inventory+"");
                                                UtilToast.show(data);
                                            }else{
                                                UtilToast.show(data);
                                            }
                                        }
                                    }
                                };
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Builds the order summary from the goods details and the current selection, quantity and
     * price, opens ConfirmOrderActivity with it, and closes the dialog. It is called only from
     * login callbacks.
     */
    private void sendOrderInfo() {

        if(goodsDetailsData.data.member_id.equals(BaseApplication.BasePreferences.readUid())){
            UtilToast.show("无法购买自己店铺的商品哦~");
            return;
        }

        GoodsOrderInfo goodsOrderInfo = new GoodsOrderInfo();
        goodsOrderInfo.goods_id = goodsDetailsData.data.id;
        goodsOrderInfo.shop_id = goodsDetailsData.data.member_id;
        goodsOrderInfo.attrs = attrs;
        goodsOrderInfo.charges = goodsDetailsData.data.charges;
        goodsOrderInfo.price = MoneyUtils.setFloatToString(price,2);
        goodsOrderInfo.freight_type = goodsDetailsData.data.freight_type;
        // Freight type 1 takes the goods' own freight; any other type takes the price and renewal
        // price from the goods' freight template.
        if (goodsDetailsData.data.freight_type == 1){
            goodsOrderInfo.freight = goodsDetailsData.data.freight;
        } else {
            goodsOrderInfo.freight = goodsDetailsData.freight.price;
            goodsOrderInfo.renew_freight = goodsDetailsData.freight.renew_price;
        }

        goodsOrderInfo.goods_title = goodsDetailsData.data.title;
        goodsOrderInfo.picUrl = currentImage;
        goodsOrderInfo.number = Integer.valueOf(calculate.getNubmer());

        // The shop object is shared with goodsDetailsData, so the flags set below also change the
        // goods details' shop.
        goodsOrderInfo.shop = goodsDetailsData.data.shop;
        goodsOrderInfo.shop.isClick = false;
        goodsOrderInfo.shop.shop_id = goodsDetailsData.data.member_id;

        AddressData addressData = new AddressData();
        // The first address in the goods details becomes the preselected delivery address; with
        // none, an empty AddressData is passed.
        if (goodsDetailsData.address.size() > 0){
            addressData.id = goodsDetailsData.address.get(0).id;
            addressData.name = goodsDetailsData.address.get(0).name;
            addressData.phone = goodsDetailsData.address.get(0).phone;
            addressData.area_info = goodsDetailsData.address.get(0).area_info;
            addressData.template_id = goodsDetailsData.address.get(0).template_id;
            addressData.address = goodsDetailsData.address.get(0).address;
            addressData.isClick = true;
        }
        goodsOrderInfo.address = addressData;

        // The order info travels to ConfirmOrderActivity under the "goods_info" key.
        mContext.startActivity(new Intent(mContext, ConfirmOrderActivity.class).putExtra("goods_info",goodsOrderInfo));
        dismiss();
    }

    private OnEditCallBack onEditCallBack;

    public interface OnEditCallBack {
        void onEdit();
    }

    /**
     * Stores the callback before showing the dialog; a caller wanting it must use this overload
     * rather than plain show().
     */
    public void show(OnEditCallBack onEditCallBack) {
        this.onEditCallBack = onEditCallBack;
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}

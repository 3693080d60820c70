/*
 * Shows a shop card with logo, title, address, distance, label images and a follow heart. The card
 * can sit under HomeAdapter, ClassifyListAdapter or SosStoreListAdapter. load stores the bound
 * item in shopItemData, fills the views and wires three taps. The consult and enter-shop taps go
 * to whichever of those adapters owns the holder. The follow tap goes through
 * LoginRegisterActivity.CheckLoginStartActivity, and its login callback fires one of two requests
 * held in fields. Their success handlers write the new collect_status back to shopItemData and
 * swap the heart icon, so the data and the view stay in step without a rebind.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.ClassifyListAdapter;
import com.lc.maihang.activity.home.adapter.HomeAdapter;
import com.lc.maihang.activity.home.adapter.LabelItemAdapter;
import com.lc.maihang.activity.home.adapter.SosStoreListAdapter;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.CollectShopGoodsPost;
import com.lc.maihang.conn.ShopCollectDelGet;
import com.lc.maihang.model.ShopItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

/**
 * 首页店铺
 */

public class HomeShopItemView extends AppRecyclerAdapter.ViewHolder<ShopItemData> {

    @BoundView(R.id.item_home_shop_img)
    public ImageView shopImg;
    @BoundView(R.id.item_home_shop_title_tv)
    private TextView titleTv;
    @BoundView(R.id.item_lable_recyclerview)
    private RecyclerView recyclerView;
    @BoundView(R.id.item_home_shop_address_tv)
    private TextView addressTv;
    @BoundView(R.id.item_home_shop_distance_tv)
    private TextView distanceTv;
    @BoundView(R.id.item_home_shop_attention_tv)
    private FrameLayout attentionTv;
    @BoundView(R.id.item_home_shop_layout)
    public LinearLayout goodsLayout;
    @BoundView(R.id.item_home_shop_consulting_layout)
    private FrameLayout consultingLayout;
    @BoundView(R.id.item_home_shop_attention_layout)
    private FrameLayout attentionLayout;
    @BoundView(R.id.item_home_shop_attention_heart_iv)
    private ImageView redHeartIv;

    /**
     * Holds the item from the latest load. The request callbacks below read this field when they
     * update collect_status.
     */
    private ShopItemData shopItemData;

    public HomeShopItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_home_shop_itemview;
    }

    @Override
    public void load(int position, final ShopItemData item) {
        this.shopItemData = item;
        Log.e("SOS SOTER",item.title+"----------------------");
        GlideLoader.getInstance().get(context, item.logo, shopImg);
        titleTv.setText(item.title);
        addressTv.setText(item.shop_address);
        // Distances above 999 are shown divided by 1000 with a "km" suffix, and others as they are
        // with "m". So 999 prints as "999m", while 1000 prints as the divided value plus "km".
        if (item.distance > 999){
            distanceTv.setText(item.distance/1000+"km");
        }else {
            distanceTv.setText(item.distance+"m");
        }

        // Each label string becomes a LabelItem whose picUrl is that string, added in list order.
        // An empty label list leaves the strip empty.
        LabelItemAdapter labelItemAdapter = new LabelItemAdapter(context);
        if (item.label.size() > 0) {
            for (int i = 0; i < item.label.size(); i++) {
                LabelItem labelItem = new LabelItem();
                labelItem.picUrl = item.label.get(i);
                labelItemAdapter.addItem(labelItem);
            }
        }
        // collect_status "1" means followed and shows the filled heart. Any other value shows the
        // empty heart.
        if (item.collect_status.equals("1")){
            redHeartIv.setImageResource(R.mipmap.icon_red_heart_select);
        }else {
            redHeartIv.setImageResource(R.mipmap.icon_red_heart);
        }

        RecyclerView.LayoutManager manager = labelItemAdapter.horizontalLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(labelItemAdapter);

        consultingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the "在线咨询" tag, position 0 and the item to the callback of whichever of
                // the three adapter types owns this holder. With any other adapter nothing
                // happens.
                if (adapter instanceof HomeAdapter) {
                    ((HomeAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "在线咨询", item);
                }else if (adapter instanceof ClassifyListAdapter){
                    ((ClassifyListAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "在线咨询", item);
                }else if (adapter instanceof SosStoreListAdapter){
                    ((SosStoreListAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "在线咨询", item);
                }
            }
        });

        goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same dispatch as the consulting tap, tagged "进入店铺".
                if (adapter instanceof HomeAdapter) {
                    ((HomeAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "进入店铺", item);
                }else if (adapter instanceof ClassifyListAdapter){
                    ((ClassifyListAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "进入店铺", item);
                }else if (adapter instanceof SosStoreListAdapter){
                    ((SosStoreListAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "进入店铺", item);
                }
            }
        });
        attentionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The follow toggle runs only inside the login callback passed to
                // CheckLoginStartActivity.
                LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String userId, String username, String avatar, String identity_id) {
                        if (item.collect_status.equals("1")){//是1说明已经关注,再次点按则取消关注
                            collectDeletePost.id = item.member_id ;
                            collectDeletePost.execute();
                        }else{
                            // Following sends the shop's member_id with type_id "2". The same
                            // request object is reused for every follow tap on this holder.
                            collectShopGoodsPost.id = item.member_id ;
                            collectShopGoodsPost.type_id  = "2" ;
                            collectShopGoodsPost.execute();
                        }

                    }
                });

            }
        });
    }

    /**
     * The follow request is built once per holder. On code 200 it shows a toast, marks
     * shopItemData as "1" and shows the filled heart. Any other code only shows the server's
     * message and leaves the state as it was.
     */
    private CollectShopGoodsPost collectShopGoodsPost = new CollectShopGoodsPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel model) throws Exception {
            if (model.code == 200){
                UtilToast.show("关注成功");
                shopItemData.collect_status = "1";
                redHeartIv.setImageResource(R.mipmap.icon_red_heart_select);
            }else{
                UtilToast.show(model.message);
            }

        }
    });

    /**
     * The unfollow request is also built once per holder. On code 200 it sets collect_status to
     * "2", which load treats as not followed, and shows the empty heart. Otherwise it shows the
     * server's message.
     */
    private ShopCollectDelGet collectDeletePost = new ShopCollectDelGet(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel model) throws Exception {
            if (model.code == 200){
                UtilToast.show("取消关注成功");
                shopItemData.collect_status = "2";
                redHeartIv.setImageResource(R.mipmap.icon_red_heart);
            }else{
                UtilToast.show(model.message);
            }

        }
    });
}

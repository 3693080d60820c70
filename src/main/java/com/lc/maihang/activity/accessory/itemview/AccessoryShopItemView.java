/*
 * Draws one shop card in the accessory list and handles its three actions. Binding fills in the
 * logo, name, address, distance and main business, and picks the heart icon from collect_status,
 * where only "1" counts as followed. The follow button runs through the login check, then sends
 * either the unfollow or the follow request. The request callbacks write the new status into the
 * stored item and swap the icon. Consult and enter-shop taps go to AccessoryAdapter's callback
 * only when the owning adapter is that class.
 */
package com.lc.maihang.activity.accessory.itemview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.accessory.adapter.AccessoryAdapter;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.CollectShopGoodsPost;
import com.lc.maihang.conn.ShopCollectDelGet;
import com.lc.maihang.model.AccessoryBottomModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

public class AccessoryShopItemView extends AppRecyclerAdapter.ViewHolder<AccessoryBottomModel.AccessoryShopItemData> {

    public AccessoryShopItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public boolean reuse() {
        return true;
    }

    @BoundView(R.id.item_accessory_shop_img)
    public ImageView shopImg;
    @BoundView(R.id.item_accessory_shop_title_tv)
    private TextView titleTv;
    @BoundView(R.id.item_accessory_shop_address_tv)
    private TextView addressTv;
    @BoundView(R.id.item_accessory_shop_distance_tv)
    private TextView distanceTv;
    @BoundView(R.id.item_shop_content_tv)
    private TextView contentTv;
    @BoundView(R.id.item_accessory_shop_consulting_layout)
    private FrameLayout consultingLayout;
    @BoundView(R.id.item_accessory_shop_attention_layout)
    private FrameLayout attentionLayout;
    @BoundView(R.id.item_accessory_shop_attention_tv)
    private FrameLayout attentionTv;
    @BoundView(R.id.item_accessory_shop_layout)
    public LinearLayout goodsLayout;
    @BoundView(R.id.item_accessory_shop_attention_heart_iv)
    private ImageView redHeartIv;
    /**
     * Set on every load; the request callbacks below have no other reference, so they update
     * whichever item was bound last.
     */
    AccessoryBottomModel.AccessoryShopItemData shopItemData;//用于存储

    /**
     * One request object per holder, reused for each follow; its fields are filled in just before
     * execute.
     */
    private CollectShopGoodsPost collectShopGoodsPost = new CollectShopGoodsPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel model) throws Exception {
            if (model.code == 200) {
                UtilToast.show("关注成功");
                // Writing the status into the model as well keeps the heart correct when load runs
                // again, since load reads collect_status.
                shopItemData.collect_status = "1";
                redHeartIv.setImageResource(R.mipmap.icon_red_heart_select);
            } else {
                UtilToast.show(model.message);
            }
        }
    });
    private ShopCollectDelGet collectDeletePost = new ShopCollectDelGet(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel model) throws Exception {
            if (model.code == 200) {
                UtilToast.show("取消关注成功");
                // After an unfollow the status becomes "2"; load treats any value other than "1"
                // as not followed.
                shopItemData.collect_status = "2";
                redHeartIv.setImageResource(R.mipmap.icon_red_heart);
            } else {
                UtilToast.show(model.message);
            }
        }
    });

    @Override
    public void load(final int position, final AccessoryBottomModel.AccessoryShopItemData item) {
        GlideLoader.getInstance().get(context, item.logo, shopImg);
        shopItemData = item;
        titleTv.setText(item.title);
        addressTv.setText(item.shop_address);
        // Up to 999 the value is shown with an m suffix; from 1000 upward it is divided by 1000
        // and shown with km.
        if (item.distance > 999) {
            distanceTv.setText(item.distance / 1000 + "km");
        } else {
            distanceTv.setText(item.distance + "m");
        }
        contentTv.setText("主营: " + item.business_title);
        // equals is called on collect_status, so the field must not be null when a row is bound.
        if (item.collect_status.equals("1")) {
            redHeartIv.setImageResource(R.mipmap.icon_red_heart_select);
        } else {
            redHeartIv.setImageResource(R.mipmap.icon_red_heart);
        }
        attentionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow toggle runs inside the login callback given to
                // CheckLoginStartActivity rather than directly in the click.
                LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String userId, String username, String avatar, String identity_id) {
                        // The status is read again when the login callback runs, so a toggle that
                        // an earlier response has completed decides which request goes out next.
                        if (item.collect_status.equals("1")) {
                            collectDeletePost.id = item.member_id;
                            collectDeletePost.execute();
                        } else {
                            collectShopGoodsPost.id = item.member_id;
                            collectShopGoodsPost.type_id = "2";
                            collectShopGoodsPost.execute();
                        }
                    }
                });
            }
        });
        consultingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast is guarded, so under any other adapter the tap does nothing; the
                // position sent is always 0, not the row position.
                if (adapter instanceof AccessoryAdapter)
                    ((AccessoryAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "在线咨询", item);
            }
        });
        goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter instanceof AccessoryAdapter)
                    ((AccessoryAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "进入店铺", item);
            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_accessory_shop_itemview;
    }
}

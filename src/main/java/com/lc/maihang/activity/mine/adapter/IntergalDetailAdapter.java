/*
 * Lists exchangeable point goods, each as an IntergalDetailView row showing a picture, a title and
 * a point price. The user's address and point balance sit in one static addressBean that setDate
 * fills. Both click handlers in each row read that field, so setDate must be called before taps
 * have any effect. The exchange button checks the balance and the stock before it opens
 * CreditsExChangeActivity with the item and the address.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.mine.CreditsExChangeActivity;
import com.lc.maihang.activity.mine.IntegraGoodActivity;
import com.lc.maihang.model.IntergalBeanData;
import com.lc.maihang.model.IntergalModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.util.UtilToast;

public class IntergalDetailAdapter extends AppRecyclerAdapter {

    public IntergalDetailAdapter(Context context) {
        super(context);
        addItemHolder(IntergalBeanData.class, IntergalDetailView.class);

    }

    /**
     * The field is static, so it is shared by every IntergalDetailAdapter instance and every row.
     * A setDate call on any instance replaces it for all of them.
     */
    public static IntergalModel.AddressBean addressBean;//地址

    /**
     * It stores the given bean in the static field rather than per instance. Passing null turns
     * off both row actions until a non-null bean is set.
     */
    public void setDate(IntergalModel.AddressBean addressBean) {
        IntergalDetailAdapter.addressBean = addressBean;
    }

    public static class IntergalDetailView extends AppRecyclerAdapter.ViewHolder<IntergalBeanData> {
        @BoundView(R.id.item_integral_iv)
        private ImageView image1;
        @BoundView(R.id.item_integral_tv_content)
        private TextView content;
        @BoundView(R.id.item_integral_tv_integral)
        private TextView integral;
        @BoundView(R.id.item_integral_exchange)
        private RelativeLayout exchangeLayout;


        public IntergalDetailView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }


        @Override
        public int resourceId() {
            return R.layout.item_integal_detail;
        }

        @Override
        public void load(int position, final IntergalBeanData promotionItem) {
            content.setText(promotionItem.title);
            GlideLoader.getInstance().get(context, promotionItem.picUrl, image1);
            integral.setText("积分 : " + promotionItem.price);

            // A row tap opens IntegraGoodActivity with the item id, the address and the user's
            // points. It reads addressBean.myIntergal, so the tap does nothing until setDate has run
            // with an address.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addressBean != null) {
                        context.startActivity(new Intent(context, IntegraGoodActivity.class)
                                .putExtra("id", promotionItem.id).putExtra("AddressBena", addressBean)
                                .putExtra("myIntegral",addressBean.myIntergal));
                    }
                }
            });
            exchangeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addressBean != null){
                        // Both values are parsed as integers and compared. With a price of "500"
                        // and a balance of "300", the exchange is refused with the
                        // not-enough-points toast. With a price of "300" and a balance of "300",
                        // the check passes, because equal points are allowed.
                        if (Integer.valueOf(promotionItem.price) > Integer.valueOf(addressBean.myIntergal)){
                            UtilToast.show("您的积分不足,无法兑换");
                        }else {
                            // Once the balance is enough, stock is checked. A number of 0 or less
                            // shows the out-of-stock toast; only a positive number opens
                            // CreditsExChangeActivity.
                            if (promotionItem.number > 0){
                                Log.e("消耗积分","                  "+promotionItem.price);
                                context.startActivity(new Intent(context, CreditsExChangeActivity.class)
                                        .putExtra("IntergalBeanData", promotionItem)
                                        .putExtra("AddressBena", addressBean));
                            }else {
                                UtilToast.show("商品数量不足,无法兑换");
                            }
                        }

                    }


                }
            });

        }
    }

}

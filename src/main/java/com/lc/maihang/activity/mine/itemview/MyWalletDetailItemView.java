/*
 * Binds one wallet transaction record to a list row. `load` is called with each item. The item's
 * `type_id` code picks the row's label, the dot image, and the sign and colour of the amount. The
 * balance and creation time are then shown as received. `resourceId` names the row layout that
 * holds the bound views.
 */
package com.lc.maihang.activity.mine.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.MyWalletDetailItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class MyWalletDetailItemView extends AppRecyclerAdapter.ViewHolder<MyWalletDetailItemData> {


    @BoundView(R.id.item_wallet_hint_iv)
    private ImageView hintIv;

    @BoundView(R.id.item_wallet_name_tv)
    private TextView nameTv;

    @BoundView(R.id.item_wallet_price_tv)
    private TextView priceTv;

    @BoundView(R.id.item_wallet_blance_tv)
    private TextView blanceTv;

    @BoundView(R.id.item_wallet_time_tv)
    private TextView timeTv;
    /**
     * 构造函数，初始化必要参数
     *
     * @param adapter
     * @param context
     * @param convertView
     */
    public MyWalletDetailItemView(AppRecyclerAdapter adapter, Context context, View convertView) {
        super(adapter, context, convertView);
    }

    @Override
    public void load(int position, MyWalletDetailItemData item) {
        // `type_id` is matched as a string code. "1" (recharge) and "5" (return/exchange) are
        // credits: yellow, with "+". "2" (withdrawal) is blue, with "-". "3" (spending) and "4"
        // (auction) are red, with "-". For example, type "2" with price "50" shows "-50" in blue.
        // Any other code leaves the label, dot and amount untouched.
        if(item.type_id.equals("1")){
            nameTv.setText("充值");
            hintIv.setImageResource(R.drawable.shape_circle_yellow);
            // The sign is prefixed to the price text exactly as received, so the price string is
            // expected to be unsigned.
            priceTv.setText("+" + item.price);
            priceTv.setTextColor(context.getResources().getColor(R.color.yellow));
        }else if(item.type_id.equals("2")){
            nameTv.setText("提现");
            hintIv.setImageResource(R.drawable.shape_circle_blue);
            priceTv.setText("-" + item.price);
            priceTv.setTextColor(context.getResources().getColor(R.color.sex_blue));
        }else if(item.type_id.equals("3")){
            nameTv.setText("消费");
            hintIv.setImageResource(R.drawable.shape_circle_red);
            priceTv.setText("-" + item.price);
            priceTv.setTextColor(context.getResources().getColor(R.color.red));
        }else if(item.type_id.equals("4")){
            nameTv.setText("拍卖");
            hintIv.setImageResource(R.drawable.shape_circle_red);
            priceTv.setText("-" + item.price);
            priceTv.setTextColor(context.getResources().getColor(R.color.red));
        }else if(item.type_id.equals("5")){
            nameTv.setText("退/换货");
            hintIv.setImageResource(R.drawable.shape_circle_yellow);
            priceTv.setText("+" + item.price);
            priceTv.setTextColor(context.getResources().getColor(R.color.yellow));
        }
        // The balance and time are outside the branch chain, so they are set for every type.
        blanceTv.setText("余额: " + item.balance);
        timeTv.setText(item.create_time);
    }

    @Override
    public int resourceId() {
        return R.layout.item_wallet_detail_view;
    }

    @Override
    public boolean reuse() {
        return true;
    }
}

/*
 * Pages through wallet cards in a ViewPager, inflating one card view per position and removing it
 * when the pager discards that page. The first card is styled as the balance card, and tapping it
 * opens RechargeActivity. Every later card is styled as the commission card, and tapping it opens
 * a DepositDialog with that card's money. Both kinds show the card's money formatted by
 * MoneyUtils.setMoney2.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.mine.RechargeActivity;
import com.lc.maihang.dialog.DepositDialog;
import com.lc.maihang.enity.WalletCard;
import com.lc.maihang.utils.MoneyUtils;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class CardPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<WalletCard> list;

    public CardPagerAdapter(Context context, List<WalletCard> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 86% of the pager width, so about 14% of the neighbouring card shows
        // beside the current one.
        return 0.86f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = View.inflate(mContext, R.layout.item_card_view, null);
        final WalletCard walletCard = list.get(position);

        // The inflated tree goes through the screen scaling helper before its children are looked
        // up and filled.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);

        RelativeLayout rl_bg = view.findViewById(R.id.card_rl_bg);
        TextView tv_destribution = view.findViewById(R.id.card_tv_destribution);
        TextView tv_number = view.findViewById(R.id.card_tv_number);
        LinearLayout ll_bottom = view.findViewById(R.id.card_bottom_ll_bg);

        if (position == 0) {
            rl_bg.setBackgroundResource(R.mipmap.new_mywallet_yue_bg);
            // Depends on the layout order of the bottom row: child 0 must be an ImageView and
            // child 1 a TextView, or these casts throw.
            ImageView imageView = (ImageView) ll_bottom.getChildAt(0);
            imageView.setImageResource(R.mipmap.card_cz);
            TextView textView = (TextView) ll_bottom.getChildAt(1);
            textView.setText("充值");
            tv_destribution.setText("当前余额 (元)");
            rl_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                }
            });
        } else {
            rl_bg.setBackgroundResource(R.mipmap.new_mywallet_yj_bg);
            ImageView imageView = (ImageView) ll_bottom.getChildAt(0);
            imageView.setImageResource(R.mipmap.card_tx);
            TextView textView = (TextView) ll_bottom.getChildAt(1);
            textView.setText("提现");
            tv_destribution.setText("佣金余额 (元)");
            rl_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DepositDialog(mContext, walletCard.money).show();
                }
            });
        }

        tv_number.setText(MoneyUtils.setMoney2(walletCard.money));
        // The page has to be attached here; destroyItem later removes this same view object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }
}

/*
 * Lists distribution members with avatar, nickname, phone, time and commission. The adapter-wide
 * type and isType fields, changed through setType, decide for each row the commission text,
 * whether the order area shows, the row background and whether a tap opens that member's orders.
 * Rows read these fields from the adapter when they are bound, so changing them needs a full
 * redraw.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.mine.ChildDistributionOrderActivity;
import com.lc.maihang.model.MemberDistributionListeModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class DistributionLsitAdapter extends AppRecyclerAdapter {

    /**
     * Only the value "1" is tested for; any other string gets the alternate text, background and
     * no tap action.
     */
    public String type = "1";
    public boolean isType;

    public void setType(String type, boolean isType) {
        this.type = type;
        this.isType = isType;
        // Redraws every row so the new mode also applies to rows already visible.
        notifyDataSetChanged();
    }

    public DistributionLsitAdapter(Context context) {
        super(context);
        addItemHolder(MemberDistributionListeModel.DistributionListData.class, RushView.class);
    }


    public static class RushView extends AppRecyclerAdapter.ViewHolder<MemberDistributionListeModel.DistributionListData> {
        @BoundView(R.id.item_distribution_iv_avatar)
        private ImageView img;
        @BoundView(R.id.itme_distribution_tv_nickname)
        private TextView nickname;
        @BoundView(R.id.item_distribution_view_viewgroup)
        private ViewGroup detail;
        @BoundView(R.id.item_distribution_view_order)
        private ViewGroup order;
        @BoundView(R.id.item_distribution_bg)
        private ViewGroup bg;


        public RushView(AppRecyclerAdapter adapter, Context context, View containerView) {
            super(adapter, context, containerView);
        }

        @Override
        public void load(int position, MemberDistributionListeModel.DistributionListData rushItem) {
            GlideLoader.getInstance().get(object, rushItem.avatar, img);
            nickname.setText(rushItem.nickname);
            // The detail group's first three children are cast to TextView. An exception here,
            // such as a bad cast, skips the rest of the text work, but the background below is
            // still set.
            try {
                ((TextView) detail.getChildAt(0)).setText("手机 : " + rushItem.username);
                ((TextView) detail.getChildAt(1)).setText("时间 : " + rushItem.create_time);
                // isType takes precedence: when it is set, the third text shows just the amount
                // plus 元 and the order area is shown. Otherwise type "1" shows "佣金 : <brokerage>元"
                // with orders visible, and any other type shows "佣金 : 无" with orders hidden.
                if (((DistributionLsitAdapter) adapter).isType) {
                    ((TextView) detail.getChildAt(2)).setText(rushItem.brokerage + "元");
                    order.setVisibility(View.VISIBLE);
                } else {
                    ((TextView) detail.getChildAt(2)).setText(((DistributionLsitAdapter) adapter).type.equals("1") ? "佣金 : " + rushItem.brokerage + "元" : "佣金 : 无");
                    order.setVisibility(((DistributionLsitAdapter) adapter).type.equals("1") ? View.VISIBLE : View.GONE);
                }
            } catch (Exception e) {

            }
            if (((DistributionLsitAdapter) adapter).type.equals("1")) {
                bg.setBackgroundResource(R.mipmap.fx_huiyuanbg);
                bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the child order screen for this member, passing its id under the
                        // user_id extra.
                        context.startActivity(new Intent(context, ChildDistributionOrderActivity.class)
                                .putExtra("user_id", rushItem.id));
                    }
                });
            } else {
                bg.setBackgroundResource(R.mipmap.distribution_bg);
                // An empty listener replaces any listener left from an earlier binding of this
                // reused row, so tapping does nothing.
                bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }

        }

        @Override
        public int resourceId() {
            return R.layout.item_distributionlist_detail;
        }
    }

}

/*
 * Shows the daily sign-in screen: MemberSignIndexGet reports whether the user has signed, the
 * reward amount and a list of rules, and its callback toggles the sign button and fills the
 * adapter under a header view. Tapping the unsigned view sends a fresh SignUpGet; on code 200 it
 * switches to the signed view and tells IntegraActivity's registered callback to update its
 * points. Pull-to-refresh repeats the index request, and paging is off.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.EarnIntegralAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MemberSignIndexGet;
import com.lc.maihang.conn.SignUpGet;
import com.lc.maihang.model.MemberSignIndexModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.bound.BoundViewHelper;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

/**
 * 赚取积分
 */

public class EarnIntegralActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.earn_integral_xrecycler)
    private XRecyclerView recyclerView;

    private EarnIntegralAdapter earnIntegralAdapter;

    @BoundView(isClick = true, value = R.id.earnintegral_nosign)
    private ViewGroup nosign;

    @BoundView(R.id.earnintegral_yessign)
    private TextView yessign;

    @BoundView(R.id.earnintegral_sign_integral)
    private TextView sign_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_earn_integral);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("赚取积分");

        recyclerView.setAdapter(earnIntegralAdapter = new EarnIntegralAdapter(context));
        recyclerView.setLayoutManager(earnIntegralAdapter.verticalLayoutManager(context));

        // The header is inflated without a parent, passed through the screen-scale helper and then
        // BoundViewHelper with this activity before being added above the rules.
        recyclerView.addHeaderView(BoundViewHelper.boundView(this,
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup)
                        getLayoutInflater().inflate(R.layout.item_earnintergal_title, null))));

        // The rules arrive in one response, so paging is off; onLoadMore below only ends the
        // loading state in case it fires.
        recyclerView.setLoadingMoreEnabled(false);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberSignIndexGet.execute(context);
            }

            @Override
            public void onLoadMore() {
                recyclerView.loadMoreComplete();
            }
        });

        // First load; refresh later repeats the same request object.
        memberSignIndexGet.execute(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.earnintegral_nosign) {
            // A new request is built on every tap, so nothing is carried over from an earlier
            // sign-in.
            new SignUpGet(new AsyCallBack<SignUpGet.Info>() {
                @Override
                public void onSuccess(String toast, int what, Object rawData, SignUpGet.Info data) throws Exception {
                    UtilToast.show(toast);
                    // Only code 200 switches to the signed view; the IntegraActivity notification
                    // is wrapped so a failed lookup or cast does not affect the screen.
                    if (data.code == 200) {
                        nosign.setVisibility(View.GONE);
                        yessign.setVisibility(View.VISIBLE);
                        //通知我的积分页面更新积分个数
                        try {
                            ((IntegraActivity.IntergalChangeCallBack)getAppCallBack(IntegraActivity.class)).integralCallBack();
                        }catch (Exception e){

                        }
                    }else {
                        UtilToast.show(toast);
                    }
                }
            }).execute(this);
        }
    }

    /**
     * 签到赚取 积分 我的积分
     */
    private MemberSignIndexGet memberSignIndexGet = new MemberSignIndexGet(new AsyCallBack<MemberSignIndexModel>() {
        @Override
        public void onSuccess(String toast, int what, Object rawData, MemberSignIndexModel model) throws Exception {
            // Status 0 means not yet signed: the sign button shows with the reward, e.g. "+5"; any
            // other status shows the signed view.
            if(model.status == 0){
                nosign.setVisibility(View.VISIBLE);
                yessign.setVisibility(View.GONE);
                sign_number.setText("+" + model.integral);
            }else {
                nosign.setVisibility(View.GONE);
                yessign.setVisibility(View.VISIBLE);
            }
            // The rules list replaces the adapter's rows on every load, so refresh does not
            // duplicate them.
            earnIntegralAdapter.setList((List) model.rule);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });
}

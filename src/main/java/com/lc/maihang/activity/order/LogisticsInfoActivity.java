/*
 * Shows shipping tracking for an order: a header with the goods image, item count and carrier
 * details above a list of tracking entries. The screen reads picUrl, number, express_number and
 * express_value from the intent, fills the header, then runs LogisticsGet. Its callback writes
 * status, carrier and waybill text into the header rows, reveals the header and hands the entries
 * to LogisticInfoAdapter. A non-200 answer instead puts the server message into the empty view.
 */
package com.lc.maihang.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.order.adapter.LogisticInfoAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.LogisticsGet;
import com.lc.maihang.model.LogisticsModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.bound.BoundViewHelper;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

public class LogisticsInfoActivity extends BaseActivity {
    @BoundView(R.id.logisitics_recyclerview)
    private XRecyclerView recyclerView;

    //状态为空时
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;

    @BoundView(R.id.head_logistics_rl)
    private ViewGroup headView;
    /**
     * The callback relies on this row order: child 0 shows the status, child 1 the carrier and
     * child 2 the waybill number, and each must be a TextView.
     */
    @BoundView(R.id.head_logistics_ll_list)
    private ViewGroup list;
    @BoundView(R.id.head_logistics_iv)
    private ImageView iv;
    @BoundView(R.id.head_logistics_tv_count)
    private TextView count;

    private LinearLayoutManager linearLayoutManager;
    private LogisticInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_logistics_info);
    }

    @Override
    public void onAsyLayoutInit(Bundle saveInstanceState) {
        setTitleName("物流详情");

        linearLayoutManager = new LinearLayoutManager(this);
        // Pull-to-refresh and load-more are both off, so the list is filled once by a single
        // request and never refreshed or paged.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup headerView = (ViewGroup) layoutInflater.inflate(R.layout.logistics_head, null);
        // The inflated header is scaled by ScaleScreenHelperFactory and run through
        // BoundViewHelper.boundView with this activity before it is added to the list.
        headerView = ScaleScreenHelperFactory.getInstance().loadViewGroup(headerView);
        recyclerView.addHeaderView(BoundViewHelper.boundView(this,headerView));

        try{
            // Missing extras fall back here: number defaults to 0, giving "共0件商品". Any exception
            // from loading the picture or count is swallowed, so setup continues.
            GlideLoader.getInstance().get(context, getIntent().getStringExtra("picUrl"),iv);
            count.setText("共" + getIntent().getIntExtra("number",0) + "件商品");
        }catch (Exception e){

        }
        // INVISIBLE keeps the header's space in the layout while hiding it until a successful
        // response fills it.
        headView.setVisibility(View.INVISIBLE);

        recyclerView.setAdapter(adapter = new LogisticInfoAdapter(this));
        logisticsGet.express_number = getIntent().getStringExtra("express_number");
        logisticsGet.express_value = getIntent().getStringExtra("express_value");
        logisticsGet.execute(this);

        // The empty view is set after the request starts. The image and 暂无物流信息 text are applied
        // when the adapter is still empty at this point, and a later non-200 answer replaces the
        // text with the server message.
        recyclerView.setEmptyView(emptyLayout);
        if (adapter.getItemCount() == 0) {
            emptyIv.setImageResource(R.mipmap.empty_iv_2);
            emptyTv.setText("暂无物流信息");
        }
    }
    private LogisticsGet logisticsGet = new LogisticsGet(new AsyCallBack<LogisticsModel>(){
        @Override
        public void onSuccess(String toast, int type, Object o, LogisticsModel logisticsModel) throws Exception {
            // status and state are compared as strings; e.g. state "3" sets 已签收, and a state
            // outside "0" to "7" leaves child 0 with whatever text it had.
            if (logisticsModel.status.equals("200")){
                UtilToast.show("查询成功");
                ((TextView) list.getChildAt(1)).setText("承运公司 :" + logisticsModel.com + "快递");
                ((TextView) list.getChildAt(2)).setText("运单编号 :" + logisticsModel.nu);
                if (logisticsModel.state.equals("0")){
                    ((TextView) list.getChildAt(0)).setText("物流状态 :在途中");
                }else if (logisticsModel.state.equals("1")){
                    ((TextView) list.getChildAt(0)).setText("物流状态 :已揽收");
                }else if (logisticsModel.state.equals("2")){
                    ((TextView) list.getChildAt(0)).setText("物流状态 :疑难");
                }else if (logisticsModel.state.equals("3")){
                    ((TextView) list.getChildAt(0)).setText("物流状态 :已签收");
                }else if (logisticsModel.state.equals("4")){
                    ((TextView) list.getChildAt(0)).setText("物流状态 :退签");
                }else if (logisticsModel.state.equals("5")){
                    ((TextView) list.getChildAt(0)).setText("物流状态 :同城派送中");
                }else if (logisticsModel.state.equals("6")){
                    ((TextView) list.getChildAt(0)).setText("物流状态 :退回");
                }else if (logisticsModel.state.equals("7")){
                    ((TextView) list.getChildAt(0)).setText("物流状态 :转单");
                }
                headView.setVisibility(View.VISIBLE);
                // The response data goes to the adapter through a raw List cast.
                adapter.setList((List) logisticsModel.data);
            }else{
                emptyTv.setText(logisticsModel.message);
            }
        }
    });
}

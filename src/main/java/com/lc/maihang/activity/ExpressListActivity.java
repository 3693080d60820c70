/*
 * Loads the logistics companies once the layout is ready and shows them in a list. A tap posts the
 * company's id and name and closes the screen, so whoever listens for ExpressData gets the pick.
 */
package com.lc.maihang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.maihang.R;
import com.lc.maihang.adapter.ExpressListAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.ExpressComptyListPost;
import com.lc.maihang.eventbus.ExpressData;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.ExpressListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * The logistics companies; the tapped one goes back to the refund screen as an ExpressData event.
 */
public class ExpressListActivity extends BaseActivity {
    @BoundView(R.id.express_list_recycler)
    private RecyclerView recyclerView;
    private ExpressListAdapter adapter;

    private ExpressComptyListPost expressComptyListPost = new ExpressComptyListPost(new AsyCallBack<ExpressListModel>() {
        @Override
        public void onSuccess(String toast, int type, ExpressListModel model) throws Exception {
            // A null list leaves the adapter as it was.
            if (model.data != null) {
                adapter.setList(model.data);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_express_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("选择快递公司");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ExpressListAdapter(context, new OnItemViewClickCallBack() {
            @Override
            public void onItemViewClickCallBack(int position, String tag, Object object) {
                // Every tap in this adapter counts as a company pick whatever its tag, so object
                // must be an ExpressBean.
                ExpressListModel.ExpressBean bean = (ExpressListModel.ExpressBean) object;
                EventBus.getDefault().post(new ExpressData(bean.id, bean.name));
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        // Sent after the adapter is set, because the answer's callback writes into it.
        expressComptyListPost.execute(context);
    }
}

/*
 * Collects a courier company and tracking number for sending goods back and submits them together
 * with the "id" extra from the launching intent. The company name arrives as an EventBus
 * ExpressData event after the user opens ExpressListActivity, so the activity registers in
 * onCreate and unregisters in onDestroy. The commit button checks both inputs, fills
 * RefundCommitPost and executes it. A response with code 200 opens MyOrderActivity with type 5 and
 * closes this screen; any other code shows the code and message in a toast.
 */
package com.lc.maihang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.order.MyOrderActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.RefundCommitPost;
import com.lc.maihang.eventbus.ExpressData;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.refund_choose_express_layout)
    private LinearLayout expressLayout;
    @BoundView(R.id.refund_choose_express_tv)
    private TextView expressNameTv;
    @BoundView(R.id.refund_express_number_tv)
    private EditText numberEt;
    @BoundView(isClick = true, value = R.id.refund_commit_btn)
    private Button commitBtn;
    private String id;

    /**
     * Any code other than 200 keeps this screen open with the same inputs, so the user can correct
     * them and commit again.
     */
    private RefundCommitPost refundCommitPost = new RefundCommitPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String url, int page, BaseModel baseModel) throws Exception {
            if (baseModel.code == 200) {
                startVerifyActivity(MyOrderActivity.class, new Intent().putExtra("type", 5));
                finish();

            } else {
                UtilToast.show(baseModel.code + "-" + baseModel.message);
            }
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentViewAsy(R.layout.activity_refund_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("退货给卖家");
        // id stays null when the intent has no "id" extra; it is only read on commit.
        id=getIntent().getStringExtra("id");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.refund_choose_express_layout:
                startVerifyActivity(ExpressListActivity.class);
                break;
            case R.id.refund_commit_btn:

                // The label still showing the prompt text means no ExpressData event has set a
                // company yet.
                if (expressNameTv.getText().equals("请选择快递公司")) {
                    UtilToast.show("请选择快递公司");
                    return;
                } else if (numberEt.getEditableText().toString().trim().equals("")) {
                    UtilToast.show("请输入快递单号");
                    return;
                }

                // The single post object is reused, so every commit overwrites all three fields
                // before execute.
                refundCommitPost.id=id;
                refundCommitPost.tracking=expressNameTv.getText().toString().trim();
                refundCommitPost.tracking_number=numberEt.getEditableText().toString().trim();
                refundCommitPost.execute();
                break;

        }
    }

    /**
     * With POSTING the label is set on whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ExpressData data) {
        expressNameTv.setText(data.name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Collects user feedback by loading feedback categories into a four-column grid, remembering the
 * tapped category, and posting category, content and an optional contact when the title bar's
 * right button is pressed. The category list is requested only after the asynchronously inflated
 * layout is ready and the adapter exists. Submission is checked in a fixed order (category, then
 * content, then contact format), and the screen closes only when the server answers code 200.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.FeedbackListAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.FeedbackCreateAsyPost;
import com.lc.maihang.conn.FeedbackListAsyGet;
import com.lc.maihang.model.FeedbackListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilMatches;
import com.fenrilio.helper.util.UtilToast;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    @BoundView(isClick = true, value = R.id.feedback_rec)
    private RecyclerView recyclerView;
    @BoundView(isClick = true, value = R.id.feedback_content)
    private EditText content;
    @BoundView(isClick = true, value = R.id.feedback_contenttype)
    private EditText contenttype;
    private FeedbackListAdapter feedbackListAdapter;
    /**
     * Empty until a grid item is tapped, and onRightClick refuses to submit while it is still
     * empty, so a category must be chosen first.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated asynchronously, so view setup and the first request happen in
        // onAsyLayoutInit rather than here.
        setContentViewAsy(R.layout.activity_feedback);

    }

    /**
     * Built when the activity is constructed; its onSuccess writes into feedbackListAdapter, which
     * is only assigned in onAsyLayoutInit before execute is called.
     */
    FeedbackListAsyGet feedbackListAsyGet = new FeedbackListAsyGet(new AsyCallBack<FeedbackListModel>() {
        @Override
        public void onSuccess(String toast, int what, FeedbackListModel feedbackListModel) throws Exception {
            feedbackListAdapter.setList(feedbackListModel.data);
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show("请检查您的网络连接");
        }
    });

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName("意见反馈");
        setRightName("提交", 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        feedbackListAdapter = new FeedbackListAdapter(this, new FeedbackListAdapter.FeedbackListItemClick() {
            @Override
            public void onItemClick(String type) {
                // Keeps only the latest selection, so a later tap replaces the earlier category.
                FeedbackActivity.this.type = type;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(feedbackListAdapter);
        // Runs after the adapter is set, since the success callback fills that adapter.
        feedbackListAsyGet.execute(this);
    }

    FeedbackCreateAsyPost feedbackCreateAsyPost = new FeedbackCreateAsyPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, Object o, BaseModel model) throws Exception {
            // The server's message is shown on every reply, but only code 200 closes the screen;
            // any other code leaves the form filled so the user can retry.
            UtilToast.show(toast);
            if (model.code == 200) {
                finish();
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    public void onRightClick(View v) {
        if (TextUtils.isEmpty(type)) {
            UtilToast.show("请选择反馈类型");
            return;
        }
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            UtilToast.show("请输入反馈内容");
            return;
        }
        // The contact is optional: it fails only when non-empty and neither a mobile number nor an
        // email, so "" passes and "abc" is rejected.
        if (!UtilMatches.checkMobile(contenttype.getText().toString().trim())
                && !UtilMatches.checkEmail(contenttype.getText().toString().trim())
                && !TextUtils.isEmpty(contenttype.getText().toString().trim())) {
            UtilToast.show("手机号或邮箱格式错误");
            return;
        }
        // Trimmed values are copied onto the single shared request object right before execute, so
        // each submission sends the current form.
        feedbackCreateAsyPost.type = type;
        feedbackCreateAsyPost.content = content.getText().toString().trim();
        feedbackCreateAsyPost.contact = contenttype.getText().toString().trim();
        feedbackCreateAsyPost.execute(this);
    }
}

/*
 * A select-all bar. A tap on the check area flips the CheckView, and the CheckView's change
 * listener passes the new state to OnCollectAllCallBack.onCheckChange. The cancel button calls
 * onCancel. setCheck lets the owner set the box from outside through AppCheck's two-argument
 * setCheck, while the tap path uses the one-argument form.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.maihang.R;
import com.fenrilio.helper.view.AppCheck;

/**
 * 右上角全选
 */
public class CollectAllBarView extends LinearLayout implements View.OnClickListener {

    private CheckView check;
    private OnCollectAllCallBack onCollectAllCallBack;

    public CollectAllBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_collect_all_bar, this);
        findViewById(R.id.collect_all_bar_check_layout).setOnClickListener(this);
        findViewById(R.id.collect_all_bar_cancel).setOnClickListener(this);
        check = (CheckView) findViewById(R.id.collect_all_bar_check);
        check.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View v, boolean isCheck) {
                try {
                    // Both callback calls are wrapped in try/catch, so a change or cancel with no
                    // callback registered is simply dropped.
                    onCollectAllCallBack.onCheckChange(isCheck);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_all_bar_cancel:
                try {
                    onCollectAllCallBack.onCancel();
                } catch (Exception e) {
                }
                break;
            case R.id.collect_all_bar_check_layout:
                // Inverts the current state. The change listener set in the constructor then
                // passes the result on, so this branch does not call the callback directly.
                check.setCheck(!check.isCheck());
                break;
        }
    }

    public void setCheck(boolean isCheck) {
        check.setCheck(isCheck, false);
    }

    public void setOnCollectAllCallBack(OnCollectAllCallBack onCollectAllCallBack) {
        this.onCollectAllCallBack = onCollectAllCallBack;
    }

    public interface OnCollectAllCallBack {

        void onCheckChange(boolean isCheck);

        void onCancel();
    }
}

/*
 * Bar with a check control and a cancel button. Check changes and cancel taps are forwarded to an
 * OnBrowsingAllCallBack, and the host can set the check state through setCheck. Calls into the
 * callback that throw, including when none was set, are swallowed.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.maihang.R;
import com.fenrilio.helper.view.AppCheck;

public class BrowsingAllBarView extends LinearLayout implements View.OnClickListener{

    private CheckView check;

    public BrowsingAllBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_browsing_all_bar,this);
        findViewById(R.id.browsing_all_bar_check_layout).setOnClickListener(this);
        findViewById(R.id.browsing_all_bar_cancel).setOnClickListener(this);
        check = (CheckView) findViewById(R.id.browsing_all_bar_check);
        // Every check change the control reports is forwarded; with no callback set the exception
        // is swallowed.
        check.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View view, boolean ischeck) {
                try{
                    onBrowsingAllCallBack.onCheckChange(ischeck);
                }catch (Exception e){

                }

            }
        });

    }

    private OnBrowsingAllCallBack onBrowsingAllCallBack;

    public interface OnBrowsingAllCallBack{

        void onCheckChange(boolean black);

        void onCancel();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.browsing_all_bar_check_layout:
                // A tap anywhere on the check layout flips the current state.
                check.setCheck(!check.isCheck());
                break;
            case R.id.browsing_all_bar_cancel:

                try{
                    // Without a callback the cancel tap is silently ignored.
                    onBrowsingAllCallBack.onCancel();
                }catch (Exception e){

                }
                break;
        }
    }

    public void setCheck(boolean check) {

        // Uses the two-argument form with false, unlike the single-argument toggle in onClick.
        this.check.setCheck(check,false);
    }

    public void setOnBrowsingAllCallBack(OnBrowsingAllCallBack onBrowsingAllCallBack) {
        this.onBrowsingAllCallBack = onBrowsingAllCallBack;
    }
}

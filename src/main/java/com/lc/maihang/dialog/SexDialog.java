/*
 * Uses the same bottom pick layout as the photo dialog, labelled 男 and 女. The subclass supplies
 * the two choices, and switchSex turns a stored code back into a label.
 */
package com.lc.maihang.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseDialog;

/**
 * Bottom sheet for choosing male or female; each choice closes it. The server's codes are "1"
 * (male) and "2" (female).
 */
public abstract class SexDialog extends BaseDialog implements View.OnClickListener {

    public SexDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_pick);
        getWindow().setGravity(Gravity.BOTTOM);
        TextView men = (TextView) findViewById(R.id.pick_first);
        TextView woman = (TextView) findViewById(R.id.pick_second);
        men.setText("男");
        woman.setText("女");
        men.setOnClickListener(this);
        woman.setOnClickListener(this);
        findViewById(R.id.pick_cancel).setOnClickListener(this);
    }

    /**
     * "1" gives 男, "2" gives 女, anything else 未设置.
     */
    public static String switchSex(String code) {
        // Comparing from the literal side makes a null code fall through to 未设置 rather than throw;
        // "3" also gives 未设置.
        if ("1".equals(code)) {
            return "男";
        }
        return "2".equals(code) ? "女" : "未设置";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pick_first) {
            onMen();
        } else if (v.getId() == R.id.pick_second) {
            onWoman();
        }
        // Dismissal follows every tap, cancel included.
        dismiss();
    }

    protected abstract void onMen();

    protected abstract void onWoman();
}

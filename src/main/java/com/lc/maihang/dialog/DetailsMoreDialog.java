/*
 * Transparent dialog placed at the top of the window that offers go-home and share actions to the
 * subclass. A tap on the background view or on either action closes it.
 */
package com.lc.maihang.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseDialog;

public abstract class DetailsMoreDialog extends BaseDialog implements View.OnClickListener {

    public DetailsMoreDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_details_more);

        findViewById(R.id.details_more_background).setOnClickListener(this);
        findViewById(R.id.details_more_go_home).setOnClickListener(this);
        findViewById(R.id.details_more_share).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is anchored to the top here, when the dialog is created, after the superclass
        // has set it up.
        getWindow().setGravity(Gravity.TOP);
    }

    @Override
    public void onClick(View view) {
        // The background view has no case, so a tap on it only reaches dismiss below.
        switch (view.getId()) {
            case R.id.details_more_go_home:
                goHome();
                break;
            case R.id.details_more_share:
                share();
                break;
        }
        dismiss();
    }

    public abstract void goHome();

    public abstract void share();
}

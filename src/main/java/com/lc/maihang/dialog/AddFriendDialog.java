/*
 * Collects a text reason from an EditText; tapping the send view passes a non-empty reason to the
 * subclass's onAffirm and then closes the dialog.
 */
package com.lc.maihang.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseDialog;

public abstract class AddFriendDialog extends BaseDialog implements View.OnClickListener {
    private final EditText et;

    public AddFriendDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_add_friend_layout);

        et = findViewById(R.id.et);
        ((TextView) findViewById(R.id.tv_send)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String reason = et.getText().toString();
        // An empty field leaves the dialog open and calls nothing, so onAffirm never receives an
        // empty string.
        if (TextUtils.isEmpty(reason)) {
            return;
        }
        onAffirm(reason);
        dismiss();
    }

    public abstract void onAffirm(String reason);
}

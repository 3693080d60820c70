/*
 * Base for a request dialog with a title, an editable message prefilled with a greeting plus the
 * saved nickname, and a confirm button. Subclasses implement onAffirm, which receives the trimmed
 * message. The dialog does not dismiss itself on confirm, so closing it is left to the subclass.
 */
package com.lc.maihang.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.base.BaseDialog;

public abstract class RequestDialog extends BaseDialog implements View.OnClickListener {
    private TextView affirmTv;
    private EditText requestEt;

    public RequestDialog(Context context, String title) {
        super(context);
        setContentView(R.layout.dialog_request);


        ((TextView)findViewById(R.id.request_title)).setText(title);

        affirmTv = ((TextView)findViewById(R.id.request_affirm_btn));
        requestEt = ((EditText)findViewById(R.id.request_et));
        // The nickname is read once, at construction, so later changes to it do not reach an
        // existing dialog.
        requestEt.setText("你好我是"+ BaseApplication.BasePreferences.readNickName());
        affirmTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.request_affirm_btn:
                onAffirm(requestEt.getEditableText().toString().trim());
                break;
        }
    }

    /**
     * Works any time after construction, because the button is looked up in the constructor.
     */
    public void setAffirmText(String affirmText) {
        affirmTv.setText(affirmText);
    }

    public abstract void onAffirm(String word);
}

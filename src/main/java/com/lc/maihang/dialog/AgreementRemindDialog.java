/*
 * Second agreement prompt that routes four clickable views to affirm, cancel, user-agreement and
 * privacy callbacks in the same way as AgreementDialog, but inflates its own remind layout with
 * its own ids. Nothing here dismisses the dialog, so the subclass decides when it closes.
 */
package com.lc.maihang.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseDialog;

public abstract class AgreementRemindDialog extends BaseDialog implements View.OnClickListener {
    private TextView ageenmentTv1, ageenmentTv2;
    private TextView cancleTv, affirmTv;

    public AgreementRemindDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_agreement_remind_layout);
        ageenmentTv1 = findViewById(R.id.agreement_remind_tv1);
        ageenmentTv2 = findViewById(R.id.agreement_remind_tv2);
        cancleTv = findViewById(R.id.agreement_remind_cancel);
        affirmTv = findViewById(R.id.agreement_remind_agreement);

        affirmTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
        ageenmentTv1.setOnClickListener(this);
        ageenmentTv2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case id must belong to dialog_agreement_remind_layout, because only views found in
        // that layout get this listener; an id from another layout would never match a click.
        switch (view.getId()) {
            case R.id.agreement_remind_agreement:
                onAffirm();
                break;
            case R.id.agreement_remind_cancel:
                onCancle();
                break;
            case R.id.agreement_remind_tv1:
                onUserAgreement();
                break;
            case R.id.agreement_remind_tv2:
                onPrivacy();
                break;
        }
    }


    public abstract void onCancle();

    public abstract void onAffirm();

    public abstract void onUserAgreement();

    public abstract void onPrivacy();
}

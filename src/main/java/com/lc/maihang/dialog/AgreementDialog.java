/*
 * Agreement prompt that sends each of four clickable views to its own abstract callback: affirm,
 * cancel, and two text views that lead to onUserAgreement and onPrivacy. onClick never calls
 * dismiss, so closing the dialog is left to whatever the subclass does in those callbacks.
 */
package com.lc.maihang.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseDialog;

public abstract class AgreementDialog extends BaseDialog implements View.OnClickListener {
    private TextView ageenmentTv1, ageenmentTv2;
    private TextView cancleTv, affirmTv;

    public AgreementDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_agreement_layout);
        ageenmentTv1 = findViewById(R.id.agreement_tv1);
        ageenmentTv2 = findViewById(R.id.agreement_tv2);
        cancleTv = findViewById(R.id.agreement_cancel);
        affirmTv = findViewById(R.id.agreement_agreement);

        affirmTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
        ageenmentTv1.setOnClickListener(this);
        ageenmentTv2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click on any view without a case falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.agreement_agreement:
                onAffirm();
                break;
            case R.id.agreement_cancel:
                onCancle();
                break;
            case R.id.agreement_tv1:
                onUserAgreement();
                break;
            case R.id.agreement_tv2:
                onPrivacy();
                break;
        }

    }


    public abstract void onCancle();

    public abstract void onAffirm();

    public abstract void onUserAgreement();

    public abstract void onPrivacy();
}

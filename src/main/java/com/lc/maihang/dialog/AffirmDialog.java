/*
 * Confirmation dialog with a caller-supplied title and affirm and cancel views that both close it,
 * though only the affirm view reaches the subclass's onAffirm. Setters let callers relabel the
 * affirm view, show or hide a reminder image, and remove the cancel view with its divider for a
 * one-button layout.
 */
package com.lc.maihang.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseDialog;

public abstract class AffirmDialog extends BaseDialog implements View.OnClickListener {
    private ImageView remindIv;
    private TextView affirmTv, cancleTv;
    private View lineView;

    public AffirmDialog(Context context,String affirm) {
        super(context);
        setContentView(R.layout.dialog_affirm);
        ((TextView) findViewById(R.id.affirm_title)).setText(affirm);
        remindIv = findViewById(R.id.dialog_remind_img);
        affirmTv = findViewById(R.id.affirm_affirm);
        cancleTv = findViewById(R.id.affirm_cancel);
        lineView = findViewById(R.id.cancle_line_view);
        affirmTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other clicked view, in practice the cancel view, skips onAffirm but still reaches
        // dismiss.
        if (view.getId() == R.id.affirm_affirm) {
            onAffirm();
        }
        dismiss();
    }

    public void setAffirmText(String affirmText){
        affirmTv.setText(affirmText);
    }

    public void setRemindImg(int remindImg){
        // A resource id of 0 means no image, so the view is taken out of the layout with GONE
        // rather than left blank.
        if (remindImg != 0){
            remindIv.setVisibility(View.VISIBLE);
            remindIv.setImageResource(remindImg);
        }else{
            remindIv.setVisibility(View.GONE);
        }
    }
    public void setSingleButton(){
        lineView.setVisibility(View.GONE);
        cancleTv.setVisibility(View.GONE);
    }
    public abstract void onAffirm();
}

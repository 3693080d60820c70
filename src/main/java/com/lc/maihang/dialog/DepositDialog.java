/*
 * Dialog that lets the user pick one of two payment routes and opens the matching screen on
 * confirm. The type field holds the current choice, "0" for the deposit row and "1" for the
 * balance row. Clicking a row swaps the check icons, and the confirm view starts DepositActivity
 * or DepositBalanceActivity and then closes the dialog.
 */
package com.lc.maihang.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.mine.DepositActivity;
import com.lc.maihang.activity.mine.DepositBalanceActivity;
import com.lc.maihang.base.BaseDialog;

public class DepositDialog extends BaseDialog implements View.OnClickListener {

    private TextView confim;
    private LinearLayout deposit, yue;
    /**
     * type starts as "0", so the deposit row counts as chosen before any click; money is forwarded
     * only, as the balance extra, when the balance row is chosen.
     */
    private String type = "0", money;

    public DepositDialog(Context context, String money) {
        super(context);
        setContentView(R.layout.dialog_deposit);
        this.money = money;
        getWindow().setGravity(Gravity.CENTER);
        deposit = findViewById(R.id.deposit_dia_deposit);
        deposit.setOnClickListener(this);
        yue = findViewById(R.id.deposit_dia_yue);
        yue.setOnClickListener(this);
        confim = findViewById(R.id.deposit_dia_confim);
        confim.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.deposit_dia_deposit) {
            // Clicking the row that is already chosen does nothing. Otherwise the first child of
            // each row is cast to ImageView and given the chosen or unchosen icon, so each row
            // layout must keep its icon at index 0.
            if (!type.equals("0")) {
                type = "0";
                ((ImageView) deposit.getChildAt(0)).setImageResource(R.mipmap.syt_choose);
                ((ImageView) yue.getChildAt(0)).setImageResource(R.mipmap.syt_nochoose);
            }
        } else if (view.getId() == R.id.deposit_dia_yue) {
            if (!type.equals("1")) {
                type = "1";
                ((ImageView) yue.getChildAt(0)).setImageResource(R.mipmap.syt_choose);
                ((ImageView) deposit.getChildAt(0)).setImageResource(R.mipmap.syt_nochoose);
            }
        } else if (view.getId() == R.id.deposit_dia_confim) {
            // Example: tapping the balance row and then confirm sets type to "1" and starts
            // DepositBalanceActivity with extra balance=money; with no row tapped, DepositActivity
            // starts with extra type="0".
            if (type.equals("0")) {
                getContext().startActivity(new Intent(getContext(), DepositActivity.class).putExtra("type",
                        "0"));
            } else {
                getContext().startActivity(new Intent(getContext(), DepositBalanceActivity.class).putExtra("balance", money));
            }
            dismiss();
        }
    }
}

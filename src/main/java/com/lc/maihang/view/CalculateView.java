/*
 * A plus/minus counter: the constructor inflates a number text and two buttons, and each button
 * tap sends the number currently shown to OnCalculateCallBack. The view never changes the number
 * by itself; the callback's owner decides the new value and writes it back with setNumber. The add
 * and minus buttons can be detached and reattached separately with the four listener methods at
 * the end.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;

/**
 * 计数器-加减号
 */

public class CalculateView extends LinearLayout implements View.OnClickListener {

    private TextView number;
    public OnCalculateCallBack onCalculateCallBack;

    public CalculateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_calculate, this);
        number = (TextView) findViewById(R.id.calculate_number);
        findViewById(R.id.calculate_add).setOnClickListener(this);
        findViewById(R.id.calculate_minus).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            // The shown text is parsed again on every tap. Text that is empty or not an integer
            // throws, and so does a tap while no callback is set; the catch below drops such taps
            // silently.
            int num = Integer.valueOf(number.getText().toString());
            switch (v.getId()) {
                case R.id.calculate_add:
                    onCalculateCallBack.addNum(num);
                    break;
                case R.id.calculate_minus:
                    onCalculateCallBack.delNum(num);
                    break;
            }
        } catch (Exception e) {
        }
    }

    public void setNumber(String num) {
        number.setText(num);
    }

    /**
     * Returns the raw text, not a parsed int, so the caller must handle non-numeric content
     * itself.
     */
    public String getNubmer() {
        return number.getText().toString();
    }

    public void setOnCalculateCallBack(OnCalculateCallBack onCalculateCallBack) {
        // Each CalculateView keeps its own callback.
        this.onCalculateCallBack = onCalculateCallBack;
    }

    public static abstract class OnCalculateCallBack {
        public abstract void addNum(int num);

        public abstract void delNum(int num);
    }

    /**
     * With the listener removed, taps on this button do nothing until the matching
     * setOn...ClickListener method attaches this view again.
     */
    public void setOnAddClickNull(){
        findViewById(R.id.calculate_add).setOnClickListener(null);
    }

    public void setOnDelClickNull(){
        findViewById(R.id.calculate_minus).setOnClickListener(null);
    }

    public void setOnDelClickListener(){
        findViewById(R.id.calculate_minus).setOnClickListener(this);
    }

    public void setOnAddClickListener(){
        findViewById(R.id.calculate_add).setOnClickListener(this);
    }
}

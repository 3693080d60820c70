/*
 * Shows a count broadcast from anywhere in the app. SendCount sends it under the cart_amount
 * action, and each attached AppCount's receiver stores and displays it. The view is hidden but
 * keeps its space when the count is zero or less.
 */
package com.fenrilio.helper.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * @ClassName AppCount
 * @Description 购物车数量显示
 */
public class AppCount extends AppCompatTextView {
    private int count;

    private Receiver receiver;

    public AppCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        receiver=new Receiver();
        // count is still 0 here, so the view starts invisible until a broadcast arrives.
        setCount(count);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(receiver,new IntentFilter("cart_amount"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration on attach, so the receiver listens only while the view is in
        // a window.
        getContext().unregisterReceiver(receiver);
    }

    private void setCount(int count) {
        setVisibility(count>0? View.VISIBLE: View.INVISIBLE);
        setText(String.valueOf(count));
    }

    public static void SendCount(Context context,int count){
        context.sendBroadcast(new Intent("cart_amount").putExtra("count",count));
    }

    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as 0.
            setCount(count=intent.getIntExtra("count",0));
        }
    }

}

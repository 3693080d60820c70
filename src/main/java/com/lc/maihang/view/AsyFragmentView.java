/*
 * Async state view for fragments: a tappable network-failure page that calls refresh(), a loading
 * page with a Glide-loaded image, and an empty page built in code. The empty page is a white
 * full-size layout holding a centered "no data" label.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lc.maihang.R;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.view.asy.AsyViewDefault;
import com.fenrilio.helper.view.asy.AsyViewLayout;

public class AsyFragmentView extends AsyViewDefault {

    public AsyFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewGroup onCreateRefresh(LayoutInflater inflater, AsyViewLayout.AsyList list) {
        // Tapping the failure page retries through refresh().
        View view = View.inflate(getContext(), R.layout.no_http, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return (ViewGroup) view;
    }

    @Override
    protected ViewGroup onCreateUpload(LayoutInflater inflater, AsyViewLayout.AsyList list) {
        View v = inflater.inflate(R.layout.dialog_loading, null);
        v.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        ImageView loadingIv = (ImageView) v.findViewById(R.id.loading_iv);
        // Loaded without asGif, unlike the car view.
        Glide.with(getContext()).load(R.mipmap.loading_mh).into(loadingIv);
        return (ViewGroup) v;
    }

    @Override
    protected ViewGroup onCreateNothing(LayoutInflater inflater, AsyViewLayout.AsyList list) {
        // Built in code instead of inflated: a centered text label, sized by the scale helper with
        // 24, on a white RelativeLayout.
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new RelativeLayout.LayoutParams(-1,-1));
        textView.setGravity(Gravity.CENTER);
        textView.setText("暂无数据");
        textView.setTextColor(getResources().getColor(R.color.text_black));
        ScaleScreenHelperFactory.getInstance().loadViewSize(textView,24);

        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(-1,-1));
        layout.setBackgroundColor(getResources().getColor(R.color.white));
        // Both this gravity and the label's own gravity center the text.
        layout.setGravity(Gravity.CENTER);

        layout.addView(textView);
        return layout;
    }
}

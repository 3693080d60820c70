/*
 * Async state view used for car lists: a network-failure page that retries with refresh() on tap,
 * a loading page playing an animated GIF, and an empty page inflated from its own layout. Each
 * builder returns a full-size view to the base class.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lc.maihang.R;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.view.asy.AsyViewDefault;
import com.fenrilio.helper.view.asy.AsyViewLayout;

public class AsyCarLayoutView extends AsyViewDefault {

    public AsyCarLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewGroup onCreateRefresh(LayoutInflater inflater, AsyViewLayout.AsyList list) {
        // Tapping the failure page calls refresh() on the base class.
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
        // Plays loading_mh as an animated GIF through Glide.
        Glide.with(getContext()).load(R.mipmap.loading_mh).asGif().into(loadingIv);
        return (ViewGroup) v;
    }

    @Override
    protected ViewGroup onCreateNothing(LayoutInflater inflater, AsyViewLayout.AsyList list) {
        // Unlike the failure page, the empty page is not passed to the scale helper.
        View view = inflater.inflate(R.layout.view_asy_car_nothing,null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(-1,-1));
        // Passes a null click listener, so a tap on the empty page starts no retry.
        view.setOnClickListener(null);
        return (ViewGroup) view;
    }



}

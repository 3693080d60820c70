/*
 * Async state view for activities that supplies the three state layouts the base class asks for: a
 * network-failure page whose tap calls refresh(), a loading page, and an empty page. The empty
 * page's image and text are kept in fields so callers can change them after it has been built.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.view.asy.AsyView;
import com.fenrilio.helper.view.asy.AsyViewDefault;
import com.fenrilio.helper.view.asy.AsyViewLayout;

@AsyView(upload = false)
public class AsyActivityView extends AsyViewDefault {

    public AsyActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewGroup onCreateRefresh(LayoutInflater inflater, AsyViewLayout.AsyList list) {
        // Network-failure page; tapping anywhere on it calls the base class refresh().
        View view = View.inflate(getContext(), R.layout.no_http, null);
        // -1 is MATCH_PARENT, so the page fills the container.
        view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        // Passes the inflated tree to the screen-scale helper before it is returned.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return (ViewGroup) view;
    }

    @Override
    protected ViewGroup onCreateUpload(LayoutInflater inflater, AsyViewLayout.AsyList list) {
        // Loading page returned without any image loaded into it.
        View v = inflater.inflate(R.layout.dialog_loading, null);
        v.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        ViewGroup group = (ViewGroup) v;

        ImageView loadingIv = (ImageView) v.findViewById(R.id.loading_iv);

        return group;
    }

    private ImageView iv;
    private TextView tv;

    @Override
    protected ViewGroup onCreateNothing(LayoutInflater inflater, AsyViewLayout.AsyList list) {
        View view = View.inflate(getContext(), R.layout.empty_layout, null);
        // Kept so setIvId and setTvText can change the empty page later.
        iv = (ImageView) view.findViewById(R.id.empty_iv);
        tv = (TextView) view.findViewById(R.id.empty_tv);
        view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return (ViewGroup) view;
    }

    /**
     * Does nothing until onCreateNothing has run, since iv is still null.
     */
    public void setIvId(int id) {
        if (iv != null) {
            iv.setImageResource(id);
        }
    }

    /**
     * Like setIvId, has no effect before the empty page exists.
     */
    public void setTvText(String text) {
        if (tv != null) {
            tv.setText(text);
        }
    }
}

/*
 * Shows a web page whose URL comes from the "str" argument and ties the web view's timers and
 * state to the fragment lifecycle, destroying the view when the fragment is destroyed. Its client
 * turns network images on once a page finishes and keeps link taps from navigating away.
 */
package com.lc.maihang.fragment.goods;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.view.ItemWebView;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;

public class GoodsConfigFragment extends AppV4Fragment {
    @BoundView(R.id.wv_detail)
    public ItemWebView wv_detail;
    public BaseActivity activity;
    public ListView lv_config;
    private WebSettings webSettings;

    @Override
    protected int layoutId() {
        return R.layout.fragment_item_info_web;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webSettings = wv_detail.getSettings();
        wv_detail.setWebViewClient(new GoodsDetailWebViewClient());

        Bundle bundle = getArguments();
        // Without arguments nothing is loaded, and the view stays blank.
        if (bundle != null) {
            String    str = bundle.getString("str");
            wv_detail.loadUrl(str);
            Log.e("onActivityCreated: ",str );
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (wv_detail != null) {
            // pauseTimers affects every WebView in the process, not just this one, so the
            // resumeTimers call in onResume must balance it.
            wv_detail.pauseTimers();
            wv_detail.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wv_detail != null) {
            wv_detail.resumeTimers();
            wv_detail.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (wv_detail != null) {
            wv_detail.destroy();
        }
        super.onDestroy();
    }

    private class GoodsDetailWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Lifts any block on network images once the page has finished loading.
            webSettings.setBlockNetworkImage(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView not to load the requested URL, so tapping a link
            // leaves the first page in place.
            return true;
        }
    }
}

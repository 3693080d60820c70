/*
 * Base for screens that show one web page under a fixed title. Subclasses supply getTitleName and
 * getUrl, and onCreate puts the title in the title view, configures the WebView and loads the URL.
 * Http.getInstance().show(this) is called before loading, and dismiss is called from the
 * WebViewClient when the page finishes.
 */
package com.lc.maihang.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.fenrilio.helper.http.Http;

public abstract class RegulationsActivity extends BaseActivity {
    private TextView title;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regulations);
        title = (TextView) findViewById(R.id.title_name);
        webView = (WebView) findViewById(R.id.regulation_webview);

        // Zoom is turned off, and wide viewport with overview mode fits the page to the screen
        // width; JavaScript and script-opened windows are allowed.
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);//缩放功能
        webSettings.setLoadsImagesAutomatically(true);//自动加载图片
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setVerticalScrollBarEnabled(false);   //垂直不显示
        webView.setHorizontalScrollBarEnabled(false); //水平不显示

        title.setText(getTitleName());
        Http.getInstance().show(this);

        // This client only ends the show started above; without it dismiss would never be called.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Http.getInstance().dismiss();
            }
        });
        webView.loadUrl(getUrl());
        Log.e("onCreate: ", getUrl());
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    /**
     * Read once for the title; getUrl is called twice, once to load and once to log.
     */
    public abstract String getTitleName();

    public abstract String getUrl();

}

/*
 * Shows member benefit details for the id passed in the intent by loading a server page into a
 * WebView. The WebView runs JavaScript, fits wide pages to the screen and keeps every link inside
 * itself. The progress bar follows loading through the chrome client and is hidden at 100 or when
 * the page finishes.
 */
package com.lc.maihang.activity.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.fenrilio.helper.bound.BoundView;

public class MemberBenefitsDetailsActivity extends BaseActivity {

    @BoundView(R.id.member_benefits_progressBar)
    private ProgressBar progressBar;
    @BoundView(R.id.member_benefits_webview)
    private WebView webView;

    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_benefits_layout);
        setTitleName("会员福利");
        // Appended to the query string as it is; a missing extra becomes the text null through
        // string concatenation.
        id = getIntent().getStringExtra("id");

        WebSettings settings = webView.getSettings();
        // 关闭内置缩放
        settings.setBuiltInZoomControls(false);
        // 自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Wide viewport with overview mode scales the page down to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each navigated URL in this same WebView and returns true, so no outside
                // app handles the link.
                view.loadUrl(url);
                Log.e("shouldOverride: ", url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 设置加载前的函数
                super.onPageStarted(view, url, favicon);
                webView.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Also hides the bar here, for the case where progress never reports exactly 100.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 设置错误时的函数
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100; any value below 100 keeps the bar visible and
                // updates it.
                if (newProgress == 100) {
                    // 网页加载完成
                    progressBar.setVisibility(View.GONE);
                } else {
                    // 加载中
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }
        });

        webView.loadUrl("http://www.shop.example/index.php/interfaces/shop_grade/content?id="+id);
        Log.e("会员福利url", "http://www.shop.example/index.php/interfaces/shop_grade/content?id="+id);
    }
}

/*
 * Turns a WebViewItem into an embedded page. Each load configures the settings of the
 * NestedScrollWebView and installs a client that keeps link navigation inside the same view. It
 * also installs a chrome client that drives the progress bar, then loads item.content as a URL and
 * logs it. The settings and clients are applied before loadUrl, so the first page already uses
 * them.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lc.maihang.R;
import com.lc.maihang.view.NestedScrollWebView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class WebViewItemView extends AppRecyclerAdapter.ViewHolder<WebViewItem> {

    @BoundView(R.id.nestedscrollwebview)
    private NestedScrollWebView webView;
    @BoundView(R.id.web_progressBar)
    private ProgressBar progressBar;

    public WebViewItemView(AppRecyclerAdapter recyclerAdapter, Context context, View itemView) {
        super(recyclerAdapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_webview;
    }

    @Override
    public void load(int position, final WebViewItem item) {

        // 开启 DOM storage API 功能
        WebSettings settings = webView.getSettings();

        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setDisplayZoomControls(false);
        //支持javascript
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);  //不支持缩放

        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
        settings.setDefaultTextEncodingName("UTF-8");

        // A wide viewport together with overview mode makes pages follow their viewport meta tag
        // and open zoomed out to fit the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);   //允许JS自动打开窗口

        // No initial focus is requested, so the loaded page does not take focus for itself.
        settings.setNeedInitialFocus(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                Log.e("热点url: ", url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webView.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of 100 hides the bar. Any lower value shows it at that value; for
                // example, 40 shows the bar at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

        });

        // Compatibility mode lets a secure page load some insecure subresources. The call is made
        // only on API 21 or later, because the method does not exist below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0以上开启混合模式加载
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The item's content is used as a URL, since it goes to loadUrl rather than a call that
        // loads HTML data.
        webView.loadUrl(item.content);
        Log.e("热点详情url", item.content);

    }
}

/*
 * Shows the signed-in user's QR-code page in a WebView and lets them share a link to it. The page
 * address is built from the uid read from BaseApplication.BasePreferences, with act=share added,
 * and it is loaded once at the end of onCreate. The WebViewClient and WebChromeClient drive the
 * progress bar while the page loads. The right-hand title action opens a ShareDialog whose link
 * carries the same uid.
 */
package com.lc.maihang.activity.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.dialog.ShareDialog;
import com.fenrilio.helper.bound.BoundView;

public class MyQRcodeActivity extends BaseActivity {

    @BoundView(R.id.myqrcode_webview)
    private WebView webView;
    @BoundView(R.id.progressBar2)
    private ProgressBar progressBar;

    private ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        setTitleName("我的二维码");
        // The right-hand title button gets this label; its clicks arrive in onRightClick below,
        // which opens the share dialog.
        setRightName("分享", 0);
        // 设置WebView属性，能够执行Javascript脚本
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings ws = webView.getSettings();
        ws.setBuiltInZoomControls(false);
        ws.setLoadsImagesAutomatically(true);
        ws.setDisplayZoomControls(false);
        // JavaScript must be on for the remote page's scripts to run and draw the code.
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(false);
        ws.setPluginState(WebSettings.PluginState.ON);
        // Wide viewport together with overview mode scales the page to fit the screen width
        // instead of showing it at desktop size.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        try {
            webView.setWebViewClient(new WebViewClient() {


                // Returning true after loading the URL here keeps every link the page follows
                // inside this WebView, rather than handing it to another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    webView.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                    //上锁
                    MyQRcodeActivity.this.webView.setEnabled(false);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Hides the bar when the page finishes, separately from the progress callback
                    // below, so a load that never reports 100 still clears it.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onReceivedError(WebView webView, int i, String s, String s1) {
                    super.onReceivedError(webView, i, s, s1);
                }

            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int i) {
                    // At 100 the bar is hidden; any other value shows it at that value, e.g. 35
                    // makes the bar visible and filled to 35.
                    if (i == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(i);

                    }
                }

                @Override
                public void onReceivedTitle(WebView webView, String s) {
                }
            });
        } catch (Exception e) {
        }
        // The uid is read when the activity is created, so the page belongs to whoever is signed
        // in at that moment.
        webView.loadUrl("http://www.shop.example/index.php/mobile/scan_code/qrcode.html?uid="
                + BaseApplication.BasePreferences.readUid() + "&act=share");
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    /**
     * Builds a new dialog on each click with a title, a login link carrying the same uid, and a
     * fixed image URL, then keeps it in shareDialog.
     */
    @Override
    public void onRightClick(View view) {
        String url1 = "http://www.shop.example/index.php/interfaces/user_port/login.html?uid="
                + BaseApplication.BasePreferences.readUid();
        shareDialog = new ShareDialog(this, "我的二维码", url1, "http://www.shop.example/static/ruzhu/img/shengji.png");
        shareDialog.show();
    }

}

/*
 * Displays the web page whose URL arrives in the "str" argument. Network images are held back
 * until the page finishes loading, and link taps are consumed without loading anything. The
 * WebView's timers and state follow the fragment's pause and resume, and the view is destroyed
 * with the fragment.
 */
package com.lc.maihang.fragment.goods;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lc.maihang.R;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;

public class GoodsInfoWebFragment extends AppV4Fragment {
    /**
     * Kept as a field so the client can unblock images once the page finishes.
     */
    private WebSettings webSettings;
    @BoundView(R.id.wv_detail)
    public WebView wv_detail;
    private LayoutInflater inflater;
    @Override
    protected int layoutId() {
        return R.layout.fragment_item_info_web;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webSettings = wv_detail.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);//可缩放
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        //其他细节操作
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        // 先阻止加载网络图片，页面加载完成后再放开
        webSettings.setBlockNetworkImage(true);
        webSettings.setUseWideViewPort(true);
        // Always loads from the network and ignores the cache, so each open shows current content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_detail.setWebViewClient(new GoodsDetailWebViewClient());
        // Without arguments nothing is loaded, and the view stays blank.
        Bundle bundle = getArguments();
        if (bundle!=null){
            wv_detail.loadUrl(bundle.getString("str"));
            Log.e("onActivityCreated: ",bundle.getString("str") );
        }
    }
    private class GoodsDetailWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Lifts the image block set before loading, so images fetch after the page itself is
            // ready.
            if (webSettings!=null){
                webSettings.setBlockNetworkImage(false);
            }
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the WebView does not navigate, so taps on links stay on the
            // current page.
            return true;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if(wv_detail!=null){
            // pauseTimers pauses timers for every WebView in the process, not only this one;
            // onResume resumes them.
            wv_detail.pauseTimers();
            wv_detail.onPause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if(wv_detail!=null){
            wv_detail.resumeTimers();
            wv_detail.onResume();
        }
    }
    @Override
    public void onDestroy() {
        if(wv_detail!=null){
            // Destroyed before super so the WebView's resources are released while the fragment is
            // still being torn down.
            wv_detail.destroy();
        }
        super.onDestroy();
    }
}

/*
 * Shows an event's details page in a WebView and lets the user sign up for it. On create, it sends
 * ShopEventDetailsPost with the shop and activity ids from the intent. The response sets the
 * sign-up button's text, colour and isApply, and supplies the page path that is loaded and kept in
 * web_url for sharing. Tapping the button while it shows the not-yet-applied label asks for
 * confirmation and then sends ShopEventApplyPost, whose result updates the button again and asks
 * ShopListActivity's callback to refresh. The share icon opens ShareDialog, adding friend-sharing
 * options for identity ids "1" and "2".
 */
package com.lc.maihang.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.ShopListActivity;
import com.lc.maihang.activity.contacts.FriendsActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.ShopEventApplyPost;
import com.lc.maihang.conn.ShopEventDetailsPost;
import com.lc.maihang.dialog.AffirmDialog;
import com.lc.maihang.dialog.ShareDialog;
import com.lc.maihang.interfaces.OnShareCallBack;
import com.lc.maihang.model.EventDetailsModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

/**
 * 活动详情
 */
public class EventDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.event_details_webview)
    private WebView webView;

    @BoundView(isClick = true, value = R.id.event_details_btn)
    private Button eventBtn;
    @BoundView(R.id.event_details_progressBar)
    private ProgressBar progressBar;

    /**
     * Read from the intent once in onCreate; title also fills the toolbar, the confirmation prompt
     * and the share dialog.
     */
    private String shop_id, activity_id, title;
    /**
     * Set from the details and apply responses; the button click decides by the button text
     * instead.
     */
    private boolean isApply;
    /**
     * Set only in the details response, and it is the address handed to the share dialog.
     */
    private String web_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details_layout);
        shop_id = getIntent().getStringExtra("shop_id");
        activity_id = getIntent().getStringExtra("activity_id");
        title = getIntent().getStringExtra("title");
        setTitleName(title);
        setRightImg(R.mipmap.icon_share);
        WebSettings webSettings = webView.getSettings(); //进行设置
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持js打开新的窗口

        webView.setVerticalScrollBarEnabled(false); //滚动条垂直方向
        webView.setHorizontalScrollBarEnabled(false);//滚动条水平方向

        // Every link loads inside this same WebView rather than an outside browser, because the
        // handler loads it itself and returns true.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                Log.e("活动详情: ", url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webView.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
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
                // The bar hides at 100 and otherwise shows the current percentage; onPageFinished
                // also hides it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        eventDetailsPost.shop_id = shop_id;
        eventDetailsPost.activity_id = activity_id;
        eventDetailsPost.execute();
    }

    private ShopEventDetailsPost eventDetailsPost = new ShopEventDetailsPost(new AsyCallBack<EventDetailsModel>() {
        @Override
        public void onSuccess(String toast, int what, EventDetailsModel model) throws Exception {
            if (model.code == 200) {
                // A data value of "1" means the user has already signed up; any other value shows
                // the sign-up label that the click handler checks for.
                if (model.data.equals("1")) {
                    isApply = true;
                    eventBtn.setText("已报名活动");
                    eventBtn.setBackgroundResource(R.color.text_gray_dark);
                } else {
                    isApply = false;
                    eventBtn.setText("报名活动");
                    eventBtn.setBackgroundResource(R.color.main_color);
                }
                // The returned web_url is a path joined to a fixed host, and the same full address
                // is both loaded and kept for sharing.
                web_url = "http://www.shop-platform.example/" + model.web_url;
                Log.e("活动url", "http://www.shop-platform.example/" + model.web_url);
                webView.loadUrl("http://www.shop-platform.example/" + model.web_url);
            }
        }
    });

    private ShopEventApplyPost eventApplyPost = new ShopEventApplyPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel model) throws Exception {
            UtilToast.show(model.message);
            if (model.code == 200) {
                isApply = true;
                eventBtn.setText("已报名活动");
                eventBtn.setBackgroundResource(R.color.back_ground);
                // The refresh callback is looked up by class; if none is registered or the cast
                // fails, the exception is dropped so the success state stays.
                try {//刷新商家列表
                    ShopListActivity.CallBack callBack = (ShopListActivity.CallBack) getAppCallBack(ShopListActivity.class);
                    callBack.refreshData(shop_id);
                } catch (Exception ignored) {
                }
            } else if (model.code == 402) {
                // Code 402 shows the applied label without setting isApply, so a later tap shows
                // the already-applied toast instead of sending again.
                eventBtn.setText("已报名活动");
                eventBtn.setBackgroundResource(R.color.line);
            } else {
                // Any other code brings back the sign-up label, so the user can tap to try again.
                eventBtn.setText("报名活动");
                eventBtn.setBackgroundResource(R.color.line);
            }
        }
    });

    @Override
    public void onRightImgClick(View v) {
        ShareDialog shareDialog = new ShareDialog(context, title, web_url, "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1553068092768&di=22df663d965ae3ca1a2295ce6267bfeb&imgtype=0&src=http%3A%2F%2Fpic3.16pic.com%2F00%2F03%2F88%2F16pic_388730_b.jpg");
        // Only identity ids "1" and "2" get the friend and stranger share buttons; other users see
        // the plain dialog.
        if (BaseApplication.BasePreferences.readIdentityId().equals("1") || BaseApplication.BasePreferences.readIdentityId().equals("2")) {
            //在分享对话框弹出的时候,设置一下参数,打开显示好友按钮
            shareDialog.setFriendShow(true);
            shareDialog.setStrangeShow(true);
            shareDialog.setOnShareCallBack(new OnShareCallBack() {
                @Override
                public void onOnShareCallBack(String action, Object obj) {
                    // Both choices open FriendsActivity in share mode with this activity_id, with
                    // friend_type "1" for friends and "2" for temporary friends.
                    switch (action) {
                        case "分享我的好友":
                            startActivity(new Intent(context, FriendsActivity.class)
                                    .putExtra("friend_type", "1")
                                    .putExtra("isShare", true)
                                    .putExtra("activity_id", activity_id));
                            break;
                        case "分享临时好友":
                            startActivity(new Intent(context, FriendsActivity.class)
                                    .putExtra("friend_type", "2")
                                    .putExtra("isShare", true)
                                    .putExtra("activity_id", activity_id));
                            break;
                    }
                }
            });
        }
        shareDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.event_details_btn:
                // Branching on the visible label means any state that shows the applied text
                // blocks a new request.
                if (eventBtn.getText().toString().equals("报名活动")) {
                    new AffirmDialog(context, "亲，确定要参加“" + title + "”活动吗？") {
                        @Override
                        public void onAffirm() {
                            // The ids are set just before execute because eventApplyPost is a
                            // single shared instance.
                            eventApplyPost.shop_id = shop_id;
                            eventApplyPost.activity_id = activity_id;
                            eventApplyPost.execute();
                        }
                    }.show();
                } else {
                    UtilToast.show("亲已经报名活动啦~");
                }
                break;
        }
    }
}

/*
 * Offers share targets in a bottom-anchored dialog. WeChat chat and Moments are shared through
 * ShareSDK's OnekeyShare, while the two in-app friend options pass a label string and an empty
 * second argument to an OnShareCallBack. The layout is set in the constructor and the views are
 * bound in onCreate. Any click, cancel included, dismisses the dialog.
 */
package com.lc.maihang.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseDialog;
import com.lc.maihang.interfaces.OnShareCallBack;

public class ShareDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private String shareUrl;
    private String imgUrl;
    private String title;
    LinearLayout shareWXLayout;
    LinearLayout sharePYQLayout;
    LinearLayout shareFriendLayout;
    LinearLayout shareStrangeLayout;
    TextView cancleBtn;

    /**
     * Optional; when it is null, the two in-app friend options only close the dialog.
     */
    private OnShareCallBack shareCallBack;    //分享回调

    public void setOnShareCallBack(OnShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    public ShareDialog(Context context, String title, String shareUrl, String imgUrl) {
        super(context);
        this.context = context;
        this.title = title;
        this.shareUrl = shareUrl;
        this.imgUrl = imgUrl;
        // Setting the layout here lets the visibility setters find their views before onCreate has
        // run.
        setContentView(R.layout.dialog_share);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.BOTTOM);
        shareWXLayout = (LinearLayout) findViewById(R.id.dialog_share_wx_layout);
        sharePYQLayout = (LinearLayout) findViewById(R.id.dialog_share_pyq_layout);
        shareFriendLayout = (LinearLayout) findViewById(R.id.dialog_share_friend_layout);
        shareStrangeLayout = (LinearLayout) findViewById(R.id.dialog_share_strange_layout);
        cancleBtn = (TextView) findViewById(R.id.dialog_share_cancel);
        shareWXLayout.setOnClickListener(this);
        sharePYQLayout.setOnClickListener(this);
        shareFriendLayout.setOnClickListener(this);
        shareStrangeLayout.setOnClickListener(this);
        cancleBtn.setOnClickListener(this);


    }

    /**
     * 显示或隐藏分享临时好友入口
     */
    public void setFriendShow(boolean isFriend) {
        // Looked up again because the field is assigned only in onCreate, and this method may run
        // earlier. Despite the method name, it toggles the temporary-friend entry.
        shareStrangeLayout = (LinearLayout) findViewById(R.id.dialog_share_strange_layout);

        if (isFriend) {
            shareStrangeLayout.setVisibility(View.VISIBLE);
        } else {
            shareStrangeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示或隐藏分享我的好友入口
     */
    public void setStrangeShow(boolean isStrange) {
        // Looked up again for the same reason; this method toggles the my-friends entry.
        shareFriendLayout = (LinearLayout) findViewById(R.id.dialog_share_friend_layout);
        if (isStrange) {
            shareFriendLayout.setVisibility(View.VISIBLE);
        } else {
            shareFriendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The cancel button falls to the default branch and is closed only by the dismiss below.
        switch (v.getId()) {
            case R.id.dialog_share_wx_layout:
                showShare(Wechat.NAME);
                break;
            case R.id.dialog_share_pyq_layout:
                showShare(WechatMoments.NAME);
                break;
            case R.id.dialog_share_friend_layout://分享好友
                if (shareCallBack != null) {
                    shareCallBack.onOnShareCallBack("分享我的好友", "");
                }
                break;
            case R.id.dialog_share_strange_layout://分享临时好友
                if (shareCallBack != null) {
                    shareCallBack.onOnShareCallBack("分享临时好友", "");
                }

                break;
            default:
                break;
        }
        dismiss();
    }


    /**
     * Fixes the target platform unless platform is null, and shares the app name as text, the
     * given title, the image URL, and shareUrl as both the link and the title link.
     */
    private void showShare(String platform) {
        final OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setText(context.getResources().getString(R.string.app_name));
        oks.setTitle(title);

        if(imgUrl.equals("")){
            oks.setImageUrl(imgUrl);
        }else {
            oks.setImageUrl(imgUrl);
        }

        oks.setUrl(shareUrl);
        oks.setTitleUrl(shareUrl);


        // Uses the context captured at construction.
        oks.show(context);

    }

}

/*
 * Shows the about screen. onCreate starts an asynchronous layout load, and the bound views are
 * first used in onAsyLayoutInit, which sets the title and shows the app version name with a "V" in
 * front. onClick handles three rows by their view ids: the help center opens through
 * startVerifyActivity, and the user agreement and privacy policy each open WebActivity with a
 * "url" and a "title" extra. getVersionCode is separate from that flow: it reads the package's
 * numeric version code and returns it as a string.
 */
package com.lc.maihang.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.base.BaseActivity;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.util.UtilApp;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only the three rows below are declared with isClick = true, and their ids are the ones
     * onClick switches on; the version label is only written to.
     */
    @BoundView(R.id.aboutus_version_tv)
    private TextView versionTv;

    @BoundView(value = R.id.aboutus_helpcenter, isClick = true)
    private LinearLayout helpLayout;

    @BoundView(value = R.id.aboutus_user_layout, isClick = true)
    private LinearLayout userLayout;

    @BoundView(value = R.id.aboutus_privacy_layout, isClick = true)
    private LinearLayout privacyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewAsy(R.layout.activity_about_us);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("关于我们");

        // The version name comes from UtilApp, so a name of "1.2.0" is shown as "V1.2.0".
        versionTv.setText("V" + UtilApp.versionName());
    }

    /**
     * 获取软件的当前版本号
     */
    public String getVersionCode(Context context) {
        // Starts empty so the method returns an empty string when the package lookup throws
        // NameNotFoundException.
        String versionCode = "";
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            // versionCode is an int, and concatenating it with "" gives its decimal text, so 12
            // becomes "12".
            versionCode = info.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("versionCode", versionCode);
        return versionCode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aboutus_helpcenter:
                // The help center goes through the base class's startVerifyActivity instead of a
                // plain Intent, unlike the two agreement rows.
                startVerifyActivity(HelpCenterActivity.class);
                break;
            case R.id.aboutus_user_layout:
                // Both agreement rows open the same WebActivity and differ only in the "url" and
                // "title" extras they pass.
                startActivity(new Intent(context, WebActivity.class)
                        .putExtra("url", "http://www.shop.example/index.php/interfaces/information/to_pol_sta_agree")
                        .putExtra("title", "用户协议"));
                break;
            case R.id.aboutus_privacy_layout:
                startActivity(new Intent(context, WebActivity.class)
                        .putExtra("url", "http://www.shop.example/index.php/interfaces/information/to_pol_sta_ment")
                        .putExtra("title", "隐私协议"));
                break;
        }
    }
}

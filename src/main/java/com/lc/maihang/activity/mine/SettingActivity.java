/*
 * Settings screen that shows the cache size and offers account security, cache clearing, about us
 * and sign-out. Clearing the cache and signing out each go through an AffirmDialog and act only in
 * its onAffirm. Signing out empties the stored login fields, removes the push alias, posts
 * tab-change and sign-out events on EventBus and closes the screen.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.dialog.AffirmDialog;
import com.lc.maihang.eventbus.ChangeTabEvent;
import com.lc.maihang.eventbus.SignOutEvent;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.util.UtilData;
import com.fenrilio.helper.util.UtilToast;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener{
    @BoundView(value = R.id.setting_account_security_layout,isClick = true)
    private LinearLayout accountSafeLayout;
    @BoundView(value = R.id.setting_clean_layout,isClick = true)
    private LinearLayout cleanLayout;
    @BoundView(value = R.id.setting_aboutus_layout,isClick = true)
    private LinearLayout aboutUsLayout;
    @BoundView(value = R.id.setting_btn,isClick = true)
    private Button settingBtn;
    @BoundView(R.id.setting_cache_tv)
    private TextView cacheTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_setting);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("设置");
        // If the size cannot be computed, the exception is printed and the text view keeps what
        // the layout gave it.
        try {
            cacheTv.setText(UtilData.getTotalCacheSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.setting_account_security_layout:
               startActivity(new Intent(context,AccountSafeActivity.class));
               break;
           case R.id.setting_clean_layout:
               new AffirmDialog(this, "确定清除缓存 ？") {
                   @Override
                   public void onAffirm() {
                       //短暂延时后清除缓存
                       try {
                           Thread.sleep(500);
                       } catch (InterruptedException e) {
                           e.printStackTrace();
                       }
                       // After clearing, the label is set to "0K" directly rather than measured
                       // again.
                       UtilData.clearAllCache();
                       UtilToast.show("已清除缓存");
                       cacheTv.setText("0K");
                   }
               }.show();
               break;
           case R.id.setting_aboutus_layout:
               startActivity(new Intent(context,AboutUsActivity.class));
               break;
           case R.id.setting_btn:
               new AffirmDialog(context, "亲,确认退出账户吗？") {
                   @Override
                   public void onAffirm() {
                       // Login fields are emptied before the events are posted, so the stored
                       // state is already signed out when they go out; vip identity is reset to
                       // "1" rather than emptied.
                       BaseApplication.BasePreferences.saveUid("");
                       BaseApplication.BasePreferences.saveUsername("");
                       BaseApplication.BasePreferences.saveNickName("");
                       BaseApplication.BasePreferences.saveToken("");
                       BaseApplication.BasePreferences.saveIdentityId("");
                       BaseApplication.BasePreferences.saveVipIdentity("1");
                       // Removes this device's JPush alias; 0 is the sequence number passed to the
                       // call.
                       JPushInterface.deleteAlias(SettingActivity.this, 0);
                       //通知切换标签页
                       EventBus.getDefault().post(new ChangeTabEvent(1));
                       // SignOutEvent is posted after the tab change, and finish closes settings
                       // once both are out.
                       EventBus.getDefault().post(new SignOutEvent());
                   finish();
                   }
               }.show();
               break;
       }
    }
}

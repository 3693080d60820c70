/*
 * Shows the service screen, with a feedback entry and a hotline entry whose number is loaded from
 * the server once the layout is ready. The load callback stores the number in phoneNumber and
 * writes it into the hotline row. Tapping that row asks for the call permission under request code
 * 89. When PermissionGen reports the grant, callPhone asks for confirmation in a dialog and then
 * opens the dialer with the stored number. If no number has arrived, callPhone shows a toast
 * instead.
 */
package com.lc.maihang.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.ServicePhoneAsyGet;
import com.lc.maihang.dialog.AffirmDialog;
import com.lc.maihang.model.RechargeModle;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * @desp 客服中心
 */
public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.customeservice_feedback)
    private ViewGroup feedback;//意见反馈

    @BoundView(isClick = true, value = R.id.customeservice_phone)
    private ViewGroup phone;//电话

    @BoundView(R.id.customeservice_bg)
    private View bg;

    /**
     * phoneNumber, which callPhone reads, is set only by a success with code 200. Until then it
     * stays null, and tapping the hotline only produces the "no hotline" toast.
     */
    private ServicePhoneAsyGet servicePhoneAsyGet = new ServicePhoneAsyGet(new AsyCallBack<RechargeModle>() {
        @Override
        public void onSuccess(String toast, int type, Object obj, RechargeModle rechargeModle) throws Exception {
            bg.setVisibility(View.VISIBLE);
            if (rechargeModle.code == 200) {
                phoneNumber = rechargeModle.data;
                // The hotline row's child at index 1 must be a TextView, because the cast here
                // fails otherwise.
                TextView view = (TextView) phone.getChildAt(1);
                view.setText(rechargeModle.data);
            } else {
                UtilToast.show(toast);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("请检查您的网络连接");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_customer_service);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("服务与反馈");
        servicePhoneAsyGet.execute(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customeservice_feedback:
                startVerifyActivity(FeedbackActivity.class);
                break;
            case R.id.customeservice_phone:
                // Request code 89 must match the @PermissionSuccess annotation on callPhone, since
                // PermissionGen uses that code to find the method to run once the permission is
                // granted.
                PermissionGen.with(this).addRequestCode(89).permissions(Manifest.permission.CALL_PHONE).request();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding, PermissionGen never sees the system result and callPhone is
        // never invoked.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private String phoneNumber;

    @PermissionSuccess(requestCode = 89)
    public void callPhone() {
        // Both a null number (not loaded yet) and an empty one lead to the toast branch.
        if (phoneNumber != null && !phoneNumber.equals("")) {
            AffirmDialog dialog1 = new AffirmDialog(context, "拨打电话 " + phoneNumber) {
                @Override
                public void onAffirm() {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNumber);
                    intent.setData(data);
                    startActivity(intent);
                }
            };
            dialog1.setAffirmText("呼叫");
            dialog1.show();
        } else {
            UtilToast.show("暂无服务热线");
        }
    }
}

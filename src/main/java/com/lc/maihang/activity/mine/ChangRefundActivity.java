/*
 * Hosts the return/exchange screen, where a radio group switches one content area between an apply
 * fragment and a record fragment, with the apply fragment shown first. Callers enter through
 * StartActivity, which stores a caller-supplied RefundCallBack in a static field and passes order
 * number, express number, type and price as extras. The launching intent is exposed through the
 * ChangRefundCallBack registered with setAppCallBack. A camera permission request is made when the
 * layout initialises, and its result is forwarded back to PermissionGen.
 */
package com.lc.maihang.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.fragment.mine.ChangRefundApplyFragment;
import com.lc.maihang.fragment.mine.ChangRefundRecordFragment;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.navigation.NavigationManager;
import com.fenrilio.helper.fragment.navigation.NavigationManagerFactory;
import com.fenrilio.helper.util.UtilKeyBoard;

import kr.co.namee.permissiongen.PermissionGen;

public class ChangRefundActivity extends BaseActivity {

    @BoundView(R.id.chang_refund_radio1)
    private RadioButton radioButton1;
    @BoundView(R.id.chang_refund_radio2)
    private RadioButton radioButton2;
    @BoundView(R.id.chang_refund_radiogroup)
    private RadioGroup radioGroup;
    /**
     * Static, so it is shared by every instance and outlives any one activity object;
     * StartActivity sets it before launch and onDestroy sets it back to null.
     */
    public static RefundCallBack RefundCallBack;
    private NavigationManager navigationManager;
    private Intent intent;
    /**
     * The default "-1" lasts only until onAsyLayoutInit copies the "type" extra into it; price
     * likewise falls back to 0.0f when its extra is absent.
     */
    public String type ="-1";
    public float price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_chang_refund);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("退换货");
        // Request code 100 is the value PermissionGen gets back through onRequestPermissionsResult
        // below, which is why that override must keep forwarding to it.
        PermissionGen.needPermission(this,100,
                Manifest.permission.CAMERA
        );
        intent=getIntent();
        type=intent.getStringExtra("type");
        price=intent.getFloatExtra("price", 0.0f);
        setAppCallBack(new ChangRefundCallBack());
        // Both fragment classes are registered before any show call, so the listener and the
        // initial show below can switch between them by class alone.
        navigationManager = NavigationManagerFactory.createV4(this, R.id.changing_refunding_content);
        navigationManager.addFragment(new Class[]{
                ChangRefundApplyFragment.class,
                ChangRefundRecordFragment.class,
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.chang_refund_radio1:
                        navigationManager.show(ChangRefundApplyFragment.class);
                        break;
                    case R.id.chang_refund_radio2:
                        navigationManager.show(ChangRefundRecordFragment.class);
                        break;
                }
            }
        });
        // Shows the apply fragment directly, because no checked change has happened yet to trigger
        // the listener.
        navigationManager.show(ChangRefundApplyFragment.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(ChangRefundActivity.this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so the static field no longer holds the caller's callback once this
        // screen is destroyed.
        RefundCallBack=null;
        super.onDestroy();
    }

    public interface RefundCallBack{
        void onRefund();
    }
    public class ChangRefundCallBack implements AppCallBack{
        public Intent getIntent() {
            return intent;
        }
    }
    /**
     * The callback is stored before startActivity, so it is already in place when the new instance
     * starts.
     */
    public static void StartActivity(Context context,String type,String shop_order_number,
                                     String express_number,float price,RefundCallBack mRefundCallBack){
        RefundCallBack=mRefundCallBack;
        context.startActivity(new Intent(context,ChangRefundActivity.class)
                .putExtra("shop_order_number",shop_order_number)
                .putExtra("express_number",express_number)
                .putExtra("type",type)
                .putExtra("price",price));
    }
    @Override
    public void onBack(View v) {
        //关闭软件盘
        try{
            // Any exception from looking up the cause field or closing the keyboard is swallowed,
            // so finish() is always reached.
            UtilKeyBoard.closeKeybord((EditText)findViewById(R.id.chang_refund_apply_cause));
        }catch (Exception e){
        }
        finish();
    }
}

/*
 * One form both adds and edits a delivery address, and the "isEdit" extra decides which. In edit
 * mode the fields are filled from a serialized AddressItemData, and its id and area_id are kept
 * for the update. The region row starts a picker chain at ProvinceListActivity, and the chosen
 * district comes back through the CallBack registered here. Saving from the right title button
 * validates the inputs, then sends either the create request or the update request. On success,
 * the address list screen is refreshed through its own registered callback, and this screen
 * closes.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.MemberAddressCreatePost;
import com.lc.maihang.conn.MemberAddressDeletePost;
import com.lc.maihang.conn.MemberAddressUpdatePost;
import com.lc.maihang.dialog.AffirmDialog;
import com.lc.maihang.model.AddressItemData;
import com.lc.maihang.model.AreaDataItem;
import com.lc.maihang.view.CheckView;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilMatches;
import com.fenrilio.helper.util.UtilToast;

/**
 * 添加/编辑收货地址
 */
public class AddEditAddressActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.add_edit_address_name)
    private EditText nameEt;

    @BoundView(R.id.add_edit_address_phone)
    private EditText phoneEt;

    @BoundView(value = R.id.add_edit_address_setting, isClick = true)
    private LinearLayout areaLayout;

    @BoundView(R.id.add_edit_address_area)
    private TextView areaTv;

    @BoundView(R.id.add_edit_address_address)
    private EditText addressEt;

    @BoundView(R.id.add_edit_address_default)
    private CheckView checkView;

    @BoundView(value = R.id.add_edit_address_default_layout, isClick = true)
    private LinearLayout defaultsLayout;

    @BoundView(value = R.id.add_edit_address_delete_btn, isClick = true)
    private Button deleteBtn;

    /**
     * Read once in onAsyLayoutInit; it picks the title, whether the fields are prefilled, and
     * which request the save sends.
     */
    private boolean isEdit;
    /**
     * Set only from the edited item; the update request and the delete request both send it.
     */
    private String id;
    /**
     * Comes from the edited item or from CallBack.onArea when a district is picked; both the
     * create request and the update request send it.
     */
    private String area_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewAsy(R.layout.activity_add_edit_address_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Registers the callback so AreaListActivity can look it up with
        // getAppCallBack(AddEditAddressActivity.class) and deliver the picked region to this form.
        setAppCallBack(new CallBack());
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        setTitleName(isEdit ? "修改地址" : "添加新地址");

        setRightName("保存", 0);
        deleteBtn.setVisibility(View.GONE);
        if (isEdit) {
            // In edit mode the "item" extra must be an AddressItemData; its id and area_id are
            // stored in fields because the form cannot show them.
            AddressItemData item = (AddressItemData) getIntent().getSerializableExtra("item");
            id = item.id;
            nameEt.setText(item.name);
            phoneEt.setText(item.phone);
            areaTv.setText(item.area_info);
            addressEt.setText(item.address);
            // Status "1" shows as checked, which matches the save mapping: checked sends "1" and
            // unchecked sends "2".
            checkView.setCheck(item.status.equals("1"));
            area_id = item.area_id;

        } else {
            // When preferences say the user has no saved address yet, a new address starts checked
            // as default, and the check view itself is made unclickable.
            if (!BaseApplication.BasePreferences.getIsHaveAddress()) {
                checkView.setCheck(true);
                checkView.setClickable(false);
            }
        }
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // All four values are trimmed. The area text comes from the prefilled item or from onArea,
        // not from user typing.
        String name = nameEt.getEditableText().toString().trim();
        String phone = phoneEt.getEditableText().toString().trim();
        String detailAddress = addressEt.getEditableText().toString().trim();
        String area = areaTv.getText().toString().trim();

        // The checks run in order, and the first failure shows a toast and returns without sending
        // anything; for example, a non-empty phone that fails UtilMatches.checkMobile shows the
        // verification message.
        if (TextUtils.isEmpty(name)) {
            UtilToast.show("请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            UtilToast.show("请输入联系号码");
            return;
        }
        if (!UtilMatches.checkMobile(phone)) {
            UtilToast.show("手机号验证失败");
            return;
        }
        if (TextUtils.isEmpty(area)) {
            UtilToast.show("请选择区域");
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            UtilToast.show("请输入详细地址");
            return;
        }
        // The same request objects are reused on each save, so every field is reassigned before
        // execute.
        if (isEdit) {
            updatePost.id = id;
            updatePost.name = name;
            updatePost.phone = phone;
            updatePost.area_info = area;
            updatePost.address = detailAddress;
            updatePost.area_id = area_id;
            updatePost.status = checkView.isCheck() ? "1" : "2";
            // The reply arrives in updatePost's callback below, which refreshes the list screen
            // and finishes on code 200.
            updatePost.execute(this);
        } else {
            createPost.name = name;
            createPost.phone = phone;
            createPost.area_info = area;
            createPost.address = detailAddress;
            createPost.area_id = area_id;
            createPost.status = checkView.isCheck() ? "1" : "2";
            // The reply arrives in createPost's callback below.
            createPost.execute(this);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_edit_address_setting:
                // Starts region picking. The result arrives later through CallBack.onArea, not as
                // an activity result.
                startVerifyActivity(ProvinceListActivity.class);
                break;
            case R.id.add_edit_address_default_layout:
                // Toggles the default flag only on screen; it is sent with the next save.
                checkView.setCheck(!checkView.isCheck());
                break;
            case R.id.add_edit_address_delete_btn:
                // Deletion waits for the confirmation dialog and then sends the id stored in edit
                // mode.
                new AffirmDialog(this, "确认要删除该地址吗?") {

                    @Override
                    public void onAffirm() {
                        deletePost.id = id;
                        deletePost.execute(context);
                    }
                }.show();
                break;
        }
    }

    /**
     * onArea is package-private and is called by AreaListActivity in the same package. It stores
     * the district's area_id and joins the three names with spaces, so "A", "B" and "C" show as "A
     * B C".
     */
    public class CallBack implements AppCallBack {
        void onArea(AreaDataItem provinceInfo, AreaDataItem cityInfo, AreaDataItem areaInfo) {
            area_id = areaInfo.area_id;
            areaTv.setText(provinceInfo.area_name + " " + cityInfo.area_name + " " + areaInfo.area_name);
        }
    }

    /**
     * On code 200 it records in preferences that the user now has an address, so later add forms
     * no longer force the default. It then refreshes the list screen and finishes. Any exception
     * from looking up or calling the list callback is ignored, so finish still runs. Any other
     * code shows the server message and keeps the form open.
     */
    private MemberAddressCreatePost createPost = new MemberAddressCreatePost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel baseGetModel) throws Exception {
            if (baseGetModel.code == 200) {
                UtilToast.show("收货地址添加成功");
                BaseApplication.BasePreferences.isHaveAddress(true);
                try {
                    MemberAddressListActivity.CallBack callBak = getAppCallBack(MemberAddressListActivity.class);
                    callBak.onRefreshData();
                } catch (Exception e) {
                }
                finish();
            } else {
                UtilToast.show(baseGetModel.message);
            }
        }
    });

    /**
     * Same flow as create, except that the address preference is left unchanged.
     */
    private MemberAddressUpdatePost updatePost = new MemberAddressUpdatePost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel baseGetModel) throws Exception {
            if (baseGetModel.code == 200) {
                UtilToast.show("修改收货地址成功");
                try {
                    MemberAddressListActivity.CallBack callBak = getAppCallBack(MemberAddressListActivity.class);
                    callBak.onRefreshData();
                } catch (Exception e) {
                }
                finish();
            } else {
                UtilToast.show(baseGetModel.message);
            }
        }
    });
    /**
     * On code 200 it only refreshes the list screen through its callback; any other code shows the
     * server message.
     */
    private MemberAddressDeletePost deletePost = new MemberAddressDeletePost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel baseGetModel) throws Exception {
            if (baseGetModel.code == 200) {
                try {
                    MemberAddressListActivity.CallBack callBak = getAppCallBack(MemberAddressListActivity.class);
                    callBak.onRefreshData();
                } catch (Exception e) {
                }
            } else {
                UtilToast.show(baseGetModel.message);
            }
        }
    });
}

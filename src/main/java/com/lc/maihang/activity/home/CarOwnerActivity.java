/*
 * Drives the car owner certification form. On layout init it asks CarOwnerStatePost for the
 * current state. Code 400 leaves the form empty and editable with a "发布" submit action, while any
 * other code fills in the saved details, locks the fields and shows a state badge. Each driving
 * licence photo is picked through MultiImageSelectorActivity and uploaded at once, with imgType
 * linking the pick to the field that receives the returned URL. Submitting checks every field in
 * turn and sends CarOwnerCreatePost, closing the screen on code 200; the again button re-opens the
 * form after a code 403 result.
 */
package com.lc.maihang.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.CarTypeChooseActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.CarOwnerCreatePost;
import com.lc.maihang.conn.CarOwnerStatePost;
import com.lc.maihang.conn.UpLoadImagePost;
import com.lc.maihang.model.CarOwnerCreateModel;
import com.lc.maihang.model.CarOwnerStateModel;
import com.lc.maihang.model.CarTypeItemData;
import com.lc.maihang.model.UpLoadImgModel;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 车主认证Activity
 */
public class CarOwnerActivity extends BaseActivity implements View.OnClickListener{

    @BoundView(isClick = true,value = R.id.car_owner_cartype_layout)
    private LinearLayout carTypeLayout;
    @BoundView(R.id.car_owner_cartype_tv)
    private TextView carTypeTv;

    @BoundView(R.id.nestScrollview)
    private NestedScrollView nestedScrollView;

    //姓名
    @BoundView(R.id.car_owner_name_et)
    private TextView nameEt;
    //身份证号
    @BoundView(R.id.car_owner_idnumber_et)
    private TextView idNumberEt;
    //联系电话
    @BoundView(R.id.car_owner_phone_et)
    private TextView phoneEt;

    @BoundView(R.id.car_owner_state_iv)
    private ImageView stateImg;

    @BoundView(isClick = true,value = R.id.car_owner_driving_license_iv1)
    private ImageView drivingImg1;
    @BoundView(isClick = true,value = R.id.car_owner_driving_license_iv2)
    private ImageView drivingImg2;

    @BoundView(isClick = true,value = R.id.again_confirm_btn)
    private Button againBtn;

    /**
     * Parent car type id and sub-type id, set by CallBack.setCarType and sent with the submission;
     * both stay empty until a car type is chosen.
     */
    private String car_id = "";
    private String car_two_id = "";
    /**
     * Server URLs of the front and back licence photos, filled by the upload callback. An empty
     * string means that photo has not been uploaded, and it blocks submission.
     */
    private String front_driving_license = "";
    private String contrary_driving_license = "";
    /**
     * Which licence photo is in progress: 1 for the front and 2 for the back. It also serves as
     * the picker request code and is read again when the upload returns, so the two must stay in
     * step.
     */
    private int imgType;

    //获取车主认证状态
    private CarOwnerStatePost statePost = new CarOwnerStatePost(new AsyCallBack<CarOwnerStateModel>() {
        @Override
        public void onSuccess(String toast, int type, CarOwnerStateModel carOwnerStateModel) throws Exception {

            // Code 400 shows the blank form with the submit action; every other code is treated as
            // an existing certification and shown read-only.
            if (carOwnerStateModel.code == 400){

                nestedScrollView.setVisibility(View.VISIBLE);
                stateImg.setVisibility(View.GONE);
                setRightNameShow(true);
                setRightName("发布",R.color.text_gray_dark);
            }
            else {
                setRightNameShow(false);

                nestedScrollView.setVisibility(View.VISIBLE);
                stateImg.setVisibility(View.VISIBLE);

                // Saved values fill the form, and focus and clicks are removed from every input
                // and photo, so none of them respond.
                if (carOwnerStateModel.data != null){
                    nameEt.setText(carOwnerStateModel.data.name);
                    idNumberEt.setText(carOwnerStateModel.data.ID_card);
                    phoneEt.setText(carOwnerStateModel.data.phone);
                    carTypeTv.setText(carOwnerStateModel.data.brand_title + " " + carOwnerStateModel.data.title);

                    GlideLoader.getInstance().get(context, carOwnerStateModel.data.front_driving_license, drivingImg1);
                    GlideLoader.getInstance().get(context, carOwnerStateModel.data.contrary_driving_license, drivingImg2);

                    nameEt.setFocusable(false);
                    nameEt.setFocusableInTouchMode(false);
                    idNumberEt.setFocusable(false);
                    idNumberEt.setFocusableInTouchMode(false);
                    phoneEt.setFocusable(false);
                    phoneEt.setFocusableInTouchMode(false);
                    carTypeLayout.setClickable(false);
                    drivingImg1.setClickable(false);
                    drivingImg2.setClickable(false);
                }

                // Sets the badge by code: 200 and 402 show different icons, and 403 shows the
                // failure icon and also reveals the again button. Any other code sets no badge
                // image here.
                if (carOwnerStateModel.code == 200){
                    stateImg.setImageResource(R.mipmap.icon_owner_authentication);
                }
                else if (carOwnerStateModel.code == 402){
                    stateImg.setImageResource(R.mipmap.icon_owner_certified);
                }
                else if (carOwnerStateModel.code == 403){
                    stateImg.setImageResource(R.mipmap.icon_owner_failure);
                    againBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    });

    private CarOwnerCreatePost createPost = new CarOwnerCreatePost(new AsyCallBack<CarOwnerCreateModel>() {
        @Override
        public void onSuccess(String toast, int type, CarOwnerCreateModel carOwnerCreateModel) throws Exception {

            UtilToast.show(carOwnerCreateModel.message);
            // Only code 200 closes the screen; otherwise the server message is shown and the form
            // stays open for correction.
            if (carOwnerCreateModel.code == 200){
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.icon_owner_authentication);
                finish();
            }

        }
    });

    private UpLoadImagePost upLoadImagePost = new UpLoadImagePost(new AsyCallBack<UpLoadImgModel>() {
        @Override
        public void onSuccess(String toast, int type, UpLoadImgModel upLoadImgModel) throws Exception {
            // The returned URL goes to whichever photo imgType names when the response arrives. A
            // non-200 result leaves the stored URL unchanged, so an earlier upload of that side
            // still counts.
            if (upLoadImgModel.code == 200){

                if (imgType == 1){
                    front_driving_license = upLoadImgModel.message.url;
                }
                else if (imgType == 2){
                    contrary_driving_license = upLoadImgModel.message.url;
                }
            }
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_car_owner);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("认证车主");
        setAppCallBack(new CallBack());
        statePost.execute();
    }

    @Override
    public void onRightClick(View view) {

        // Checks run in this order and stop at the first gap, showing one prompt; for example, a
        // filled form with no back photo shows only the back-page prompt. The car type check
        // relies on the label still reading the placeholder text, which the again button also
        // restores.
        if (TextUtils.isEmpty(nameEt.getEditableText().toString().trim())){
            UtilToast.show("请输入姓名");
        }
        else if (TextUtils.isEmpty(idNumberEt.getEditableText().toString().trim())){
            UtilToast.show("请输入身份证号");
        }
        else if (TextUtils.isEmpty(phoneEt.getEditableText().toString().trim())){
            UtilToast.show("请输入联系电话");
        }
        else if (carTypeTv.getText().toString().trim().equals("选择车型")){
            UtilToast.show("请选择车型");
        }
        else if (front_driving_license.equals("")){
            UtilToast.show("请上传驾驶证主页");
        }
        else if (contrary_driving_license.equals("")){
            UtilToast.show("请上传驾驶证副页");
        }
        else {
            createPost.name = nameEt.getEditableText().toString().trim();
            createPost.ID_card = idNumberEt.getEditableText().toString().trim();
            createPost.phone = phoneEt.getEditableText().toString().trim();
            createPost.car_id = car_id;
            createPost.car_two_id = car_two_id;
            createPost.front_driving_license = front_driving_license;
            createPost.contrary_driving_license = contrary_driving_license;

            createPost.execute();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.car_owner_cartype_layout:

                // No activity result is requested here; car_id and car_two_id change only when
                // CallBack.setCarType is called.
                startActivity(new Intent(context, CarTypeChooseActivity.class)
                .putExtra("rightClick",true));
                break;

            case R.id.car_owner_driving_license_iv1:
                imgType = 1;
                chooseImg(imgType);
                break;

            case R.id.car_owner_driving_license_iv2:
                imgType = 2;
                chooseImg(imgType);

                break;

            //重新认证
            case R.id.again_confirm_btn:
                // Re-opening the form clears the text fields and restores their focus. It also
                // restores the car type placeholder and the photo clicks, hides the badge and
                // brings back the submit action.
                nameEt.setText("");
                nameEt.setFocusable(true);
                nameEt.setFocusableInTouchMode(true);
                idNumberEt.setText("");
                idNumberEt.setFocusable(true);
                idNumberEt.setFocusableInTouchMode(true);
                phoneEt.setText("");
                phoneEt.setFocusable(true);
                phoneEt.setFocusableInTouchMode(true);
                carTypeTv.setText("选择车型");
                carTypeLayout.setClickable(true);

                stateImg.setVisibility(View.GONE);

                drivingImg1.setImageResource(R.color.white);
                drivingImg2.setImageResource(R.color.white);
                drivingImg1.setClickable(true);
                drivingImg2.setClickable(true);

                setRightNameShow(true);
                setRightName("发布",R.color.text_gray_dark);

                againBtn.setVisibility(View.GONE);

                break;
        }

    }

    /**
     * The request code comes back in onActivityResult to tell which licence photo was picked; the
     * selector is limited to one image in single mode.
     */
    public void chooseImg(int requestCode) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        //显示相机
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        //最大选择图片数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        //单选模式
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        //开启页面
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 previews and uploads into the front photo, and 2 into the back. Only the
        // first path is used because the selector allows one image.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                if (path != null) {
                    GlideLoader.getInstance().get(context, path.get(0), drivingImg1);
                    upLoadImagePost.img = new File(path.get(0));
                    upLoadImagePost.execute(true);
                }
            }
        }

        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                if (path != null) {
                    GlideLoader.getInstance().get(context, path.get(0), drivingImg2);
                    upLoadImagePost.img = new File(path.get(0));
                    upLoadImagePost.execute(true);
                }
            }
        }
    }

    public class CallBack implements AppCallBack{

        /**
         * Stores the parent id as car_id and the item id as car_two_id, and shows the item title
         * in place of the placeholder, which lets the car type check pass.
         */
        public void setCarType(CarTypeItemData data){

            car_id = data.parenTid;
            car_two_id = data.id;
            carTypeTv.setText(data.title);
        }
    }
}

/*
 * Collects a merchant's shop name, real name, ID number, business-licence and ID-front photos,
 * merchant category, tier and time limit, then submits them for shop certification with online or
 * offline payment. Layout init registers with EventBus, wires the category and tier radio groups,
 * and loads the platform's transfer details through infoPost. Picking a photo opens an image
 * selector; onActivityResult shows the image and uploads it, and the upload callback stores the
 * returned URL in company_img or picUrl according to imgType. The time limit arrives as a
 * VipCardItem event from VipTypeChooseActivity, and sendShopCertification checks every field
 * before certificationPost runs.
 */
package com.lc.maihang.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.mine.itemview.VipCardItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.AuthenInfoPost;
import com.lc.maihang.conn.MyShopCertificationPost;
import com.lc.maihang.conn.UpLoadImagePost;
import com.lc.maihang.eventbus.ShopStatusEvent;
import com.lc.maihang.model.AuthenInfoModel;
import com.lc.maihang.model.MyShopCertificationModel;
import com.lc.maihang.model.UpLoadImgModel;
import com.lc.maihang.utils.NoDoubleClickUtils;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.io.File;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyShopCertificationActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.myshop_et_name)
    private EditText et_name;
    @BoundView(R.id.myshop_et_card_num)
    private EditText et_card_num;
    @BoundView(R.id.iv_shop)
    private ImageView iv_shop;
    @BoundView(R.id.iv_card)
    private ImageView iv_card;
    @BoundView(value = R.id.myshop_rl_1, isClick = true)
    private RelativeLayout rl_company;
    @BoundView(value = R.id.myshop_rl_2, isClick = true)
    private RelativeLayout rl_front;
    @BoundView(R.id.time_type_tv)
    private TextView timeTv;
    @BoundView(value = R.id.time_type_layout, isClick = true)
    private LinearLayout timeLayout;
    @BoundView(R.id.myshop_shop_name_et)
    private EditText shopNameEt;


    @BoundView(R.id.certification_radiogroup)
    private RadioGroup radioGroup;
    @BoundView(R.id.certification_radio1)
    private RadioButton certificationRadio1;
    @BoundView(value = R.id.btn_submit, isClick = true)
    private TextView btn_submit;
    @BoundView(value = R.id.btn_offline_submit, isClick = true)
    private TextView btn_offline_submit;
    @BoundView(R.id.cb)
    private CheckBox cb;
    @BoundView(R.id.shop_info_tv)
    private TextView infoTv;
    @BoundView(R.id.shop_bank_username_tv)
    private TextView bankUserNameTv;
    @BoundView(R.id.shop_bank_name_tv)
    private TextView bankNameTv;
    @BoundView(R.id.shop_bank_number_tv)
    private TextView bankNumberTv;
    @BoundView(R.id.viptype_radio1)
    private RadioButton viptypeRadio1;
    @BoundView(R.id.viptype_radio2)
    private RadioButton viptypeRadio2;
    @BoundView(R.id.viptype_radio3)
    private RadioButton viptypeRadio3;
    @BoundView(R.id.viptype_radiogroup)
    private RadioGroup vipRadioGroup;
    @BoundView(R.id.vip_price_tv)
    private TextView vipPriceTv;
    @BoundView(value = R.id.tv_agreement, isClick = true)
    private TextView tv_agreement;

    private Intent intent;
    private String company_img;
    private String picUrl;
    /**
     * Set by the photo click just before the selector opens and read only later in the upload
     * callback, so it decides which URL field receives the next successful upload.
     */
    private int imgType = 1;//1 是营业执照2是身份证正面
    /**
     * 大客户 1
     * 平台类型客户 2
     * 普通客户 3
     */
    private String shop_type = "1";
    /**
     * 所选商家时限的 id
     */
    private String vip_id = "1";
    /**
     * 商家类型，对应 viptype 单选项 1、2、3
     */
    private int type_id = 1;

    private int payment = 1; //1在线支付，2线下打款

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; they must
     * stay distinct or a licence photo would be handled as an ID photo.
     */
    private int COMPANY_REQUEST = 0;
    private int ID_FRONT = 1;

    /**
     * On code 200 fills the introduction text and the three transfer lines (payee, bank, card
     * number); any other code leaves those views as laid out.
     */
    private AuthenInfoPost infoPost = new AuthenInfoPost(new AsyCallBack<AuthenInfoModel>() {
        @Override
        public void onSuccess(String toast, int what, Object rawData, AuthenInfoModel model) throws Exception {
            if (model.code == 200) {
                infoTv.setText(model.data.platform_in_that);
                bankUserNameTv.setText("收款方:" + model.data.platform_but_the);
                bankNameTv.setText("收款银行:" + model.data.platform_colle_bank);
                bankNumberTv.setText("收款卡号:" + model.data.platform_credit_num);

            }
        }
    });

    /**
     * The server message is shown for every reply. On 200 a returned payment of "1" opens the
     * cashier with the order number and vipPrice, the price of the last chosen time limit ("0.00"
     * until one is chosen); any other payment posts ShopStatusEvent for subscribers and closes.
     * Both paths finish this screen.
     */
    private MyShopCertificationPost certificationPost = new MyShopCertificationPost(new AsyCallBack<MyShopCertificationModel>() {
        @Override
        public void onSuccess(String toast, int what, MyShopCertificationModel model) throws Exception {

            UtilToast.show(model.message);
            if (model.code == 200) {
                if (model.data.payment.equals("1")) {
                    VipShouYinActivity.StartActivity(context, model.data.order_number, vipPrice);
                    finish();
                } else {
                    EventBus.getDefault().post(new ShopStatusEvent());
                    finish();
                }

            }
        }
    });


    /**
     * One upload request serves both photos; imgType routes the returned URL, and a non-200 reply
     * leaves the previous URL (or null) in place, which sendShopCertification then reports as a
     * missing photo.
     */
    private UpLoadImagePost upLoadImagePost = new UpLoadImagePost(new AsyCallBack<UpLoadImgModel>() {
        @Override
        public void onSuccess(String toast, int what, UpLoadImgModel model) throws Exception {
            if (model.code == 200) {
                if (imgType == 1) {
                    company_img = model.message.url;
                } else if (imgType == 2) {
                    picUrl = model.message.url;
                }
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_myshop_certification_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Needed so onChooseVipTye receives the chosen time limit; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setTitleName("认证店铺");

        // Maps category buttons to shop_type out of button order: radio1 to "3", radio2 to "1",
        // radio3 to "2". Each change re-checks tier 1; if another tier was checked, that fires the
        // tier listener, whose radio1 case runs setDefault and clears the chosen limit.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.certification_radio1:
                        shop_type = "3";
                        viptypeRadio1.setChecked(true);
                        viptypeRadio2.setChecked(false);
                        viptypeRadio3.setChecked(false);
                        break;
                    case R.id.certification_radio2:
                        shop_type = "1";
                        viptypeRadio1.setChecked(true);
                        viptypeRadio2.setChecked(false);
                        viptypeRadio3.setChecked(false);
                        break;
                    case R.id.certification_radio3:
                        shop_type = "2";
                        viptypeRadio1.setChecked(true);
                        viptypeRadio2.setChecked(false);
                        viptypeRadio3.setChecked(false);
                        break;
                }
            }
        });


        // type_id follows the checked tier (1, 2 or 3) and any tier change clears the chosen
        // limit, because VipTypeChooseActivity is opened with type_id and its limits belong to
        // that tier. While category radio1 is checked, tiers 2 and 3 are refused: the toast shows
        // and tier 1 is re-checked, which re-enters this listener through the radio1 case.
        vipRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.viptype_radio1:

                        type_id = 1;
                        setDefault();
                        break;
                    case R.id.viptype_radio2:
                        if (certificationRadio1.isChecked()) {
                            UtilToast.show("汽车销售只能选择普通商家哦~");
                            viptypeRadio1.setChecked(true);
                        } else {
                            type_id = 2;
                            setDefault();
                        }
                        break;
                    case R.id.viptype_radio3:
                        if (certificationRadio1.isChecked()) {
                            UtilToast.show("汽车销售只能选择普通商家哦~");
                            viptypeRadio1.setChecked(true);
                        } else {
                            type_id = 3;
                            setDefault();
                        }
                        break;
                }
            }
        });
        // Html.fromHtml renders the font tag so only the agreement title is coloured.
        tv_agreement.setText(Html.fromHtml("已阅读并同意" + "<font color='#e73c0a'>《平台管理协议》" + "</font>"));

        // Runs asynchronously; the transfer lines fill in when the reply arrives.
        infoPost.execute();
    }

    /**
     * The "请选择" text is the marker sendShopCertification tests for an unchosen limit, so resetting
     * the text here is what forces the user to pick a limit again.
     */
    private void setDefault() {
        vip_id = "1";
        timeTv.setText("请选择");
        vipPriceTv.setText("¥0.00");
    }

    /**
     * payment is 1 for online and 2 for offline, passed by the two submit buttons. Rapid repeat
     * taps are dropped, then checks run in order: time limit, shop name, real name, ID number, ID
     * photo URL, licence URL, agreement box; the first failure shows a toast and stops. Photo
     * checks look at uploaded URLs, so a photo that is displayed but whose upload has not returned
     * 200 still fails.
     */
    private void sendShopCertification(int payment) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        String shop_name = shopNameEt.getText().toString();
        String myshop_name = et_name.getEditableText().toString().trim();
        String myshop_card = et_card_num.getEditableText().toString().trim();
        if (timeTv.getText().toString().equals("请选择")) {
            UtilToast.show("请选择商家时限");
            return;
        }
        if (TextUtils.isEmpty(shop_name)) {
            UtilToast.show("请输入店铺名称");
            return;
        }
        if (TextUtils.isEmpty(myshop_name)) {
            UtilToast.show("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(myshop_card)) {
            UtilToast.show("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(picUrl)) {
            UtilToast.show("请选择身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(company_img)) {
            UtilToast.show("请选择营业执照");
            return;
        }
        if (!cb.isChecked()) {
            UtilToast.show("尚未同意平台管理协议");
            return;
        }
        // The request fields are filled just before execute, and the same certificationPost object
        // is reused for every submit.
        certificationPost.title = shopNameEt.getEditableText().toString().trim();
        certificationPost.name = et_name.getEditableText().toString().trim();
        certificationPost.number_id = et_card_num.getEditableText().toString().trim();
        certificationPost.type = shop_type;
        certificationPost.company_img = company_img;
        certificationPost.picUrl = picUrl;
        certificationPost.payment = payment;
        certificationPost.shop_grade_id = vip_id;
        certificationPost.type_id = type_id;
        certificationPost.execute(payment);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("resultPhotoPath: ", permissions.toString());
        // Hands the result to PermissionGen so it can dispatch the outcome of the camera request
        // made in onClick.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector returns its paths under "select_result"; with max_select_count 1 only the
        // first path is used. The image is shown at once and then uploaded, and the URL is stored
        // later by the upload callback, not here. A cancelled pick (not RESULT_OK) changes
        // nothing.
        if (requestCode == COMPANY_REQUEST) {
            if (resultCode == RESULT_OK) {
                // 获取选择器返回的数据
                List<String> paths = data.getStringArrayListExtra("select_result");
                if (paths != null) {
                    String resultPhotoPath = paths.get(0);
                    GlideLoader.getInstance().get(context, resultPhotoPath, iv_shop);
                    upLoadImagePost.img = new File(resultPhotoPath);
                    upLoadImagePost.execute(true);
                }
            }
        } else if (requestCode == ID_FRONT) {
            if (resultCode == RESULT_OK) {
                // 获取选择器返回的数据
                List<String> paths = data.getStringArrayListExtra("select_result");
                if (paths != null) {
                    String resultPhotoPath = paths.get(0);
                    GlideLoader.getInstance().get(context, resultPhotoPath, iv_card);
                    upLoadImagePost.img = new File(resultPhotoPath);
                    upLoadImagePost.execute(true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myshop_rl_1:
                imgType = 1;
                // The camera permission is requested with code 100, and the selector is started
                // straight after without waiting for the grant result.
                PermissionGen.needPermission(this, 100, Manifest.permission.CAMERA);
                intent = new Intent(context, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", 0);
                startActivityForResult(intent, COMPANY_REQUEST);
                break;
            case R.id.myshop_rl_2:
                imgType = 2;
                PermissionGen.needPermission(this, 100, Manifest.permission.CAMERA);
                intent = new Intent(context, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", 0);
                startActivityForResult(intent, ID_FRONT);
                break;
            // Passing type_id lets the chooser list limits for the current tier; the choice comes
            // back through EventBus, not onActivityResult.
            case R.id.time_type_layout:
                //选择时限
                startActivity(new Intent(context, VipTypeChooseActivity.class)
                        .putExtra("type_id", type_id));
                break;
            case R.id.btn_submit: {
                sendShopCertification(1);
                break;
            }
            case R.id.btn_offline_submit: {
                sendShopCertification(2);
                break;
            }
            case R.id.tv_agreement:
                startActivity(new Intent(context, WebActivity.class)
                        .putExtra("url", "http://www.platform.example/index.php/interfaces/config/service_view")
                        .putExtra("title", "平台管理协议"));
                break;
        }
    }

    /**
     * Price of the last chosen time limit, handed to the cashier after an online submit succeeds.
     */
    private String vipPrice = "0.00";

    /**
     * Receives the limit picked in VipTypeChooseActivity. Its times_name replaces "请选择", which is
     * what lets the time-limit check in sendShopCertification pass; for example, a card with price
     * "300.00" shows "¥300.00" and sets vipPrice to "300.00".
     */
    @Subscribe
    public void onChooseVipTye(VipCardItem item) {

        vip_id = item.id;
        Log.e("选择时限返回vip_type", vip_id);
        timeTv.setText(item.times_name);
        vipPriceTv.setText("¥" + item.price);
        vipPrice = item.price;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onAsyLayoutInit so the bus stops delivering events to
        // this closed screen.
        EventBus.getDefault().unregister(this);
    }
}

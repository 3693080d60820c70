/*
 * Lets a user file a roadside SOS request: pick a car type, a damage level, a search radius, up to
 * a few photos and a short note, then send it. The car type arrives through an EventBus event, the
 * radius slider drives a shop-count query, and photos picked in an external selector are tracked
 * both in the adapter and in the path list. Sending runs uploadImage first, which uploads photos
 * when any exist and joins the returned names into img. It then calls sendHelp, which builds the
 * SOS post from the view state and closes the screen on a 200 reply.
 */
package com.lc.maihang.activity.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.CarTypeChooseActivity;
import com.lc.maihang.activity.home.SosStoreListActivity;
import com.lc.maihang.adapter.PictureAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.MultiFilePost;
import com.lc.maihang.conn.OneKeyHelpPost;
import com.lc.maihang.conn.SosShopNumPost;
import com.lc.maihang.model.CarTypeItemData;
import com.lc.maihang.model.SosShopNumModel;
import com.lc.maihang.model.UploadMultiModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;
import com.fenrilio.helper.view.AppUsername;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SosHelpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only by onEvent; uploadImage refuses to send while it is null, so sendHelp can read its
     * ids directly.
     */
    private CarTypeItemData carTypeItemData;

    @BoundView(R.id.tv_type_name)
    private TextView tv_type_name;

    @BoundView(R.id.rl_car_type)
    private RelativeLayout rl_car_type;

    @BoundView(R.id.tv_send)
    private TextView tv_send;

    @BoundView(R.id.cb_normal)
    private CheckBox cb_normal;

    @BoundView(R.id.cb_serious)
    private CheckBox cb_serious;

    @BoundView(R.id.cb_help)
    private CheckBox cb_help;

    @BoundView(R.id.et_info)
    private EditText et_info;

    /**
     * When true, the distance picker is hidden and iv is shown instead; read from the launch
     * intent.
     */
    private boolean fromInfoWindow;

    @BoundView(R.id.ll_distance)
    private LinearLayout ll_distance;

    @BoundView(R.id.iv)
    private ImageView iv;

    @BoundView(R.id.tv_shop_more)
    private TextView tv_shop_more;

    @BoundView(R.id.seek_bar)
    private SeekBar seek_bar;

    @BoundView(R.id.tv_distance)
    private TextView tv_distance;

    @BoundView(R.id.rv_pic)
    private RecyclerView rv_pic;
    private PictureAdapter pictureAdapter;
    private static final int REQUEST_IMAGE = 200;

    @BoundView(R.id.phone_et)
    private AppUsername phoneEt;

    /**
     * Local file paths of picked photos, kept in step with the adapter's PhoneItems. It is null
     * rather than empty when nothing is picked, which is what uploadImage tests to skip the
     * upload.
     */
    private List<String> path;

    /**
     * Comma-joined names returned by the photo upload, sent as-is by sendHelp; stays empty when no
     * photos were uploaded.
     */
    private String img = "";

    private String shop_id;

    @BoundView(R.id.tv_shop_num)
    private TextView tv_shop_num;


    /**
     * Queries how many shops lie within distance (in metres) and shows the count; distance must be
     * set before each execute.
     */
    private SosShopNumPost shopNumPost = new SosShopNumPost(new AsyCallBack<SosShopNumModel>() {
        @Override
        public void onSuccess(String toast, int type, SosShopNumModel model) throws Exception {
            if (model.code == 200) {
                tv_shop_num.setText("涵盖商家数量: " + model.data.shop_sos_num);
            } else {
                UtilToast.show(model.message);
            }
        }
    });

    /**
     * Both extras are read back in onAsyLayoutInit; shop_id is passed through unchanged to the SOS
     * post.
     */
    public static void goOneKeyHelp(Context context, boolean fromInfoWindow, String shop_id) {
        Intent intent = new Intent(context, SosHelpActivity.class);
        intent.putExtra("fromInfoWindow", fromInfoWindow);
        intent.putExtra("shop_id", shop_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_sos_help_layout);
        // Needed so onEvent can receive the chosen car type; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        fromInfoWindow = getIntent().getBooleanExtra("fromInfoWindow", false);
        shop_id = getIntent().getStringExtra("shop_id");
        ll_distance.setVisibility(fromInfoWindow ? View.GONE : View.VISIBLE);
        iv.setVisibility(fromInfoWindow ? View.VISIBLE : View.GONE);

        initView();
    }

    private void initView() {
        setTitleName("一键呼救");

        // Prefills the contact phone with the stored username.
        phoneEt.setText(BaseApplication.BasePreferences.readUsername());

        rv_pic.setAdapter(pictureAdapter = new PictureAdapter(this) {
            @Override
            public void onPhone() {
                // Asks for camera permission with request code 100, since the selector is opened
                // with its camera option on.
                PermissionGen.needPermission(SosHelpActivity.this, 100,
                        Manifest.permission.CAMERA
                );

                pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PictureAdapter.PhoneItem>() {
                    @Override
                    public void onItemList(List<PictureAdapter.PhoneItem> list) {
                        onMultiImage(true);
                    }
                });
            }

            @Override
            public int getItemCount() {
                int count = super.getItemCount();
                // Caps the visible items at three, e.g. five items in the list still show as three
                // cells.
                int max = count > 3 ? 3 : count;
                return max;
            }
        });
        rv_pic.setLayoutManager(pictureAdapter.gridLayoutManager(this, 3));
        pictureAdapter.setOnItemDeleteListener(new PictureAdapter.onItemDeleteListener() {
            @Override
            public void onItemDelete(int positon) {
                // Looks up the item before removing it so a deleted photo's path also leaves the
                // upload list.
                Object removed = pictureAdapter.getList().get(positon);
                if (removed instanceof PictureAdapter.PhoneItem && path != null) {
                    path.remove(((PictureAdapter.PhoneItem) removed).path);
                    if (path.isEmpty()) {
                        // Resetting to null sends uploadImage down the no-upload branch.
                        path = null;
                    }
                }
                pictureAdapter.getList().remove(positon);
                pictureAdapter.notifyDataSetChanged();
            }
        });

        initCheckbox();

        // Clearing all three then checking one makes the checkboxes act as a single choice,
        // defaulting to normal damage.
        cb_normal.setChecked(true);

        rl_car_type.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        cb_normal.setOnClickListener(this);
        cb_serious.setOnClickListener(this);
        cb_help.setOnClickListener(this);
        tv_shop_more.setOnClickListener(this);


        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the radius at least 1 km.
                if (progress < 1) {
                    seekBar.setProgress(1);
                }
                tv_distance.setText(progress + "km以内");
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tv_distance.measure(w, h);
                int tv_width = tv_distance.getMeasuredWidth();
                int seek_bar_width = seek_bar.getMeasuredWidth();
                if (seek_bar.getProgress() < 80) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tv_distance.getLayoutParams();
                    // Slides the label along with the thumb. If max is 100, the bar is 1000 px
                    // wide and the label 100 px, then progress 40 gives 0.4*1000 - 100*40/100/2 =
                    // 400 - 20 = 380 px.
                    params.leftMargin = (int) (progress / (double) seek_bar.getMax() * seek_bar_width - tv_width * progress / (double) seek_bar.getMax() / 2);
                    params.width = tv_width + 20;
                    tv_distance.setLayoutParams(params);
                } else if (seek_bar.getProgress() == 100) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tv_distance.getLayoutParams();

                    params.leftMargin = 10;
                    params.width = tv_width + 20;
                    tv_distance.setLayoutParams(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() < 1) {
                    seekBar.setProgress(1);
                }
                tv_distance.setText(seekBar.getProgress() + "km以内");
                // The slider is in km and the query wants metres, so 5 becomes 5000.
                shopNumPost.distance = 1000 * seekBar.getProgress();
                shopNumPost.execute(false);
            }
        });
        // Runs the first shop-count query at the 1 km default without waiting for the user to move
        // the slider.
        seek_bar.setProgress(1);
        tv_distance.setText(seek_bar.getProgress() + "km以内");
        shopNumPost.distance = 1000 * seek_bar.getProgress();
        shopNumPost.execute(false);
    }

    /**
     * 初始化单选按钮选中属性
     */
    private void initCheckbox() {
        // Unchecks all three damage levels; every click handler calls this before checking its own
        // box.
        cb_normal.setChecked(false);
        cb_serious.setChecked(false);
        cb_help.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_car_type:
                startActivity(new Intent(context, CarTypeChooseActivity.class).putExtra("rightClick", true));
                break;

            case R.id.cb_normal:
                initCheckbox();
                cb_normal.setChecked(true);
                break;

            case R.id.cb_serious:
                initCheckbox();
                cb_serious.setChecked(true);
                break;

            case R.id.cb_help:
                initCheckbox();
                cb_help.setChecked(true);
                break;

            case R.id.tv_send:
                uploadImage();
                break;

            case R.id.tv_shop_more:
                // Passes the radius in km, not metres.
                startActivity(new Intent(context, SosStoreListActivity.class).putExtra("distance", seek_bar.getProgress()));
                break;
        }
    }

    /**
     * 上传图片并发送求救信息
     */
    private void uploadImage() {
        // Checks run in order (car type, description, radius), and only the first failure is
        // shown.
        String info = et_info.getText().toString().trim();

        if (carTypeItemData == null) {
            UtilToast.show("请选择车型");
            return;
        }

        if (TextUtils.isEmpty(info)) {
            UtilToast.show("请简单说明当前情况");
            return;
        }

        if (seek_bar.getProgress() == 0) {
            UtilToast.show("请选择施救范围");
            return;
        }

        Log.e("seek_bar", String.valueOf(seek_bar.getProgress()) + "");

        // Photos must be uploaded before the SOS post, because the post carries the uploaded names
        // in img rather than the files.
        if (path != null) {
            MultiFilePost multiFilePost = new MultiFilePost(new AsyCallBack<UploadMultiModel>() {
                @Override
                public void onSuccess(String toast, int type, UploadMultiModel model) throws Exception {
                    super.onSuccess(toast, type, model);
                    // Only a 200 reply leads on to sendHelp; any other code ends the send here.
                    if (model.getCode() == 200) {
                        List<String> data = model.getData();
                        img = "";
                        for (String s : data) {
                            img += "," + s;
                        }
                        // Strips the leading comma from the joined names, e.g. ",a.jpg,b.jpg"
                        // becomes "a.jpg,b.jpg".
                        img = img.replaceFirst(",", "");
                        sendHelp();
                    }
                }

                @Override
                public void onFail(String toast, int code) throws Exception {
                    super.onFail(toast, code);
                    UtilToast.show(toast);
                }
            });

            List<File> fileList = new ArrayList<>();
            for (String s : path) {
                fileList.add(new File(s));
            }
            multiFilePost.file = fileList;
            multiFilePost.execute();

        } else {
            sendHelp();
        }


    }

    /**
     * 一键呼救
     */
    private void sendHelp() {
        // Rereads the description instead of taking it from uploadImage, since this may run later
        // from the upload callback.
        String info = et_info.getText().toString().trim();

        OneKeyHelpPost post = new OneKeyHelpPost(new AsyCallBack<BaseModel>() {
            @Override
            public void onSuccess(String toast, int type, BaseModel model) throws Exception {
                super.onSuccess(toast, type, model);
                UtilToast.show(model.message);
                if (model.code == 200) {
                    finish();
                }
            }

            @Override
            public void onFail(String toast, int code) throws Exception {
                super.onFail(toast, code);
                UtilToast.show(toast);
            }
        });

        post.member_id = BaseApplication.BasePreferences.readUid();

        // Maps the single checked box to level 1, 2 or 3; if none is checked, damage_level is left
        // unset.
        if (cb_normal.isChecked()) {
            post.damage_level = "1";
        } else if (cb_serious.isChecked()) {
            post.damage_level = "2";
        } else if (cb_help.isChecked()) {
            post.damage_level = "3";
        }

        try {
            post.explain = info;
            post.img = img;
            // The car id is the parent type id and car_two_id is the chosen item's own id.
            post.car_id = carTypeItemData.parenTid;
            post.car_two_id = carTypeItemData.id;
            post.lng = BaseApplication.BasePreferences.readLng();
            post.lat = BaseApplication.BasePreferences.readLat();
            post.shop_id = shop_id;
            // Sent as metres in a string, e.g. slider 3 gives "3000".
            post.distance = String.valueOf(seek_bar.getProgress() * 1000);
            post.phone = phoneEt.getTextString();

            post.execute();
        } catch (Exception ignored) {

        }
    }

    /**
     * 多选
     *
     * @param isShow
     */
    private void onMultiImage(boolean isShow) {
        Intent intent = new Intent(SosHelpActivity.this, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, isShow);
        // The selector limit is four minus every adapter item, e.g. one PhoneItem plus one
        // ButtonItem leaves 2 picks.
        int count = 4;// 确保最多只能选4张
        count -= pictureAdapter.getList().size();
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Adds the new selection to path. This is the list uploadImage sends.
                final ArrayList<String> picked = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                if (path == null) {
                    path = new ArrayList<>();
                }
                path.addAll(picked);

                // Keeps the adapter's existing PhoneItems and supplies a PhoneItem for each new
                // path, followed by a ButtonItem for adding more.
                pictureAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                    @Override
                    public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                        return new Class[]{PictureAdapter.PhoneItem.class};
                    }

                    @Override
                    public List<AppRecyclerAdapter.Item> getNewList() {
                        List<AppRecyclerAdapter.Item> list = new ArrayList<>();

                        for (int i = 0; i < picked.size(); i++) {
                            PictureAdapter.PhoneItem item = new PictureAdapter.PhoneItem();
                            item.path = picked.get(i);
                            list.add(item);
                        }
                        list.add(new PictureAdapter.ButtonItem());

                        return list;
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CarTypeItemData itemData) {
        carTypeItemData = itemData;
        tv_type_name.setText(carTypeItemData.title);
    }
}

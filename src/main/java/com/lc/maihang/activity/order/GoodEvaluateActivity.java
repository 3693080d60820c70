/*
 * Collects a star grade, review text and up to six photos for one ordered item and posts them as a
 * goods review. The item arrives as a serialized OrderChildItem.MemberOrderAttached extra together
 * with a shop_id. The picture grid's add cell requests camera permission and opens
 * MultiImageSelectorActivity, whose result is merged back into PictureAdapter. The 发布 title button
 * gathers photo files and text into the shared GoodsEvaluateCommitPost. A 200 response broadcasts
 * GoodsEvaluate and LoginEvent over EventBus before the screen closes.
 */
package com.lc.maihang.activity.order;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.order.itemview.OrderChildItem;
import com.lc.maihang.adapter.PictureAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.GoodsEvaluateCommitPost;
import com.lc.maihang.eventbus.GoodsEvaluate;
import com.lc.maihang.eventbus.LoginEvent;
import com.lc.maihang.view.EvaluateStartSetView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;
import com.fenrilio.helper.view.AppStart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

public class GoodEvaluateActivity extends BaseActivity {

    @BoundView(R.id.goods_evaluate_iv)
    private ImageView goodsIv;

    @BoundView(R.id.good_title_tv)
    private TextView goodsTitleTv;

    @BoundView(R.id.good_evaluate_start)
    private EvaluateStartSetView startSetView;

    @BoundView(R.id.good_evaluate_content)
    private EditText contentEt;

    @BoundView(R.id.good_evaluate_phones_recyclerview)
    private RecyclerView recyclerView;

    private PictureAdapter pictureAdapter;

    private static final int REQUEST_IMAGE = 200;

    /**
     * Read from the "orderItem" extra; it supplies the title and image for the header and the
     * title, order number, goods id, attr and image for the submitted review.
     */
    private OrderChildItem.MemberOrderAttached orderItem;

    /**
     * Holds the selected star count as a string, e.g. tapping the third star (pos 2) gives "3"; it
     * stays null until a star is tapped and is sent as it stands.
     */
    private String grade;

    private String shop_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_goods_eavluate_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle saveInstanceState) {
        setTitleName("发表评论");
        setRightName("发布",0);

        shop_id = getIntent().getStringExtra("shop_id");

        orderItem = (OrderChildItem.MemberOrderAttached) getIntent().getSerializableExtra("orderItem");
        goodsTitleTv.setText(orderItem.title);

        GlideLoader.getInstance().get(context,orderItem.thumb_img,goodsIv);

        startSetView.setOnItemSelectListener(new AppStart.OnItemSelectListener() {
            @Override
            public void onItemSelect(int pos) {
                grade = pos + 1 + "";
            }
        });

        recyclerView.setAdapter(pictureAdapter = new PictureAdapter(context) {
            @Override
            public int getItemCount() {
                // Capping the count at 6 means the grid draws at most six cells even when the
                // adapter's list holds more entries, so anything past the sixth is never shown.
                int count = super.getItemCount();
                if (count > 6)
                    return 6;

                return count;
            }

            @Override
            public void onPhone() {

                // Camera permission is requested with code 100, and the answer comes back through
                // onRequestPermissionsResult to PermissionGen; the image selector is opened right
                // after, without waiting for that answer.
                PermissionGen.needPermission(GoodEvaluateActivity.this,
                        100,
                        new String[]{Manifest.permission.CAMERA}
                );

                pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PictureAdapter.PhoneItem>() {
                    @Override
                    public void onItemList(List<PictureAdapter.PhoneItem> items) {
                        onMultiImage(true);
                    }
                });
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);

        //删除item条目
        pictureAdapter.setOnItemDeleteListener(new PictureAdapter.onItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                // Removes the tapped position straight from the backing list and redraws the whole
                // grid, since only the list itself is changed here.
                pictureAdapter.getList().remove(position);
                pictureAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onRightClick(View v) {
        // picArr lives on the shared request object, so it is emptied first; otherwise each tap of
        // 发布 would append the same files again.
        evaluateCommitPost.picArr.clear();

        // getItem hands back only PhoneItem entries, so the add cell never becomes a file; each
        // photo path becomes a File in grid order.
        pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PictureAdapter.PhoneItem>() {
            @Override
            public void onItemList(List<PictureAdapter.PhoneItem> items) {
                for (int i = 0; i < items.size(); i++) {
                    File file = new File(items.get(i).path);
                    evaluateCommitPost.picArr.add(file);
                }

                evaluateCommitPost.content = contentEt.getEditableText().toString().trim();
                // Empty or whitespace-only text stops the submit with a toast, after the photo
                // files were already collected; they are cleared again on the next tap.
                if (evaluateCommitPost.content.trim().length() == 0) {
                    UtilToast.show("请输入评价内容");
                } else {

                    evaluateCommitPost.title = orderItem.title;
                    evaluateCommitPost.order_number = orderItem.shop_order_number;
                    evaluateCommitPost.goods_id = orderItem.goods_id;
                    evaluateCommitPost.attr = orderItem.attr;
                    evaluateCommitPost.grade = grade;
                    evaluateCommitPost.shop_id = shop_id;
                    evaluateCommitPost.thumb_img = orderItem.thumb_img;
                    evaluateCommitPost.execute(context);
                }
            }
        });

    }

    /**
     * Created together with the activity, so it exists before any click even though it is declared
     * after onRightClick. The server message is always toasted. Only code 200 notifies other
     * screens, with GoodsEvaluate carrying the reviewed goods_id and LoginEvent rebuilt from the
     * stored uid and identities, and then finishes the activity.
     */
    private GoodsEvaluateCommitPost evaluateCommitPost = new GoodsEvaluateCommitPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel model) throws Exception {
            UtilToast.show(model.message);
            if(model.code == 200){
                GoodsEvaluate goodsEvaluate = new GoodsEvaluate();
                goodsEvaluate.goods_id = orderItem.goods_id;
                EventBus.getDefault().post(goodsEvaluate);

                EventBus.getDefault().post(new LoginEvent(BaseApplication.BasePreferences.readUid(), BaseApplication.BasePreferences.readIdentityId(),BaseApplication.BasePreferences.readVipIdentity()));
                finish();
            }
        }
    });

    /**
     * 调用方式<br>
     * 1.同时开启拍照以及多选功能<br>
     * @param showCamera true 开启拍照功能<br>
     *                   false 不开启拍照功能<br>
     */
    private void onMultiImage(boolean showCamera) {
        // The allowed pick count is 7 minus the adapter's current list size, e.g. a list of three
        // entries allows 7 - 3 = 4 more pictures; the flags below turn on the camera tile and
        // multi-select mode.
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        // 最大图片选择数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, (7 - pictureAdapter.getList().size()));
        // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    //用于动态权限请求
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("resultPhotoPath: ", permissions.toString());
        // Passes every permission result to PermissionGen, which the camera request in onPhone
        // relies on.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        //图片选择
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Reached only for a successful REQUEST_IMAGE result, so a cancelled pick changes
            // nothing; the returned paths are held in a final variable so the callback below can
            // read them.
            final List<String> path = intent.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);

            // getKeepItem names PhoneItem as the type to keep. getNewList supplies one PhoneItem
            // per returned path, followed by a fresh ButtonItem, so the add cell is rebuilt after
            // the photos on every pick.
            pictureAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                @SuppressWarnings("unchecked")
                @Override
                public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                    return new Class[]{PictureAdapter.PhoneItem.class};
                }

                @Override
                public List<AppRecyclerAdapter.Item> getNewList() {
                    List<AppRecyclerAdapter.Item> list = new ArrayList<>();

                    for (int i = 0; i < path.size(); i++) {
                        PictureAdapter.PhoneItem item = new PictureAdapter.PhoneItem();
                        item.path = path.get(i);

                        list.add(item);
                    }

                    list.add(new PictureAdapter.ButtonItem());

                    return list;
                }
            });

        }
    }
}

/*
 * Shows one SOS request fetched by the sos_id extra: car type, damage level, phone, description,
 * photos and a map image. The request callback fills the views and stores phoneNumber and address,
 * which the click handler later uses to offer dialling or navigation. The isSend extra marks the
 * viewer's own request; it greys the phone number and turns off dialling.
 */
package com.lc.maihang.activity.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.enquiry.adapter.EnquiryInfoAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.SosHelpInfoPost;
import com.lc.maihang.dialog.AffirmDialog;
import com.lc.maihang.model.SosHelpInfoModel;
import com.lc.maihang.utils.MapUtil;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class SosHelpInfoActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.sos_info_recyclerview)
    private RecyclerView recyclerView;

    private EnquiryInfoAdapter pictureAdapter;

    /**
     * Shared with the photo adapter, which reads this same list; the callback clears and refills
     * it before notifying.
     */
    private List<String> urls = new ArrayList<>();

    @BoundView(R.id.sos_info_empty_tv)
    private TextView emptyTv;

    @BoundView(R.id.sos_info_damage_cartype_tv)
    private TextView carTypeTv;

    @BoundView(value = R.id.sos_info_damage_level_tv, isClick = true)
    private TextView levelTv;

    @BoundView(value = R.id.sos_info_phone_tv, isClick = true)
    private TextView phoneTv;

    @BoundView(R.id.sos_info_explain_tv)
    private TextView explainTv;

    @BoundView(value = R.id.sos_info_img, isClick = true)
    private ImageView addressImg;

    /**
     * level, phoneNumber and address start empty, so clicks before the reply arrives are ignored.
     */
    private String level = "", sos_id, phoneNumber = "", address = "";
    private boolean isSend;

    private SosHelpInfoPost sosHelpInfoPost = new SosHelpInfoPost(new AsyCallBack<SosHelpInfoModel>() {

        @Override
        public void onSuccess(String toast, int type, SosHelpInfoModel model) throws Exception {
            // Cleared on every reply, so a failed code never leaves photos from an earlier load in
            // the list.
            urls.clear();
            if (model.code == 200) {
                address = model.data.area_name;
                if (model.data.img != null && model.data.img.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyTv.setVisibility(View.GONE);
                    urls.addAll(model.data.img);
                    pictureAdapter.notifyDataSetChanged();
                } else {
                    emptyTv.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                carTypeTv.setText(model.data.title + "");
                //1.一般损坏 2.严重损坏 3.紧急施救
                if (model.data.damage_level != null && !model.data.damage_level.equals("")) {
                    if (model.data.damage_level.equals("1")) {
                        level = "一般损坏";
                    } else if (model.data.damage_level.equals("2")) {
                        level = "严重损坏";
                    } else {
                        level = "紧急施救";
                    }
                }
                levelTv.setText(level);
                // Stored as empty instead of null so the click handler's equals("") check can skip
                // dialling.
                phoneNumber = model.data.phone == null ? "" : model.data.phone;
                phoneTv.setText(model.data.phone + "");
                if (model.data.explain == null || model.data.explain.equals("")) {
                    explainTv.setText("暂无说明");
                } else {
                    explainTv.setText(model.data.explain + "");
                }

                // Loads the map picture from Gaode_url into the tappable address image.
                GlideLoader.getInstance().get(context, model.data.Gaode_url, addressImg);
            } else {
                UtilToast.show(model.message);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_sos_helpinfo_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("求救信息");
        sos_id = getIntent().getStringExtra("sos_id");
        isSend = getIntent().getBooleanExtra("isSend", false);
        // Blue marks the number as callable; grey matches the disabled dialling for one's own
        // request.
        if (!isSend) {
            phoneTv.setTextColor(context.getResources().getColor(R.color.sex_blue));
        } else {
            phoneTv.setTextColor(context.getResources().getColor(R.color.text_gray_dark));
        }
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        pictureAdapter = new EnquiryInfoAdapter(context, urls);
        recyclerView.setAdapter(pictureAdapter);
        sosHelpInfoPost.sos_id = sos_id;
        sosHelpInfoPost.execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sos_info_phone_tv:
                if (phoneNumber.equals("")) {
                    return;
                }
                // One's own request is never offered a call.
                if (isSend) {
                    return;
                }

                final AffirmDialog dialog = new AffirmDialog(context, "拨打电话 " + phoneNumber) {
                    @Override
                    public void onAffirm() {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phoneNumber);
                        intent.setData(data);
                        startActivity(intent);
                    }
                };
                dialog.setAffirmText("呼叫");
                dialog.show();
                break;

            case R.id.sos_info_img:
                if (address == null || address.equals("")) {
                    return;
                }
                AffirmDialog dialog2 = new AffirmDialog(context, "导航到 " + address) {
                    @Override
                    public void onAffirm() {
                        // Hands the address to MapUtil when the user confirms navigation.
                        new MapUtil(SosHelpInfoActivity.this.context, address);
                    }
                };
                dialog2.setAffirmText("开始导航");
                dialog2.show();

                break;
        }
    }
}

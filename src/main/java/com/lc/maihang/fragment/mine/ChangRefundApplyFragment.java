/*
 * Collects a refund or return application for one shop order and posts it with the chosen photos.
 * During setup, the order number, tracking number and refund price are read from the host
 * activity's intent, and the amount field is filled with that price and locked. The request type
 * follows the activity's type field. Photos are picked with a multi-image selector opened from the
 * picture adapter, and the result rebuilds the adapter list. On submit the inputs are checked in a
 * fixed order, photo paths are added to the post as files, and on a 200 response the record list
 * is refreshed, the activity's refund callback fires and the activity is finished.
 */
package com.lc.maihang.fragment.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.ChangRefundActivity;
import com.lc.maihang.adapter.PictureAdapter;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.OrderRefundApplyPost;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ChangRefundApplyFragment extends AppV4Fragment implements View.OnClickListener{
    /**
     * Set by casting the context in onAttach, so attaching this fragment to any other host throws
     * ClassCastException.
     */
    private ChangRefundActivity activity;

    @BoundView(R.id.chang_refund_apply_explain)
    private EditText explain;
    @BoundView(R.id.chang_refund_apply_amountc)
    private EditText amount;
    @BoundView(R.id.chang_refund_apply_cause)
    private EditText cause;
    @BoundView(value = R.id.chang_refund_apply_submit, isClick = true)
    private TextView submint;
    @BoundView(R.id.chang_refund_apply_radio1)
    private RadioButton radioButton1;
    @BoundView(R.id.chang_refund_apply_radio2)
    private RadioButton radioButton2;
    @BoundView(R.id.chang_refund_apply_radiogroup)
    private RadioGroup radioGroup;
    @BoundView(R.id.chang_refund_apply_recycler_view)
    private RecyclerView recyclerView;
    private PictureAdapter pictureAdapter;

    /**
     * Passed to startActivityForResult in onMultiImage and compared in onActivityResult; the two
     * uses must match.
     */
    private static final int REQUEST_IMAGE = 200;
    /**
     * Upper bound for the refund amount, read from the intent extra "price". It stays 0 if the
     * intent lookup throws, and then submit rejects any positive amount.
     */
    private float price = 0;

    /**
     * One post object is reused for the fragment's lifetime: order and tracking numbers and type
     * are filled during setup, and cause, amount, explain and pictures are filled on submit.
     */
    private OrderRefundApplyPost memberOrderOrderRefundPost = new OrderRefundApplyPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel model) throws Exception {
            // Only code 200 counts as success; any other code shows the toast text the request
            // returned.
            if (model.code == 200){
                // Each follow-up has its own try, so a missing record-list callback or refund
                // callback does not stop the other one or the finish and toast below.
                try {
                    ((ChangRefundRecordFragment.ChangRefundRecordCallBack)getAppCallBack(ChangRefundRecordFragment.class)).refresh();
                }catch (Exception e){}
                try {
                    ChangRefundActivity.RefundCallBack.onRefund();
                }catch (Exception e){}
                BaseApplication.INSTANCE.finishActivity(ChangRefundActivity.class);
                UtilToast.show("申请提交成功");
            }else {
                UtilToast.show(toast);
            }
        }
    });

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ChangRefundActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The anonymous subclass caps the shown count at 3, which with the 3-column grid set below
        // is one row.
        recyclerView.setAdapter(pictureAdapter = new PictureAdapter(getActivity()){
            @Override
            public int getItemCount() {
                if (super.getItemCount() > 3){
                    return 3;
                }
                return super.getItemCount();
            }

            @Override
            public void onPhone() {
                pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PhoneItem>() {
                    @Override
                    public void onItemList(List<PhoneItem> mList) {
                        onMultiImage(true);
                    }
                });
            }
        });
        recyclerView.setLayoutManager(pictureAdapter.gridLayoutManager(getActivity(),3));
        // Removes by adapter position and redraws the whole list.
        pictureAdapter.setOnItemDeleteListener(new PictureAdapter.onItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                pictureAdapter.getList().remove(position);
                pictureAdapter.notifyDataSetChanged();
            }
        });

        // The intent comes through the host activity's registered callback; if that lookup fails,
        // price stays 0 and the order and tracking numbers stay unset.
        try {
            Intent intent = ((ChangRefundActivity.ChangRefundCallBack)getAppCallBack(ChangRefundActivity.class)).getIntent();
            price = intent.getFloatExtra("price",0);
            amount.setHint("最多可退"+price);
            // The amount is prefilled with the full price and disabled, so the user cannot lower
            // it; for example price 12.5 gives the text "12.5".
            amount.setText(price+"");
            amount.setEnabled(false);
            memberOrderOrderRefundPost.order_number = intent.getStringExtra("shop_order_number");
            memberOrderOrderRefundPost.tracking_number = intent.getStringExtra("express_number");
        }catch (Exception e){}

        // A first typed "." becomes "0.". Once the existing text has a dot followed by two
        // characters, further input is refused by returning "": for "12.34", substring from the
        // dot is ".34", length 3. Returning null keeps the input as typed.
        amount.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            int mlength = dest.toString().substring(index).length();
                            if (mlength == 3) {
                                return "";
                            }
                        }
                        return null;
                    }
                }});
        // Activity type "0" checks the first button and sends type "1"; "1" checks the second and
        // sends "2"; any other value leaves both the buttons and the post type untouched.
        if (activity.type.equals("0")){
            radioButton1.setChecked(true);
            memberOrderOrderRefundPost.type = "1";
        }else if (activity.type.equals("1")){
            radioButton2.setChecked(true);
            memberOrderOrderRefundPost.type = "2";
        }
    }

    /**
     * The selection limit is 4 minus the adapter's current list size; for example, a list of 2
     * items allows 2 more.
     */
    private void onMultiImage(boolean is){
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", is);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 4-pictureAdapter.getList().size());
        // 多选模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and cancelled selections, are ignored.
        if(requestCode == REQUEST_IMAGE){
            if(resultCode == Activity.RESULT_OK){
                final List<String> path = data.getStringArrayListExtra("select_result");

                // getKeepItem names PhoneItem as the class to keep, and getNewList supplies one
                // PhoneItem per returned path followed by a ButtonItem.
                pictureAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                    @Override
                    public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                        return new Class[]{PictureAdapter.PhoneItem.class};
                    }

                    @Override
                    public List<AppRecyclerAdapter.Item> getNewList() {
                        List<AppRecyclerAdapter.Item> mList = new ArrayList<>();
                        for (int i = 0;i < path.size();i++){
                            PictureAdapter.PhoneItem mItem = new PictureAdapter.PhoneItem();
                            mItem.path = path.get(i);
                            mList.add(mItem);
                        }
                        mList.add(new PictureAdapter.ButtonItem());
                        return mList;
                    }
                });
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_chang_refund_apply;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.chang_refund_apply_submit:
                // Checks run in order and stop at the first failure: empty cause, empty amount,
                // amount ending in ".", amount above price, then empty explanation. For example,
                // "5." is rejected before Float.valueOf runs, and with a price of 10 the amount
                // "10.5" is rejected.
                memberOrderOrderRefundPost.cause = cause.getText().toString().trim();
                memberOrderOrderRefundPost.amount = amount.getText().toString().trim();
                memberOrderOrderRefundPost.explain = explain.getText().toString().trim();
                if (memberOrderOrderRefundPost.cause.equals("")){
                    UtilToast.show(cause.getHint().toString());
                }else if (memberOrderOrderRefundPost.amount.equals("")){
                    UtilToast.show(amount.getHint().toString());
                }else if (memberOrderOrderRefundPost.amount.endsWith(".")){
                    UtilToast.show("退款金额输入有误");
                }else if (Float.valueOf(memberOrderOrderRefundPost.amount) > price){
                    UtilToast.show("退款金额不能大于支付金额");
                }else if (memberOrderOrderRefundPost.explain.equals("")){
                    UtilToast.show(explain.getHint().toString());
                }else {
                    // Each PhoneItem path becomes a File in picArr before the post is executed
                    // with the activity.
                    pictureAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<PictureAdapter.PhoneItem>() {
                        @Override
                        public void onItemList(List<PictureAdapter.PhoneItem> mList) {
                            for (int i = 0;i < mList.size();i++){
                                memberOrderOrderRefundPost.picArr.add(new File(mList.get(i).path));
                            }
                            memberOrderOrderRefundPost.execute(getActivity());
                        }
                    });
                }
                break;
        }
    }
}

/*
 * Binds each DemandBean as a table row with a row number, a part name field and a price field, and
 * text typed into either field is written straight back into that bean's parts and offer. Each
 * field keeps its current TextWatcher as a view tag, so a recycled row can detach it before new
 * text is set. settype stores the viewing context, and convert compares the stored member id with
 * the logged-in uid from BaseApplication to decide which fields stay editable. settype must
 * therefore be called before rows are bound for those rules to apply.
 */
package com.lc.maihang.activity.enquiry.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.model.ShopEnquiryModel;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

/**
 * 询价单详情里面的表格显示
 */
public class EnquiryInfoTableAdapter extends BaseQuickAdapter<ShopEnquiryModel.DemandBean,BaseViewHolder> {
    private String mType;
    private int mIs_reply;
    private String mInfo_member_id;
    private boolean isSend;

    public EnquiryInfoTableAdapter(@Nullable List<ShopEnquiryModel.DemandBean> data) {
        super(R.layout.item_enquiry_table_recycler_layout, data);
    }

    /**
     * Records the type, member id, reply flag and send flag for later binds; rows already on
     * screen keep their enabled state until they are bound again.
     */
    public void settype(String type, String info_member_id, int is_reply, boolean isShowSend) {
        Log.e("type", type+"-------------");
        Log.e("info_member_id", info_member_id+"-------------");
        Log.e("isShowSend", isShowSend+"-------------");
        this.mType = type;
        mIs_reply = is_reply;
        mInfo_member_id = info_member_id;
        isSend = isShowSend;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopEnquiryModel.DemandBean item) {
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) helper.itemView);
        helper.setText(R.id.tv_id, String.valueOf(helper.getAdapterPosition()));
        // Watchers from the previous bind are removed before setText. Otherwise filling the row
        // with this item's values would fire the old watcher and overwrite the previous item's
        // parts or offer.
        removeOldWatcher((EditText) helper.getView(R.id.et_name), R.id.et_name);
        removeOldWatcher((EditText) helper.getView(R.id.et_price), R.id.et_price);
        helper.setText(R.id.et_name, item.parts);
        helper.setText(R.id.et_price, item.offer);
        final EditText mEtName = helper.getView(R.id.et_name);
        final EditText mEtPrice = helper.getView(R.id.et_price);
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.parts = s.toString().trim();
            }
        };
        mEtName.addTextChangedListener(nameWatcher);
        // Stored under the field's own id so removeOldWatcher can find it on the next bind of this
        // view.
        mEtName.setTag(R.id.et_name, nameWatcher);
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.offer = s.toString().trim();
            }
        };
        mEtPrice.addTextChangedListener(priceWatcher);
        mEtPrice.setTag(R.id.et_price, priceWatcher);

        String uid = BaseApplication.BasePreferences.readUid();
        // When the stored member id matches the logged-in uid and sending is shown, both fields
        // are locked. For another member, type "1" locks only the name and type "2" locks only the
        // price. Any other combination changes nothing here.
        if (TextUtils.equals(mInfo_member_id, uid) && isSend) {
            mEtPrice.setEnabled(false);
            mEtName.setEnabled(false);
        } else if (!TextUtils.equals(mInfo_member_id, uid) && TextUtils.equals(mType, "1")) {
            mEtName.setEnabled(false);
        } else if (!TextUtils.equals(mInfo_member_id, uid) && TextUtils.equals(mType, "2")) {
            mEtPrice.setEnabled(false);
        }
    }

    private static void removeOldWatcher(EditText editText, int key) {
        Object old = editText.getTag(key);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }
}

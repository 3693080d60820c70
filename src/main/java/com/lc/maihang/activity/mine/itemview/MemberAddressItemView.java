/*
 * Binds an AddressItemData into a shipping-address row and routes its four tap targets to the
 * AddressAdapter callback. Each tap sends the row position and one of the labels 设置默认, 编辑, 删除 or
 * 选择地址. The item's status string drives both the default check mark and whether the set-default
 * target gets a listener.
 */
package com.lc.maihang.activity.mine.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.AddressAdapter;
import com.lc.maihang.model.AddressItemData;
import com.lc.maihang.view.CheckView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class MemberAddressItemView extends AppRecyclerAdapter.ViewHolder<AddressItemData> {

    /**
     * Public, unlike most other bound views, so code outside the holder can reach it.
     */
    @BoundView(R.id.item_address_name_tv)
    public TextView nameTv;
    @BoundView(R.id.item_address_phone_tv)
    private TextView phoneTv;
    @BoundView(R.id.item_address_areainfo_tv)
    private TextView areaInfoTv;
    @BoundView(R.id.item_default_checkbox)
    private CheckView checkBox;
    @BoundView(R.id.item_address_edit_tv)
    private TextView editTv;
    @BoundView(R.id.item_address_delete_tv)
    private TextView deleteTv;
    @BoundView(R.id.item_default_address_layout)
    private LinearLayout checkLayout;
    @BoundView(R.id.item_address_layout)
    public LinearLayout addressLayout;


    public MemberAddressItemView(AppRecyclerAdapter adapter, Context context, View root) {
        super(adapter, context, root);
    }

    @Override
    public int resourceId() {
        return R.layout.item_member_address_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(final int position, AddressItemData item) {
        nameTv.setText(item.name);
        phoneTv.setText(item.phone);
        // Area and street are joined with one space; for example, area_info "A区" and address "1号"
        // give "A区 1号".
        areaInfoTv.setText(item.area_info+" "+item.address);
        // Status "1" marks the default address, and status must be non-null because equals is
        // called on it twice.
        if (item.status.equals("1")) {
            checkBox.setCheck(true);
        } else {
            checkBox.setCheck(false);
        }

        // Only non-default rows get a set-default listener here; nothing is attached when status
        // is "1".
        if (!item.status.equals("1")) {
            checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every callback here checks the adapter type first, so with any other adapter
                    // the taps do nothing.
                    if (adapter instanceof AddressAdapter) {
                        ((AddressAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "设置默认", item);
                    }
                }
            });
        }

        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter instanceof AddressAdapter) {
                    ((AddressAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "编辑", item);
                }
            }
        });

        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter instanceof AddressAdapter) {
                    ((AddressAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "删除", item);
                }
            }
        });

        // A tap on the whole row is separate from the edit and delete targets and reports 选择地址
        // with the same position.
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter instanceof AddressAdapter) {
                    ((AddressAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "选择地址", item);
                }
            }
        });
    }
}

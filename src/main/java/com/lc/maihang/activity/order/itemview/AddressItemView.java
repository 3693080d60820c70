/*
 * Binds the delivery-address row of the order confirmation list. load switches between an empty
 * placeholder and the filled name, phone and address block. When the item is clickable, taps go to
 * the ConfrimOrderAdatper's itemClickCallBack with the row position, an action label and the
 * AddressData itself. The label is "添加地址" from the placeholder and "切换地址" from the filled block,
 * so the callback can tell adding from switching.
 */
package com.lc.maihang.activity.order.itemview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.order.adapter.ConfrimOrderAdatper;
import com.lc.maihang.model.AddressData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class AddressItemView extends AppRecyclerAdapter.ViewHolder<AddressData> {

    @BoundView(R.id.address_arrow_iv)
    private ImageView addressArrowIv;

    @BoundView(R.id.item_order_address_name_tv)
    private TextView nameTv; //姓名

    @BoundView(R.id.item_order_address_phone_tv)
    private TextView phoneTv; //电话

    @BoundView(R.id.item_order_address_areainfo_tv)
    private TextView addressTv; //地址

    @BoundView(R.id.item_choose_address_layout)
    private LinearLayout chooseLayout; //地址信息布局

    @BoundView(R.id.item_address_empty_layout)
    private FrameLayout emptyLayout; //地址为空时的布局


    public AddressItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(final int position, final AddressData item) {

        // isClick drives both the arrow and whether any tap listener is attached below, so a
        // non-clickable address is display only.
        if (item.isClick) { //是否显示右边箭头
            addressArrowIv.setVisibility(View.VISIBLE);
        } else {
            addressArrowIv.setVisibility(View.GONE);
        }

        // An empty address string marks that no address is set yet; address must be non-null
        // because equals is called on it.
        if (item.address.equals("")) {
            emptyLayout.setVisibility(View.VISIBLE);
            if (item.isClick) {
                emptyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps only go out when the holder's adapter is a ConfrimOrderAdatper;
                        // with any other adapter the click does nothing.
                        if (adapter instanceof ConfrimOrderAdatper) {
                            ConfrimOrderAdatper confrimOrderAdatper = (ConfrimOrderAdatper) adapter;
                            confrimOrderAdatper.itemClickCallBack.onItemViewClickCallBack(position, "添加地址", item);
                        }
                    }
                });
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            nameTv.setText(item.name);
            phoneTv.setText(item.phone);
            // Area and street are joined with no separator, so area_info "A区" and address "12号"
            // show as "A区12号".
            addressTv.setText(item.area_info + item.address);

            if (item.isClick) {
                chooseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same guard as the placeholder: the "切换地址" event is sent only through a
                        // ConfrimOrderAdatper.
                        if (adapter instanceof ConfrimOrderAdatper) {
                            ConfrimOrderAdatper confrimOrderAdatper = (ConfrimOrderAdatper) adapter;
                            confrimOrderAdatper.itemClickCallBack.onItemViewClickCallBack(position, "切换地址", item);
                        }
                    }
                });
            }

        }

    }

    @Override
    public int resourceId() {
        // Layout inflated for this row; it has to contain the view ids bound by the fields above.
        return R.layout.item_order_confirm_address_view;
    }

}

/*
 * Bottom dialog that walks the user through a province, city and area picker and then asks the
 * server to recompute freight for a shop. One shared adapter shows the list for the current level.
 * Each item tap advances areaType, records the choice in the header views and the address string,
 * and fetches the next level, whose success callback replaces the adapter list. Picking an area
 * posts the shop id and the city-level freight_id, and a 200 reply is broadcast on EventBus as an
 * AddressPrice before the dialog closes. Confirm reopens the picker at the province level, and
 * dismiss resets the panels.
 */
package com.lc.maihang.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseDialog;
import com.lc.maihang.conn.AreaAreaExpressListGet;
import com.lc.maihang.conn.AreaCityExpressListGet;
import com.lc.maihang.conn.AreaProvinceExpressListGet;
import com.lc.maihang.conn.ChangeFrightAsyPost;
import com.lc.maihang.dialog.adapter.ExpressAddressAdapter;
import com.lc.maihang.eventbus.AddressPrice;
import com.lc.maihang.model.AreaDataItem;
import com.lc.maihang.model.AreaListModel;
import com.lc.maihang.model.ChangeFrightModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FrightDialog extends BaseDialog implements View.OnClickListener {
    @BoundView(R.id.good_fright_rec)
    RecyclerView recyclerView;
    @BoundView(isClick = true, value = R.id.good_fright_close)
    ImageView close;
    @BoundView(isClick = true, value = R.id.good_fright_confirm)
    TextView confirm;
    private ExpressAddressAdapter addressAdapter;
    @BoundView(R.id.good_fright_myaddress)
    RelativeLayout myaddress;
    @BoundView(R.id.good_fright_express)
    LinearLayout express;
    @BoundView(R.id.good_fright_expresslist)
    RecyclerView expresslist;
    /**
     * Current picking level: 1 province, 2 city, 3 area. It moves forward and restarts at 1 when the list is reopened.
     */
    private int areaType = 1;
    @BoundView(R.id.good_fright_express_province)
    RelativeLayout express_province;

    @BoundView(R.id.good_fright_express_city)
    RelativeLayout express_city;

    @BoundView(R.id.good_fright_express_area)
    RelativeLayout express_area;
    @BoundView(R.id.dialog_province_tv)
    TextView provinceTv;
    @BoundView(R.id.dialog_city_tv)
    TextView cityTv;
    @BoundView(R.id.dialog_area_tv)
    TextView areaTv;
    /**
     * expressChoose and express are bound to the same view id, so both refer to the picker panel.
     */
    @BoundView(R.id.good_fright_express)
    LinearLayout expressChoose;
    /**
     * address is built as "province>city>area": for example "A>" after a province tap, "A>B>"
     * after a city tap and "A>B>C" after an area tap. It is public and is carried in the
     * AddressPrice event.
     */
    public String address;
    /**
     * freight_id is taken from the city item, not the area item, and stays empty until a city is
     * picked.
     */
    private String freight_id = "";

    public FrightDialog(Context context, final String shop_id) {
        super(context);
        setContentView(R.layout.dialog_good_fright);
        addressAdapter = new ExpressAddressAdapter(context, new ExpressAddressAdapter.AddressItemClick() {
            @Override
            public void onItemClick(AreaDataItem data) {
                // Province tap: mark the province, hide the second child of its header row, show
                // the city row and load cities for this area_id. areaType moves to 2 first, so the
                // next tap is read as a city.
                if (areaType == 1) {
                    areaType = 2;
                    provinceTv.setText(data.area_name);
                    provinceTv.setTextColor(getContext().getResources().getColor(R.color.main_color));
                    express_province.getChildAt(1).setVisibility(View.GONE);
                    express_city.setVisibility(View.VISIBLE);
                    areaCityExpressListGet.area_id = data.area_id;
                    address = data.area_name + ">";
                    areaCityExpressListGet.execute(getContext(), true);
                } else if (areaType == 2) {
                    // City tap: its area_id becomes freight_id and also keys the area-level
                    // request.
                    areaType = 3;
                    freight_id = data.area_id;
                    cityTv.setText(data.area_name);
                    cityTv.setTextColor(getContext().getResources().getColor(R.color.main_color));
                    express_city.getChildAt(1).setVisibility(View.GONE);
                    express_area.setVisibility(View.VISIBLE);
                    areaAreaExpressListGet.area_id = data.area_id;
                    address = address + data.area_name + ">";
                    areaAreaExpressListGet.execute(getContext(), true);
                } else if (areaType == 3) {
                    // Area tap: areaType stays 3, so every further area tap sends another freight
                    // request with the same city-level freight_id. The tapped area's own area_id
                    // is not sent.
                    changeFright.shop_id = shop_id;
                    changeFright.freight_id = freight_id;
                    changeFright.execute(getContext(), true);
                    areaTv.setText(data.area_name);
                    address = address + data.area_name;
                }
            }
        });
        expresslist.setAdapter(addressAdapter);
        expresslist.setLayoutManager(addressAdapter.verticalLayoutManager(context));
        // The province list is first requested here, at construction; confirm requests it again.
        areaProvinceExpressListGet.execute(getContext(), true);
    }

    /**
     * All three list requests handle success the same way, replacing the adapter's whole list with
     * the returned data cast to a raw List.
     */
    private AreaProvinceExpressListGet areaProvinceExpressListGet = new AreaProvinceExpressListGet(new AsyCallBack<AreaListModel>() {
        @Override
        public void onSuccess(String toast, int type, AreaListModel areaListModel) throws Exception {
            addressAdapter.setList((List) areaListModel.data);
        }
    });
    private AreaCityExpressListGet areaCityExpressListGet = new AreaCityExpressListGet(new AsyCallBack<AreaListModel>() {
        @Override
        public void onSuccess(String toast, int type, AreaListModel areaListModel) throws Exception {
            addressAdapter.setList((List) areaListModel.data);
        }
    });
    private AreaAreaExpressListGet areaAreaExpressListGet = new AreaAreaExpressListGet(new AsyCallBack<AreaListModel>() {
        @Override
        public void onSuccess(String toast, int type, AreaListModel areaListModel) throws Exception {
            addressAdapter.setList((List) areaListModel.data);
        }
    });
    private ChangeFrightAsyPost changeFright = new ChangeFrightAsyPost(new AsyCallBack<ChangeFrightModel>() {
        @Override
        public void onSuccess(String toast, int type, ChangeFrightModel changeFrightModel) throws Exception {
            // Only code 200 publishes the address and prices and closes the dialog. Any other code
            // shows the server message and leaves the picker at the area level.
            if (changeFrightModel.code == 200) {
                EventBus.getDefault().post(new AddressPrice(address, changeFrightModel.freight.price, changeFrightModel.freight.renew_price));
                FrightDialog.this.dismiss();
            } else {
                UtilToast.show(changeFrightModel.message);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the window at the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.good_fright_confirm:
                expressChoose.setVisibility(View.VISIBLE);
                // Resetting areaType to 1 makes the next item tap count as a province. The header
                // texts and row visibility set by earlier taps are not reset here.
                areaType = 1;
                areaProvinceExpressListGet.execute(getContext());
                break;
            case R.id.good_fright_close:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // After closing, the picker panel is hidden and the my-address row is shown again, so the
        // next show starts from that row. areaType itself is reset only when confirm is tapped.
        super.dismiss();
        expressChoose.setVisibility(View.GONE);
        myaddress.setVisibility(View.VISIBLE);
    }
}

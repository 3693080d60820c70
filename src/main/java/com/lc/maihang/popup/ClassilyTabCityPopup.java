/*
 * Two-level area picker. The left list holds provinces, fetched once when the popup is built, with
 * a nationwide entry of id "0" placed first. The right list holds the cities of whichever province
 * was tapped last. Tapping the nationwide entry or any city reports its id and name through
 * CityClickListener and closes the popup, while tapping any other province only starts a city
 * fetch. Both request objects are fields whose callbacks write into the adapters, so the adapters
 * must exist before either request runs.
 */
package com.lc.maihang.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ListView;

import com.lc.maihang.R;
import com.lc.maihang.base.BasePopup;
import com.lc.maihang.conn.AreaCityExpressListGet;
import com.lc.maihang.conn.AreaProvinceExpressListGet;
import com.lc.maihang.interfaces.CityClickListener;
import com.lc.maihang.model.AreaDataItem;
import com.lc.maihang.model.AreaListModel;
import com.lc.maihang.popup.adapter.CityRightAdapter;
import com.lc.maihang.popup.adapter.ProvinceLeftAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

/**
 * 地址选择
 */
public class ClassilyTabCityPopup extends BasePopup {
    public ProvinceLeftAdapter leftAdapter;
    public CityRightAdapter rightAdapter;
    @BoundView(R.id.left_provinces_listview)
    private ListView leftListView;
    @BoundView(R.id.right_city_listview)
    private ListView rightListView;
    private CityClickListener listener;
    private Context mContext;
    //区域列表
    private AreaProvinceExpressListGet areaProvinceExpressListGet = new AreaProvinceExpressListGet(new AsyCallBack<AreaListModel>() {
        @Override
        public void onSuccess(String toast, int what, AreaListModel model) throws Exception {
            if (model.code == 200) {
                //主要加全国选项
                AreaDataItem temp = new AreaDataItem();
                temp.area_id = "0";
                temp.area_name = "全国";
                leftAdapter.addItem(temp);

                leftAdapter.addList(model.data);
            }
        }
    });
    /**
     * Its area_id is set to the tapped province just before each execute. A 200 response passes
     * the cities to rightAdapter.setList, and any other code leaves the right list unchanged,
     * which may still show the previous province's cities.
     */
    private AreaCityExpressListGet areaCityExpressListGet = new AreaCityExpressListGet(new AsyCallBack<AreaListModel>() {
        public void onSuccess(String toast, int what, AreaListModel models) throws Exception {
            if (models.code == 200) {
                rightAdapter.setList(models.data);
            }

        }
    });

    public ClassilyTabCityPopup(final Context context, CityClickListener listener) {
        super(context, R.layout.popup_city);
        this.mContext = context;
        this.listener = listener;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // Both adapters are assigned inside the setAdapter argument. The request callbacks read
        // leftAdapter and rightAdapter, so the adapters must be set before any response arrives.
        leftListView.setAdapter(leftAdapter = new ProvinceLeftAdapter(context, new ProvinceLeftAdapter.OnItemSeletcCallBack() {
            @Override
            public void onItemClick(AreaDataItem info, boolean isShow) {
                // Id "0" marks the nationwide entry added by the province callback. It has no city
                // fetch, so the choice is reported at once.
                if (info.area_id.equals("0")) { //全国
                    //取消当前地址联动选择直接走回调方法
                    listener.onCityClickListener(info.area_id, info.area_name);
                    // The city list is emptied so that cities from an earlier province are not
                    // left in the right column after the popup closes. clear does not redraw, so
                    // notifyDataSetChanged is called here.
                    if (rightAdapter.getCount() > 0) { //清空城市列表数据为刷新数据做准备
                        rightAdapter.clear();
                        rightAdapter.notifyDataSetChanged();
                    }
                    dismiss();
                    return;
                }
                // Any other province fetches its cities. The result reaches rightAdapter through
                // the city request callback, and the popup stays open so a city can be tapped.
                areaCityExpressListGet.area_id = info.area_id;
                areaCityExpressListGet.execute(context, true);
            }
        }));
        rightListView.setAdapter(rightAdapter = new CityRightAdapter(context, new CityRightAdapter.OnItemSeletcCallBack() {
            @Override
            public void onItemClick(AreaDataItem info, boolean isShow) {
                listener.onCityClickListener(info.area_id, info.area_name);
                dismiss();
            }
        }));

        //查询区域信息
        areaProvinceExpressListGet.execute(context, true);
    }

}

/*
 * This screen is the district step of region picking. It receives the chosen province and city as
 * serialized AreaDataItem extras and requests the districts of the city's area_id. Tapping a
 * district hands all three items to AddEditAddressActivity's registered callback, then closes the
 * area, city and province screens together.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.AreaListAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.AreaAreaExpressListGet;
import com.lc.maihang.model.AreaDataItem;
import com.lc.maihang.model.AreaListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

/**
 * 区县列表
 */
public class AreaListActivity extends BaseActivity {

    @BoundView(R.id.area_list_list_view)
    private ListView listView;

    private AreaDataItem provinceInfo;
    private AreaDataItem cityinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewAsy(R.layout.activity_area_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        provinceInfo = (AreaDataItem) getIntent().getSerializableExtra("ProvinceInfo");
        cityinfo = (AreaDataItem) getIntent().getSerializableExtra("CityInfo");
        // The "CityInfo" extra must be present: its name becomes the title and its area_id is the
        // query.
        setTitleName(cityinfo.area_name);

        // The request object's field is set before execute, which sends it.
        areaListGet.area_id = cityinfo.area_id;
        areaListGet.execute(this);
    }

    private AreaAreaExpressListGet areaListGet = new AreaAreaExpressListGet(new AsyCallBack<AreaListModel>() {
        @Override
        public void onSuccess(String toast, int type, AreaListModel AreaAreaListGet) throws Exception {
            // The adapter and the click listener are attached only on code 200; with any other
            // code the list stays empty.
            if (AreaAreaListGet.code == 200) {
                listView.setAdapter(new AreaListAdapter(context, AreaAreaListGet.data));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The tapped position indexes the response data directly. Exceptions from
                        // the callback lookup are swallowed, so the picker screens still close.
                        try {
                            AddEditAddressActivity.CallBack callBak = getAppCallBack(AddEditAddressActivity.class);
                            callBak.onArea(provinceInfo, cityinfo, AreaAreaListGet.data.get(i));
                        } catch (Exception e) {
                        }
                        // One call closes all three picker screens, which returns the user to the
                        // address form.
                        BaseApplication.INSTANCE.finishActivity(AreaListActivity.class, CityListActivity.class, ProvinceListActivity.class);
                    }
                });
            }
        }
    });
}

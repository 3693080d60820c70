/*
 * Lists the cities of a province passed as a serializable "ProvinceInfo" extra. The province name
 * becomes the title, and its area_id is sent with AreaCityExpressListGet. On a 200 response the
 * cities fill the list, and tapping one opens AreaListActivity with both the province and the
 * chosen city.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.CityListAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.AreaCityExpressListGet;
import com.lc.maihang.model.AreaDataItem;
import com.lc.maihang.model.AreaListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

public class CityListActivity extends BaseActivity {

    private AreaDataItem info;
    @BoundView(R.id.city_list_list_view)
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_city_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        info = (AreaDataItem) getIntent().getSerializableExtra("ProvinceInfo");
        setTitleName(info.area_name);

        areaCityListGet.area_id = info.area_id;
        areaCityListGet.execute(this);
    }
    private AreaCityExpressListGet areaCityListGet = new AreaCityExpressListGet(new AsyCallBack<AreaListModel>() {
        @Override
        public void onSuccess(String toast, int type, final AreaListModel data) throws Exception {
            // The adapter and the click listener are attached only on a 200 response, so any other
            // code leaves the list empty and untappable.
            if (data.code==200){
                listView.setAdapter(new CityListAdapter(context,data.data));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes data.data, the same list handed to the adapter, so the
                        // city passed on matches the tapped row; data is final so this listener
                        // can capture it.
                        startActivity(new Intent(context,AreaListActivity.class)
                                .putExtra("ProvinceInfo",info)
                                .putExtra("CityInfo",data.data.get(position)));
                    }
                });
            }
        }
    });
}

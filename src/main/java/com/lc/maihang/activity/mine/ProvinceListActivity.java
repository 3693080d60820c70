/*
 * Lists provinces from AreaProvinceExpressListGet and opens CityListActivity for the one the user
 * taps. The request runs once, during layout setup. Only a successful reply installs the adapter
 * and the click listener, so after a non-200 code the list stays empty and cannot be tapped.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.ProvineceListAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.AreaProvinceExpressListGet;
import com.lc.maihang.model.AreaListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

public class ProvinceListActivity extends BaseActivity {
    @BoundView(R.id.province_list_list_view)
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_province_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("选择省");
        provinceExpressListGet.execute();
    }


    private AreaProvinceExpressListGet provinceExpressListGet = new AreaProvinceExpressListGet(new AsyCallBack<AreaListModel>() {

        @Override
        public void onSuccess(String toast, int what, AreaListModel data) throws Exception {
            if (data.code == 200) {
                // The adapter and the click handler both use the same data.data list, so a row
                // position indexes straight into it.
                listView.setAdapter(new ProvineceListAdapter(context, data.data));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen province object is passed as the "ProvinceInfo" extra, which
                        // requires its type to fit in an Intent extra.
                        startActivity(new Intent(context, CityListActivity.class)
                                .putExtra("ProvinceInfo", data.data.get(position)));
                    }
                });
            }
        }
    });

}

/*
 * Shows a two-pane 4S maintenance category screen: a ListView of top-level categories on the left
 * and a three-column grid of subcategories on the right. Once onAsyLayoutInit runs, it wires both
 * adapters and fetches the left list, and a successful left response fills that list and selects
 * its first entry. Picking a left entry writes its title into the header TextView, copies its id
 * into the shared rightListGet request and executes it. The right response then replaces the grid
 * contents, and tapping a grid cell opens the shop list for that subcategory.
 */
package com.lc.maihang.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.ClassilyLeftAdapter;
import com.lc.maihang.activity.home.adapter.ClassilyRightAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MaintainLeftListGet;
import com.lc.maihang.conn.MaintainRightListGet;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.MaintainLeftModel;
import com.lc.maihang.model.MaintainRightModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

public class Maintenance4SActivity extends BaseActivity {
    @BoundView(R.id.classily_list_view)
    private ListView classilyListView;
    @BoundView(R.id.classily_recycler_view)
    private RecyclerView recyclerView;
    @BoundView(R.id.classily_type_tv)
    private TextView typeTv;

    private ClassilyLeftAdapter classilyLeftAdapter;
    private ClassilyRightAdapter classilyRightAdapter;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_4s_maintenance);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("4S保养");
        // The left adapter is kept in classilyLeftAdapter so that leftListGet's callback can fill
        // it later, and its selection callback drives the right-hand request.
        classilyListView.setAdapter(classilyLeftAdapter = new ClassilyLeftAdapter(context, new ClassilyLeftAdapter.OnItemSeletcCallBack() {
            @Override
            public void onItemClick(MaintainLeftModel.MaintainLeftData item, boolean oftenClick) {
                title = item.title;
                typeTv.setText(title);
                // rightListGet is one shared request object, so its id is overwritten on every
                // selection before execute; the adapter's oftenClick flag is passed straight
                // through to execute.
                rightListGet.id = item.id;
                rightListGet.execute(context, oftenClick);
            }
        }));

        GridLayoutManager manager = new GridLayoutManager(context, 3);
        classilyRightAdapter = new ClassilyRightAdapter(context, new ItemClickListen());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(classilyRightAdapter);

        // Only the left list is fetched here; the right list is loaded through the left adapter's
        // selection callback.
        leftListGet.execute();
    }



    /**
     * Field initializers run during construction, before onCreate, so both request objects exist
     * when onAsyLayoutInit first uses them.
     */
    public MaintainLeftListGet leftListGet = new MaintainLeftListGet(new AsyCallBack<MaintainLeftModel>() {
        @Override
        public void onSuccess(String toast, int what, MaintainLeftModel model) throws Exception {
            // Only code 200 updates the list; any other code leaves it unchanged.
            if (model.code == 200) {
                classilyLeftAdapter.setList(model.data);
                // Hands the first entry to selectItem with oftenClick false, so data must hold at
                // least one item.
                classilyLeftAdapter.selectItem(model.data.get(0), false);
            }
        }
    });

    public MaintainRightListGet rightListGet = new MaintainRightListGet(new AsyCallBack<MaintainRightModel>() {
        @Override
        public void onSuccess(String toast, int what, MaintainRightModel model) throws Exception {
            if (model.code == 200) {
                // Clearing before addList makes each response replace the grid instead of
                // appending to the previous category's items.
                classilyRightAdapter.clear();
                classilyRightAdapter.addList(model.data);
            }
        }
    });

    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String type, Object item) {
            // Dispatches on the type tag the right adapter passes. Only the "保养item" tag opens a
            // screen, carrying the subcategory id as label_id.
            switch (type) {
                case "保养item":
                    MaintainRightModel.MaintainRightData data2 = (MaintainRightModel.MaintainRightData) item;
                    startActivity(new Intent(context, MaintenShopListActivity.class).putExtra("label_id", data2.id));
                    break;
                default:
                    break;
            }
        }
    }



}

/*
 * Two requests feed two lists that share one click callback. The left list loads once at start,
 * and each brand tap re-requests the right list for that brand's id. The brand field remembers the
 * last tap, so the right-hand answer can head its list with that brand's title and picture. A type
 * pick is either broadcast and returned at once or, in accessory mode, stored and broadcast from
 * onDestroy.
 */
package com.lc.maihang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.maihang.R;
import com.lc.maihang.activity.accessory.AccessoryShopListActivity;
import com.lc.maihang.activity.home.CarOwnerActivity;
import com.lc.maihang.activity.home.adapter.CarChooseAdapter;
import com.lc.maihang.activity.home.adapter.CarItemAdapter;
import com.lc.maihang.adapter.item.EmptyDataItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.CarTypeLeftPost;
import com.lc.maihang.conn.CarTypeRightPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.CarTypeItemData;
import com.lc.maihang.model.CarTypeLeftModel;
import com.lc.maihang.model.CarTypeRightModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * Car type picker: brands grouped by letter on the left; a brand shows its car types on the right.
 * The picked type goes out as a CarTypeItemData event and to CarOwnerActivity's callback. Opened
 * from the accessories tab ("isAccessory"), it opens the accessory shop list instead, which gets
 * the event once it is listening (this screen is destroyed after it has started).
 */
public class CarTypeChooseActivity extends BaseActivity {
    @BoundView(R.id.car_type_left_recycler)
    private RecyclerView leftRecycler;
    @BoundView(R.id.car_type_right_recycler)
    private RecyclerView rightRecycler;
    private CarChooseAdapter leftAdapter;
    private CarItemAdapter rightAdapter;
    /**
     * Holds the last brand tapped; it is read when the right-hand answer arrives, so it must be
     * set before carTypeRightPost runs.
     */
    private CarTypeItemData brand;
    /**
     * Set only in accessory mode; a non-null value makes onDestroy post it.
     */
    private CarTypeItemData accessoryCarType;

    private CarTypeLeftPost carTypeLeftPost = new CarTypeLeftPost(new AsyCallBack<CarTypeLeftModel>() {
        @Override
        public void onSuccess(String toast, int type, CarTypeLeftModel model) throws Exception {
            // Each answer replaces the whole list with a letter header followed by that letter's
            // brands, for example "A", brand, brand, "B", brand.
            leftAdapter.clear();
            for (CarTypeLeftModel.CarTypeData group : model.data) {
                leftAdapter.addItem(new CarChooseAdapter.LetterItem(group.name));
                leftAdapter.addList(group.list);
            }
        }
    });

    private CarTypeRightPost carTypeRightPost = new CarTypeRightPost(new AsyCallBack<CarTypeRightModel>() {
        @Override
        public void onSuccess(String toast, int type, CarTypeRightModel model) throws Exception {
            rightAdapter.clear();
            CarItemAdapter.TypeTitleItem titleItem = new CarItemAdapter.TypeTitleItem();
            titleItem.name = brand.title;
            titleItem.picUrl = brand.picUrl;
            rightAdapter.addItem(titleItem);
            // An empty type list still shows the title row, followed by a placeholder row in place
            // of types.
            if (model.data.isEmpty()) {
                EmptyDataItem emptyDataItem = new EmptyDataItem();
                emptyDataItem.message = "暂无车型";
                emptyDataItem.resId = R.mipmap.icon_empty_car;
                rightAdapter.addItem(emptyDataItem);
            } else {
                rightAdapter.addList(model.data);
            }
            // The right panel appears only once its data is in, and the "rightTop" tag hides it
            // again.
            rightRecycler.setVisibility(View.VISIBLE);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_car_type_choose);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("选择车型");
        // Both adapters report through this one callback, and the tag tells which row was tapped:
        // "车型" is a brand on the left, "rightItem" is a type on the right.
        OnItemViewClickCallBack clickCallBack = new OnItemViewClickCallBack() {
            @Override
            public void onItemViewClickCallBack(int position, String tag, Object object) {
                switch (tag) {
                    case "车型":
                        brand = (CarTypeItemData) object;
                        carTypeRightPost.id = brand.id;
                        // The same post object is reused with its id replaced, so each tap asks
                        // for the tapped brand.
                        carTypeRightPost.execute(context);
                        break;
                    case "rightTop":
                        rightRecycler.setVisibility(View.GONE);
                        break;
                    case "rightItem":
                        choose((CarTypeItemData) object);
                        break;
                }
            }
        };
        leftRecycler.setLayoutManager(new LinearLayoutManager(context));
        leftAdapter = new CarChooseAdapter(context, clickCallBack);
        leftRecycler.setAdapter(leftAdapter);
        rightRecycler.setLayoutManager(new LinearLayoutManager(context));
        rightAdapter = new CarItemAdapter(context, clickCallBack);
        rightRecycler.setAdapter(rightAdapter);
        // Sent after both adapters exist, because the answer's callback fills leftAdapter.
        carTypeLeftPost.execute(context);
    }

    private void choose(CarTypeItemData item) {
        // In accessory mode the pick is held back and the shop list is opened. Otherwise the pick
        // goes out at once through EventBus and, if one is registered, CarOwnerActivity's
        // callback.
        if (getIntent().getBooleanExtra("isAccessory", false)) {
            accessoryCarType = item;
            startActivity(new Intent(context, AccessoryShopListActivity.class).putExtra("isAccessory", true));
        } else {
            EventBus.getDefault().post(item);
            CarOwnerActivity.CallBack callBack = getAppCallBack(CarOwnerActivity.class);
            if (callBack != null) {
                callBack.setCarType(item);
            }
        }
        // Both paths close the picker.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posting here rather than in choose gives the newly started shop list time to register
        // before the event arrives.
        if (accessoryCarType != null) {
            EventBus.getDefault().post(accessoryCarType);
        }
    }
}

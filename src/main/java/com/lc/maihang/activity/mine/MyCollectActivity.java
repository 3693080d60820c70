/*
 * Shows the user's collected goods and collected shops as two fragments switched by a radio group,
 * with an edit/done toggle in the title bar. The intent's type flag picks the first tab, true for
 * goods, and each switch shows the fragment and calls its callback's onShow. Fragments report
 * their adapter through MyCollectCallBack.onAdapter, which stores it as the adapter the right
 * button switches in and out of delete mode.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.fragment.mine.CollectGoodFragment;
import com.lc.maihang.fragment.mine.CollectShopFragment;
import com.fenrilio.helper.adapter.AppCarAdapter;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.navigation.NavigationManager;
import com.fenrilio.helper.fragment.navigation.NavigationManagerFactory;

public class MyCollectActivity extends BaseActivity {


    @BoundView(R.id.my_collect_radio1)
    private RadioButton goodsRadio;
    @BoundView(R.id.my_collect_radio2)
    private RadioButton shopsRadio;
    @BoundView(R.id.my_collect_radiogroup)
    private RadioGroup radioGroup;

    private NavigationManager navigationManager;
    private boolean type;
    private AppCarAdapter currentAppCarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_my_collect);

    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setAppCallBack(new MyCollectCallBack());
        setTitleName("我的收藏");

        navigationManager = NavigationManagerFactory.createV4(this, R.id.my_collect_content);
        // Both fragment classes are registered up front so show can switch between them by class.
        navigationManager.addFragment(CollectGoodFragment.class, CollectShopFragment.class);
        type = getIntent().getBooleanExtra("type", false);
        // The radio is checked before the listener is attached, so this does not call
        // showFragment; the explicit call below does.
        if (type) {
            goodsRadio.setChecked(true);
        } else {
            shopsRadio.setChecked(true);
        }

        showFragment(type);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.my_collect_radio1:
                        showFragment(true);
                        break;

                    case R.id.my_collect_radio2:
                        showFragment(false);
                        break;
                }
            }
        });
    }


    private void showFragment(boolean type) {
        if (type) {
            navigationManager.show(CollectGoodFragment.class);
            try {
                // Any exception from looking up, casting or calling the fragment's callback is
                // caught and ignored, so the tab still switches.
                CollectGoodFragment.CollectGoodCallBack c = (CollectGoodFragment.CollectGoodCallBack) getAppCallBack(CollectGoodFragment.class);
                c.onShow();
            } catch (Exception e) {
            }
        } else {
            navigationManager.show(CollectShopFragment.class);

            try {
                CollectShopFragment.CollectShopCallBack c = (CollectShopFragment.CollectShopCallBack) getAppCallBack(CollectShopFragment.class);
                c.onShow();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onRightClick(View v) {
        // Toggles the stored adapter between delete mode and normal mode.
        currentAppCarAdapter.deleteType(!currentAppCarAdapter.isDeleteType());
    }

    @Override
    public void onBack(View v) {
        super.onBack(v);
        finish();
    }

    public class MyCollectCallBack implements AppCallBack {
        public void onAdapter(AppCarAdapter appCarAdapter) {
            // Only a non-empty adapter becomes the target of the title button; an empty one leaves
            // the previous adapter and label in place. The label reads done in delete mode and
            // edit otherwise.
            if (appCarAdapter.getItemCount() > 0) {
                currentAppCarAdapter = appCarAdapter;
                setRightName(currentAppCarAdapter.isDeleteType() ? "完成" : "编辑", 0);
            }
        }
    }

}

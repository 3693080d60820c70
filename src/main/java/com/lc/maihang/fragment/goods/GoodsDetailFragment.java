/*
 * Hosts two child pages for one product inside the fl_content container: a web page with the
 * product description and one with its specifications, with two tabs to switch between them.
 * CallBack.onData receives the product id, gives each child its page URL as the "str" argument,
 * and puts the description page into the container. Tab clicks then hide the visible child and
 * either show the other or add it the first time, tracking it in nowFragment and nowIndex.
 * onActivityCreated must run before onData, because it creates the children and the child fragment
 * manager that onData uses.
 */
package com.lc.maihang.fragment.goods;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailFragment extends AppV4Fragment implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.ll_goods_config)
    private LinearLayout goods_config;
    @BoundView(R.id.tv_goods_config)
    private TextView configTv;
    @BoundView(isClick = true, value = R.id.ll_goods_detail)
    private LinearLayout goods_detail;
    @BoundView(R.id.tv_goods_detail)
    private TextView detailTv;
    @BoundView(R.id.fl_content)
    private FrameLayout frameLayout;
    /**
     * Reassigned on every switch; it only holds the transaction that switchFragment last began.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    public GoodsConfigFragment goodsConfigFragment;
    public GoodsInfoWebFragment goodsInfoWebFragment;
    public String good_id;
    /**
     * The child currently visible in fl_content; switchFragment compares against it before it is
     * updated.
     */
    private AppV4Fragment nowFragment;
    /**
     * 0 means the description tab and 1 the specification tab; it starts at 0 to match
     * nowFragment.
     */
    private int nowIndex = 0;
    private List<AppV4Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setAppCallBack(new CallBack());
        goodsConfigFragment = new GoodsConfigFragment();
        goodsInfoWebFragment = new GoodsInfoWebFragment();
        fragmentList.add(goodsInfoWebFragment);
        fragmentList.add(goodsConfigFragment);
        // Starts on the description page, which is the child onData places into the container.
        nowFragment = goodsInfoWebFragment;
        // A child manager, so both pages live inside this fragment's own fl_content rather than
        // the activity's.
        fragmentManager = getChildFragmentManager();

    }

    public class CallBack implements AppCallBack {

        /**
         * For id 42, the description page gets the goods_view URL ending in id=42 and the spec
         * page the goods_spec URL ending in id=42; good_id is kept so switchFragment can rebuild
         * the spec URL.
         */
        public void onData(String id) {
            Log.e("商品id==", id);
            Bundle bundle = new Bundle();
            good_id = id;
            bundle.putString("str", "http://www.shop.example/index.php/interfaces/config/goods_view?id=" + id);
            goodsInfoWebFragment.setArguments(bundle);
            Bundle bundle1 = new Bundle();
            bundle1.putString("str", "http://www.shop.example/index.php/interfaces/config/goods_spec?id=" + id);
            goodsConfigFragment.setArguments(bundle1);
            // replace clears anything already in fl_content. commitAllowingStateLoss commits even
            // after state has been saved, in which case this change may not survive a restore.
            fragmentManager.beginTransaction()
                    .replace(R.id.fl_content, goodsInfoWebFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_goods_config:
                // A repeated tap on the active tab does nothing, so no extra transaction is
                // started.
                if (nowIndex != 1) {
                    nowIndex = 1;
                    detailTv.setTextColor(getResources().getColor(R.color.text_black));
                    configTv.setTextColor(getResources().getColor(R.color.main_color));
                    // nowFragment is updated only after the call, because switchFragment uses its
                    // old value to decide whether to switch.
                    switchFragment(nowFragment, goodsConfigFragment);
                    nowFragment = goodsConfigFragment;
                }
                break;

            case R.id.ll_goods_detail:
                if (nowIndex != 0) {
                    nowIndex = 0;
                    detailTv.setTextColor(getResources().getColor(R.color.main_color));
                    configTv.setTextColor(getResources().getColor(R.color.text_black));
                    switchFragment(nowFragment, goodsInfoWebFragment);
                    nowFragment = goodsInfoWebFragment;
                }

                break;
        }
    }

    //换时调用该方法，隐藏当前fragment，显示要切换的fragment
    private void switchFragment(final AppV4Fragment from, final AppV4Fragment to) {
        // Switching to the page already shown is a no-op.
        if (nowFragment != to) {
            fragmentTransaction = fragmentManager.beginTransaction();
            // The spec page is added on its first visit only; later visits just unhide it, so its
            // arguments are set once and its loaded page is kept.
            if (!to.isAdded()) {  // 先判断是否被add过
                //隐藏当前的fragment，add下一个到Activity中
                if (to.equals(goodsInfoWebFragment)) {
                    fragmentTransaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
                } else {
                    // The URL is built from good_id, so it carries whatever id onData last stored,
                    // or null if onData has not run.
                    Bundle bundle = new Bundle();
                    bundle.putString("str", "http://www.shop.example/index.php/interfaces/config/goods_spec?id=" + good_id);
                    to.setArguments(bundle);
                    fragmentTransaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
                }
            } else {
                //隐藏当前的fragment，显示下一个
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }
}

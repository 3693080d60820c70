/*
 * Pages through the goods' media in a ViewPager fed by PhotoPagerAdapter and ties the Jzvd
 * player's lifetime to this screen.
 */
package com.lc.maihang.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lc.maihang.R;
import com.lc.maihang.adapter.PhotoPagerAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.fragment.adapter.itemview.GoodsAdverItem;
import com.fenrilio.helper.bound.BoundView;

import cn.jzvd.Jzvd;

/**
 * The goods' pictures full screen ("list", a GoodsAdverItem), opened at "position"; the first page
 * may be the goods' video. Tapping a picture closes the screen.
 */
public class MedioPhoneActivity extends BaseActivity {
    @BoundView(R.id.medio_phone_pager)
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_medio_phone);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // The extra is the whole GoodsAdverItem, but only its list is paged.
        GoodsAdverItem item = (GoodsAdverItem) getIntent().getSerializableExtra("list");
        viewPager.setAdapter(new PhotoPagerAdapter(item.list, this));
        // Without a position the first page opens.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled back itself, for example by leaving
        // full-screen playback; the screen then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing video whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}

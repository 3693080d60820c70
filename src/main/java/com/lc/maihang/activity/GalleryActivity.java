/*
 * Hands the list from the intent to the GalleryView and moves its pager to the start position.
 * Without a position the first picture opens.
 */
package com.lc.maihang.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.view.GalleryView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

import java.util.List;

/**
 * Zoomable pictures ("images", a list of BaskAdapter.BaskItem), opened at "position".
 */
public class GalleryActivity extends BaseActivity {
    @BoundView(R.id.gallery_view)
    private GalleryView galleryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_gallery);
    }

    /**
     * Silences the warning for the cast of the serialized extra, which must hold
     * AppRecyclerAdapter items.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        galleryView.setItemList((List<AppRecyclerAdapter.Item>) getIntent().getSerializableExtra("images"));
        // The carousel's first child is its ViewPager.
        ((ViewPager) galleryView.getChildAt(0)).setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}

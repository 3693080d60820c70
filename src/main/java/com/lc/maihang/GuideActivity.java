/*
 * Shows a three-image introduction in a JazzyViewPager with a zoom-out transition and reveals a
 * close button only on the last page. Pressing the button records that the guide has been seen,
 * opens NavigationActivity and finishes this screen. If no city has been stored yet, the screen
 * also registers its own one-shot location callback, which saves the fix into the shared
 * preferences and then unregisters itself.
 */
package com.lc.maihang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.lc.maihang.base.CheckPermissionsActivity;
import com.lc.maihang.location.LocationModular;
import com.lc.maihang.view.viewpager.JazzyViewPager;
import com.lc.maihang.view.viewpager.OutlineContainer;

/**
 * 引导页
 */
public class GuideActivity extends CheckPermissionsActivity {

	private JazzyViewPager mJazzy;
	private Button btnClose;
	private ImageView imageView;
	private Context mContext;
	private Animation animation2;
	private int[] pages;
	private Intent intent;

	/**
	 * Starts the guide with the caller's from value attached as an extra.
	 */
	public static void launchActivity(Context activity, String from) {
		Intent intent = new Intent(activity, GuideActivity.class);
		intent.putExtra("from", from);
		activity.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		mContext = this;
		// The length of this array drives getCount, and its last index, 2, is the one
		// onPageSelected checks, so the two must change together.
		pages = new int[] { R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3 };
		intent = getIntent();
		setupJazziness(JazzyViewPager.TransitionEffect.ZoomOut);
		// Waits for a location only when no city is stored; readCity returns an empty string until
		// the first fix is saved.
		if (BaseApplication.BasePreferences.readCity().equals("")){
			BaseApplication.locationModular.addOnLocateionChangeCallBack(onLocateionChangeCallBack);
		}
	}

	/**
	 * Unlike the application's callback, this one does not update BaseApplication.city_name; like
	 * it, it removes itself after the first fix.
	 */
	private LocationModular.OnLocateionChangeCallBack onLocateionChangeCallBack =new LocationModular.OnLocateionChangeCallBack(){
		@Override
		public void onLocation(AMapLocation aMapLocation) {

			BaseApplication.BasePreferences.saveLat(String.valueOf(aMapLocation.getLatitude()));
			BaseApplication.BasePreferences.saveLng(String.valueOf(aMapLocation.getLongitude()));
			BaseApplication.BasePreferences.saveCity(aMapLocation.getCity());
			aMapLocation.getCityCode();
			aMapLocation.getAdCode();
			Log.e("定位-", "city==" + aMapLocation.getCity());


			BaseApplication.BasePreferences.saveAddress(aMapLocation.getAddress());
			BaseApplication.locationModular.removeOnLocateionChangeCallBack(onLocateionChangeCallBack);



		}
	};


	// 设置动画效果
	private void setupJazziness(JazzyViewPager.TransitionEffect effect) {
		btnClose = (Button) findViewById(R.id.help_btn);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is saved before leaving, and finish removes this screen so Back does
				// not return to the guide.
				BaseApplication.BasePreferences.saveIsGuide(true);
				startActivity(new Intent(GuideActivity.this,NavigationActivity.class));
				finish();
			}
		});
		mJazzy = (JazzyViewPager) findViewById(R.id.jazzy_pager);
		mJazzy.setTransitionEffect(effect);
		mJazzy.setAdapter(new MainAdapter());
		// 页面间距
		mJazzy.setPageMargin(30);
		mJazzy.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Index 2 is the last of the three pages; the button is hidden on every other page
				// and its animation reloads each time page 2 is selected.
				if (position == 2) {
					btnClose.setVisibility(View.VISIBLE);
					animation2 = AnimationUtils.loadAnimation(mContext, R.anim.hold2);
					btnClose.setAnimation(animation2);
				} else {
					btnClose.setVisibility(View.GONE);
				}
			}
		});
	}

	// ViewPager 适配器
	private class MainAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pages.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// The pager may wrap a page in an OutlineContainer, so the wrapped image is compared
			// with the key object instead.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == obj;
			} else {
				return view == obj;
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Builds a new ImageView on every call; the imageView field ends up holding whichever
			// page was built last.
			imageView = new ImageView(GuideActivity.this);
			imageView.setBackgroundDrawable(getResources().getDrawable(pages[position]));
			imageView.setPadding(30, 30, 30, 30);
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// Registering the view by position lets the transition effect and destroyItem find it
			// later.
			mJazzy.setObjectForPosition(imageView, position);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view registered for this position rather than the object that was passed
			// in.
			container.removeView(mJazzy.findViewFromObject(position));
		}
	}
}

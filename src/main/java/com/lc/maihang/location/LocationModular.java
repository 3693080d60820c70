/*
 * Wraps an AMap location client that starts polling as soon as the object is built, and passes
 * each successful fix to registered OnLocateionChangeCallBack listeners. The first fix goes to
 * every listener through onLocation; then the option's interval is set to 10000 ms and the client
 * is stopped and started again. The next fix is only stored, and every later one goes out through
 * onLocationChange. The latest fix is cached so that a listener registering later can receive it
 * at once.
 */
package com.lc.maihang.location;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationModular {
	/**
	 * Registered listeners in insertion order; add skips one that is already present by equals.
	 */
	private List<OnLocateionChangeCallBack> list = new ArrayList<>();
	private AMapLocationClient aMapLocationClient;
	private AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
	/**
	 * Most recent successful fix; null until the first one arrives, and read by add and both
	 * notify methods.
	 */
	private AMapLocation aMapLocation;

	public LocationModular(Context context) {
		// 设置定位模式为高精度模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 可选，是否返回地址描述信息
		mLocationOption.setNeedAddress(true);
		// 可选，是否只定位一次
		mLocationOption.setOnceLocation(false);
		// 可选，是否强制刷新WIFI
		mLocationOption.setWifiActiveScan(true);
		// 可选，是否允许模拟位置
		mLocationOption.setMockEnable(false);
		// 设置定位间隔,单位毫秒
		mLocationOption.setInterval(5000);
		// 初始化AMapLocationClient
		aMapLocationClient = new AMapLocationClient(context);
		// 设置定位回调监听
		aMapLocationClient.setLocationListener(new AMapLocationListener() {
			// isOne marks that the first fix was handled; isTwo lets the fix after it pass without
			// any notification.
			private boolean isOne, isTwo;

			@Override
			public void onLocationChanged(AMapLocation amapLocation) {
				if (amapLocation != null) {
					// Error code 0 means success; any other code is only logged.
					if (amapLocation.getErrorCode() == 0) {
						//可在其中解析amapLocation获取相应内容。
						aMapLocation = amapLocation;
						if (!isOne) {
							location();
							isOne = true;
							// Raise the interval from 5000 to 10000 ms after the first fix, then
							// stop and start the client so polling restarts.
							mLocationOption.setInterval(10000);
							aMapLocationClient.stopLocation();
							aMapLocationClient.startLocation();
						} else {
							// Example: fix 1 goes to onLocation, fix 2 is stored only, and fix 3
							// onward goes to onLocationChange.
							if (isTwo) {
								locationChange();
							} else isTwo = true;
						}
					} else {
						//定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
						Log.e("AmapError", "location Error, ErrCode:"
								+ amapLocation.getErrorCode() + ", errInfo:"
								+ amapLocation.getErrorInfo());
					}
				}
			}
		});
		aMapLocationClient.setLocationOption(mLocationOption);
		// 启动定位
		aMapLocationClient.startLocation();
	}

	public void addOnLocateionChangeCallBack(OnLocateionChangeCallBack callBack) {
		if (!list.contains(callBack)) list.add(callBack);
		// A listener joining after a fix exists gets the cached fix at once through onLocation
		// unless its isAddChange is false, even when it was already registered; before any fix it
		// waits for the first one.
		if (aMapLocation != null && callBack.isAddChange)
			callBack.onLocation(callBack.currentAMapLocation = aMapLocation);
	}

	public void removeOnLocateionChangeCallBack(OnLocateionChangeCallBack callBack) {
		list.remove(callBack);
	}

	/**
	 * Public, so callers can send the cached fix again; called before the first fix it passes
	 * null.
	 */
	public void location() {
		// A copy, so a callback that adds or removes listeners does not change the loop.
		for (OnLocateionChangeCallBack callBack : new ArrayList<>(list)) {
			callBack.onLocation(callBack.currentAMapLocation = aMapLocation);
		}
	}

	/**
	 * Walks the live list by index rather than a copy, so listeners added during a callback are
	 * reached in the same pass.
	 */
	private void locationChange() {
		for (int i = 0; i < list.size(); i++) {
			OnLocateionChangeCallBack callBack = list.get(i);
			callBack.onLocationChange(callBack.currentAMapLocation = aMapLocation);
		}
	}

	/**
	 * Base listener with empty hooks that subclasses override as needed; isAddChange controls the
	 * immediate replay on registration, and currentAMapLocation holds the last fix delivered to
	 * this listener.
	 */
	public static class OnLocateionChangeCallBack {
		public boolean isAddChange = true;
		public AMapLocation currentAMapLocation;

		public void onLocation(AMapLocation amapLocation) {

		}

		public void onLocationChange(AMapLocation amapLocation) {

		}

		public void onLocationError(AMapLocation amapLocation) {

		}
	}
}

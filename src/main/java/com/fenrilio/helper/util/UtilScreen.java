package com.fenrilio.helper.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fenrilio.helper.app.AppApplication;

/**
 * @ClassName UtilScreen
 * @Description 屏幕相关
 */
public final class UtilScreen {
	
	/**
	 * 禁止实例化
	 */
	private UtilScreen(){}


	/** 
	 * @MethodName screenSize
	 * @Description 获取屏幕分辨率
	 * @return 返回{@code int[]{width, height}}
	 */
	public static int[] screenSize(){
		// Filled from the default display of the window service. The result is {width, height} in
		// pixels, e.g. {1080, 1920}.
		DisplayMetrics outMetrics = new DisplayMetrics();
		((WindowManager) AppApplication.INSTANCE.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics);
		return new int[]{outMetrics.widthPixels, outMetrics.heightPixels};
	}
	
}

/*
 * Reads string values that the manifest's application element declares as meta-data, returning the
 * caller's default whenever no value can be read.
 */
package com.fenrilio.helper.util;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fenrilio.helper.app.AppApplication;

/**
 * @ClassName UtilMetaData
 * @Description 清单文件类声明更多数据获取帮助类
 *
 */
@SuppressLint("NewApi")
public final class UtilMetaData {
	private UtilMetaData(){}


	/** 
	 * @MethodName applicationMetaData
	 * @Description 获取meta-data定义的值
	 * @param metaName
	 * @param defaultValue 默认值，如果找不到给定的key，则返回该值
	 * @return
	 */
	public static String applicationMetaData(String metaName,String defaultValue){
		try {
			ApplicationInfo applicationInfo  = AppApplication.INSTANCE.getPackageManager().getApplicationInfo(AppApplication.INSTANCE.getPackageName(), PackageManager.GET_META_DATA);
			// The bundle is null when the manifest declares no meta-data at all.
			if (applicationInfo.metaData == null) {
				return defaultValue;
			}
			// Bundle.getString returns the default both for a missing key and for a value stored
			// as another type, such as a number.
			return applicationInfo.metaData.getString(metaName, defaultValue);
		} catch (PackageManager.NameNotFoundException e) {
			return defaultValue;
		}
	}

}

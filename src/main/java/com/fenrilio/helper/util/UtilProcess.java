/*
 * Finds the name of the running process by matching its pid in the activity manager's process
 * list, and tells whether that name equals the app's package name.
 */
package com.fenrilio.helper.util;

import android.app.ActivityManager;
import android.content.Context;

import com.fenrilio.helper.app.AppApplication;

import java.util.List;

/**
 * @ClassName UtilProcess
 * @Description 获取当前进程名相关
 */
public final class UtilProcess {
 
	/** 
	 * @methodName verifyProcess
	 * @description 判断当前进程是否为主进程
	 * @return
	 */
	public static boolean verifyProcess(){
		String processName=getProcessName();
		// A null name from a failed lookup yields false rather than throwing.
		return processName!=null&&processName.equals(UtilApp.packageName());
    }
 
	/** 
	 * @methodName getProcessName
	 * @description 获取当前进程名
	 * @return
	 */
	public static String getProcessName(){
		ActivityManager am = (ActivityManager) AppApplication.INSTANCE
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfoList = am
				.getRunningAppProcesses();
		// Null when the list can't be obtained; null is also returned when no entry carries this
		// pid.
		if (processInfoList == null) {
			return null;
		}
		for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
			if (processInfo.pid == android.os.Process.myPid()) {
				return processInfo.processName;
			}
		}
		return null;
	}     
}

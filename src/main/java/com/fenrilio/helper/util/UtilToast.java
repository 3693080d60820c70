package com.fenrilio.helper.util;

import android.view.View;
import android.widget.Toast;

import com.fenrilio.helper.app.AppApplication;

/**
 * @ClassName UtilToast
 * @Description Toast帮助类，可直接传递@String表示显示字符串，
 *              传递@Integer将显示按Id查找的字符串，传递@View将显示View
 */
public final class UtilToast {

	/**
	 * One shared Toast is reused, so a new message replaces the one on screen instead of queueing
	 * behind it.
	 */
	private static Toast toast;
	
	private UtilToast(){
	}
	
	/** 
	 * @MethodName show
	 * @Description 显示toast
	 * @param text
	 */
	public static void show(Object text){
		if(text==null)return;
		if(toast==null)
			toast=Toast.makeText(AppApplication.INSTANCE, "", Toast.LENGTH_SHORT);
		if(text!=null)
			if(text instanceof CharSequence){
				// Empty text is ignored. An Integer is taken as a string resource ID, and a View
				// is shown in a toast of its own.
				if(!text.equals("")){
					toast.setText((CharSequence)text);
					toast.show();
				}
			}else if(text instanceof Integer){
				toast.setText((Integer)text);
				toast.show();
			}else if(text instanceof View){
				toast.cancel();
				Toast viewToast=new Toast(AppApplication.INSTANCE);
				viewToast.setView((View)text);
				viewToast.setDuration(Toast.LENGTH_SHORT);
				viewToast.show();
			}
	}
}

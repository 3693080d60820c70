/*
 * Wraps the system TelephonyManager, fetched from the application instance on each call, to read
 * the line number, label the carrier and build a text report of telephony properties. Values come
 * straight from the platform, so whatever the device or its permissions withhold passes through as
 * the platform returns it.
 */
package com.fenrilio.helper.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.fenrilio.helper.app.AppApplication;

/**
 * @ClassName UtilPhone
 * @Description 电话帮助类
 */
public final class UtilPhone {
	private UtilPhone(){

	}
	
	private static TelephonyManager getTelephonyManager(){
		return (TelephonyManager) AppApplication.INSTANCE.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	/** 
	 * @methodName getPhoneNumber
	 * @description 获取本机电话号码
	 * @return
	 */
	public static String getPhoneNumber(){
		return getTelephonyManager().getLine1Number();
	}
	
	/** 
	 * @methodName getFacilitator
	 * @description 获取服务运营商
	 * @return
	 */
	public static String getFacilitator(){
		// Stays N/A when the subscriber ID matches none of the prefixes below, and also when any
		// call in the try block throws, such as on a null subscriber ID.
		String facilitator="N/A";
		try {
			String mobile = getTelephonyManager().getSubscriberId();
			// The label is chosen by the first five digits of the subscriber ID; two of the
			// prefixes share the first label.
			if(mobile.startsWith("46000")||mobile.startsWith("46002")){
				facilitator="\ufffd\u0439\ufffd\ufffd\u01b6\ufffd";
			}else if(mobile.startsWith("46001")){
				facilitator="\ufffd\u0439\ufffd\ufffd\ufffd\u0368";
			}else if(mobile.startsWith("46003")){
				facilitator="\ufffd\u0439\ufffd\ufffd\ufffd\ufffd\ufffd";
			}
		} catch (Exception e) {
		}
		return facilitator;
	}
	
	public static String getPhoneInfo(Context mContext) {
		TelephonyManager tm=getTelephonyManager();
       // Each entry starts with a newline, so the report begins with a blank line and then has one
       // name = value line per property.
       String phoneInfo = "";        
       phoneInfo += ("\nDeviceId(IMEI) = " + tm.getDeviceId()) ;
       phoneInfo += ("\nDeviceSoftwareVersion = " + tm.getDeviceSoftwareVersion()     ) ;      
       phoneInfo += ("\nLine1Number = " + tm.getLine1Number() )     ;      
       phoneInfo += ("\nNetworkCountryIso = " + tm.getNetworkCountryIso()   ) ;        
       phoneInfo += ("\nNetworkOperator = " + tm.getNetworkOperator()    ) ;       
       phoneInfo += ("\nNetworkOperatorName = " + tm.getNetworkOperatorName()   ) ;        
       phoneInfo += ("\nNetworkType = " + tm.getNetworkType()  ) ;        
       phoneInfo += ("\nPhoneType = " + tm.getPhoneType()    ) ;      
       phoneInfo += ("\nSimCountryIso = " + tm.getSimCountryIso()  ) ;        
       phoneInfo += ("\nSimOperator = " + tm.getSimOperator()   ) ;       
       phoneInfo += ("\nSimOperatorName = " + tm.getSimOperatorName()  ) ;        
       phoneInfo += ("\nSimSerialNumber = " + tm.getSimSerialNumber()   ) ;       
       phoneInfo += ("\nSimState = " + tm.getSimState()   ) ;       
       phoneInfo += ("\nSubscriberId(IMSI) = " + tm.getSubscriberId()    ) ;       
       phoneInfo += ("\nVoiceMailNumber = " + tm.getVoiceMailNumber()    ) ;    
       
       return phoneInfo;        
	}  
}

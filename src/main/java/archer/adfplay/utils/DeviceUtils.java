/*
 * Builds one identifier by joining the telephony device id, the SIM serial and ANDROID_ID with no
 * separator, skipping any that are null. The result is cached in a static field, so the lookups
 * run once per process.
 */
package archer.adfplay.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtils {

	private static String deviceId = null;
	
	public static String getDeviceId(Context context){
		String retStr = "";
		if(deviceId != null){
			retStr = deviceId;
		}else{
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			StringBuilder strBuilder = new StringBuilder();
			// The ANDROID_ID lookup also sits inside this block. Without a telephony service the
			// builder stays empty and the fixed placeholder below is used.
			if( tm != null ){
				try {
					if ( tm.getDeviceId() != null ){
						strBuilder.append(tm.getDeviceId()); 
					}
					if(tm.getSimSerialNumber() != null){
						strBuilder.append(tm.getSimSerialNumber()); 
					}
				} catch (SecurityException e) {
					// phone-state permission not granted, or the platform keeps these ids from apps
				}
				if ( context != null && context.getContentResolver() != null ){
					String aId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
					if(aId != null){
						strBuilder.append(aId);
					}
					
				}
			}
			if (strBuilder == null || strBuilder.length() == 0 ){
				deviceId = "android-no-device-id";
				retStr = deviceId;
			}else{
				deviceId = strBuilder.toString();
				retStr = deviceId;
			}
		}
		
		return retStr;
	}
	
}

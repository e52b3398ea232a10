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
			if( tm != null ){
				if ( tm.getDeviceId() != null ){
					strBuilder.append(tm.getDeviceId()); 
				}
				if(tm.getSimSerialNumber() != null){
					strBuilder.append(tm.getSimSerialNumber()); 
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

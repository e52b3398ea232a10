/*
 * Builds a readable device name from the build manufacturer and model. It also builds a device
 * identifier by joining whichever telephony IDs and ANDROID_ID can be read, with a constant when
 * none can.
 */
package com.ixvolio.utility;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtility {
	public static final String NO_DEVICE_ID = "android_no_device_id";

	public static String getDeviceName() {
		String trueManufacturer = Build.MANUFACTURER;
		String trueModel = Build.MODEL;
		if (trueManufacturer == null) {
			trueManufacturer = "Android";
		}
		if (trueModel == null) {
			trueModel = "";
		}
		// The check is case-sensitive; for example, manufacturer "abc" with model "abc Z1" gives
		// "Abc Z1", and with model "Z1" also gives "Abc Z1".
		if (trueModel.startsWith(trueManufacturer)) {
			return capitalize(trueModel);
		} else {
			return capitalize(trueManufacturer) + " " + trueModel;
		}
	}

	public static String getDeviceId(Activity activity) {
		final TelephonyManager tm = (TelephonyManager) activity
				.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		// Parts are joined with no separator, in the order device ID, SIM serial, ANDROID_ID, and
		// any missing part is skipped.
		StringBuilder strBuilder = new StringBuilder();
		if (tm != null) {
			try {
				if (tm.getDeviceId() != null) {
					strBuilder.append(tm.getDeviceId());
				}
				if (tm.getSimSerialNumber() != null) {
					strBuilder.append(tm.getSimSerialNumber());
				}
			} catch (SecurityException e) {
				// phone-state permission not granted, or the platform keeps these ids from apps
			}
			// ANDROID_ID is read only when a TelephonyManager exists; with no TelephonyManager the
			// result is NO_DEVICE_ID.
			if (activity != null && activity.getContentResolver() != null) {
				String aId = Settings.Secure.getString(
						activity.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				if (aId != null) {
					strBuilder.append(aId);
				}
			}
		}
		if (strBuilder == null || strBuilder.length() == 0) {
			return NO_DEVICE_ID;
		} else {
			return strBuilder.toString();
		}
	}

	/**
	 * Only the first character is upper-cased and the rest is left as is, so "abc" becomes "Abc".
	 */
	private static String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

}

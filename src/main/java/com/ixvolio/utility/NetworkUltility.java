/*
 * Thin wrapper that forwards connectivity checks to NetworkConnect.isNetworkAvailable unchanged.
 */
package com.ixvolio.utility;

import android.content.Context;

import archer.adfplay.utils.NetworkConnect;

public class NetworkUltility {

	public static boolean isConnected(Context context) {
		return NetworkConnect.isNetworkAvailable(context);
	}

}

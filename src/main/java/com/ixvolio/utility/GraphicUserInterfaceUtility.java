/*
 * Launches an ACTION_VIEW intent for a URL so the system picks a matching app.
 */
package com.ixvolio.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class GraphicUserInterfaceUtility {

	public static void showStoreApp(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

}

/*
 * A plain static HashMap from string key to Bitmap, shared across the process.
 */
package archer.adfplay.utils;

import android.graphics.Bitmap;

import java.util.HashMap;

public class StaticCacheData {

	
	public static HashMap<String, Bitmap> cacheImageFromURL = new HashMap<String, Bitmap>();
	
}

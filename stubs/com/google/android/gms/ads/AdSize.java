// Stand-in for AdMob's AdSize (Google Mobile Ads SDK). Not the real SDK.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();
	public static final AdSize SMART_BANNER = new AdSize();

}

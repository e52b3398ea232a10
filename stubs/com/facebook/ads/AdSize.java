// Stand-in for Facebook Audience Network's AdSize. Not the real SDK.
package com.facebook.ads;

public final class AdSize {

	public static final AdSize BANNER_320_50 = new AdSize();
	public static final AdSize BANNER_HEIGHT_50 = new AdSize();

}

// Stand-in for AdMob's AdListener (Google Mobile Ads SDK). Not the real SDK.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}

}

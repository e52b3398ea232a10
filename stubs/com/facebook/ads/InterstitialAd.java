// Stand-in for Facebook Audience Network's interstitial ad. Not the real SDK:
// every ad it is asked for loads, and show() opens the SDK's ad activity by name.
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private Context context;
	private InterstitialAdListener adListener;

	public InterstitialAd(Context context, String placementId) {
		this.context = context;
	}

	public void setAdListener(InterstitialAdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (adListener != null) {
					adListener.onAdLoaded(InterstitialAd.this);
				}
			}
		});
	}

	public void show() {
		context.startActivity(new Intent().setClassName(context,
				"com.facebook.ads.AudienceNetworkActivity"));
	}

}

/*
 * Shows a full-screen ad from AdMob, 5play or Facebook, chosen on each show() call by a weighted
 * random draw, and relays close and load-failure events to an optional PopupEventInterface.
 * showWithCheckCounting gates show() with a counter that fires once every N calls, where N comes
 * from the frequent_ads popup setting. Each network path loads and then displays: AdMob and
 * Facebook from their load callbacks, and 5play by loading on a worker thread and handing the
 * result to AdFplayPopupView on the main thread.
 */
package archer.adfplay.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import archer.adfplay.object.AppConfig;
import archer.adfplay.object.FbAds;
import archer.adfplay.object.FrequentSetting;
import archer.adfplay.utils.NetworkConnect;
import archer.adfplay.utils.SettingManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class AdCommonPopupView {
	private InterstitialAd interstitialAd;
	private com.facebook.ads.InterstitialAd interstitialAdFb;
	private Context context;
	private AdFplayPopupView adFplayPopupView;
	/**
	 * Counts calls to countingPopUp since a popup was last let through.
	 */
	private int countingShowPopup=0;
	/////interface//////
	private PopupEventInterface eventPopup;
	public void setEventPopup(PopupEventInterface eventPopup) {
		this.eventPopup = eventPopup;
	}

	//////////processing events///////
	public void processLoadAdsFailed()
	{
		// With no listener set, the event is dropped without logging.
		if(eventPopup!=null)
		{
			Log.v("fplayad","popup load ads failed");
			eventPopup.loadAdFailEvent();
		}
	}
	public void processClosePopup()
	{
		if(eventPopup!=null)
		{
			Log.v("fplayad","popup general close");
			eventPopup.closeEvent();
		}
	}

	public AdCommonPopupView(Context context) {
		this.context = context;
		init(context);
	}

	public void init(Context context) {
		interstitialAd = new InterstitialAd(context);
		if (SettingManager.getAppConfig() != null) {
			if (SettingManager.getAppConfig().getConfig() != null) {
				interstitialAd.setAdUnitId(SettingManager.getAppConfig()
						.getConfig().getAdmodID_popup());
			}
		} else {
			interstitialAd.setAdUnitId("YOUR_ADMOB_POPUP_UNIT_ID");
		}
		// The 5play popup view is built with a reference to this object.
		adFplayPopupView = new AdFplayPopupView(context,this);

		String PLACEMENT_ID = "YOUR_FB_PLACEMENT_ID";
		if ((SettingManager.getAppConfig() != null)
				&& (SettingManager.getAppConfig().getConfig() != null)
				&& (SettingManager.getAppConfig().getConfig().getFb_ads() != null)) {
			FbAds fbAds = SettingManager.getAppConfig().getConfig().getFb_ads();
			PLACEMENT_ID = fbAds.getPopupid() ;
		}
		interstitialAdFb = new com.facebook.ads.InterstitialAd(context,PLACEMENT_ID);
	}
	
	/**
	 * Increments on every call, even with no config. With popup set to "3", calls one and two
	 * return false, and the third returns true and resets the count to 0. A missing or non-numeric
	 * setting never returns true, and the count keeps rising.
	 */
	public boolean countingPopUp()
	{
		countingShowPopup++;
		// check if enough counting
		if((SettingManager.getAppConfig()!= null)&&(SettingManager.getAppConfig().getConfig()!=null))
		{
			FrequentSetting fs=SettingManager.getAppConfig().getConfig().getFrequent_ads();
			if(fs!=null)
			{
				Integer temp=null;
				try
				{
					temp=Integer.parseInt(fs.getPopup());
				}catch(final NumberFormatException ex)
				{
				
				}
				if(temp!=null)
				{
					if(countingShowPopup>=temp)
					{
						countingShowPopup=0;
						return true;
					}
				}
			}
		}
		return false;
	}
	public void showWithCheckCounting()
	{
		if(countingPopUp())
		{
			show();
		}
	}
	// show interstitial ads
	public boolean show() {
		AppConfig appConfig = SettingManager.getAppConfig();
		if (appConfig != null) {
			if (!NetworkConnect.isNetworkAvailable(context)) {
				return false;
			}
			if (NetworkConnect.isNetworkAvailable(context)) {
					// show from Admob, 5play or Facebook, weighted by the configured probabilities
					if (appConfig.getConfig() != null
							&& appConfig.getConfig().getShow_popup().intValue() == 1) {

						try {
							Integer admob_prob, fplay_prob, fb_prob, total_prob;
							admob_prob = appConfig.getConfig().getAdmob_android();
							fplay_prob = appConfig.getConfig().getFplay_prob();
							fb_prob = appConfig.getConfig().getFb_prob();
							// Uses the same weighted draw as the banner. A zero total makes
							// nextInt throw; the empty catch then shows nothing, and show() still
							// returns true.
							total_prob = admob_prob + fplay_prob + fb_prob;
							Integer randomInt = new Random().nextInt(total_prob);
							if (randomInt < admob_prob) {
								Log.v("fplayad","show admob");
								showAdmob();
							} else if (randomInt < (admob_prob + fplay_prob)
									&& randomInt >= admob_prob) {
								Log.v("fplayad","show 5play");
								showFPlay();
							} else
							{
								// Draws at or above the AdMob plus 5play total fall through to
								// Facebook.
								showFacebook();

							}
						} catch (Exception e) {
						}
					}
					return true;
				}
			}
		return false;
	}

	private void showFacebook() {

		// Shows the ad as soon as it loads and ignores any exception from show(). Facebook errors
		// and dismissals do not reach processLoadAdsFailed or processClosePopup.
		interstitialAdFb
				.setAdListener(new com.facebook.ads.InterstitialAdListener() {

					@Override
					public void onInterstitialDisplayed(Ad arg0) {
					}

					@Override
					public void onInterstitialDismissed(Ad arg0) {
					}

					@Override
					public void onError(Ad arg0, AdError arg1) {
						// fb ad error
					}

					@Override
					public void onAdLoaded(Ad arg0) {
						try {
							interstitialAdFb.show();
						} catch (Exception e) {
						}
						// loaded fb ad
					}

					@Override
					public void onAdClicked(Ad arg0) {
					}
				});
		interstitialAdFb.loadAd();
	}

	private void showAdmob() {
		AppConfig appConfig = SettingManager.getAppConfig();
		if (appConfig != null) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			// A loaded ad is shown immediately. A close or a load failure is forwarded to the
			// event listener.
			interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
				@Override
				public void onAdLoaded() {
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
				}

				public void onAdClosed() {
					Log.v("fplayad","admob close");
					processClosePopup();
				}

				public void onAdFailedToLoad(int errorCode) {
					processLoadAdsFailed();
				}
			});
		}
	}

	private void showFPlay() {

		
		// Loading runs on a new thread. Views may only be touched on the main thread, so the
		// result is posted to the main looper.
		Thread t = new Thread(new Runnable() {
			public void run() {
				SettingManager.load5playPopup();
				// show the popup just loaded, on the main thread
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						// If loading left no popup data, nothing is shown and no event fires.
						if (SettingManager.getPopup5play() != null){
									adFplayPopupView
									.loadData(SettingManager.getPopup5play());
							
						}
					}
				});
			}
		});
		t.start();
	}
}

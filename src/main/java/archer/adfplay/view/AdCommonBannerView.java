/*
 * Hosts three banner views stacked in one RelativeLayout: an AdMob AdView, a 5play
 * AdFplayBannerView and a Facebook AdView, all created hidden in init. Each show() call draws a
 * random number weighted by the configured per-network probabilities and hands off to showAdmob,
 * showFPlay or showFacebook. Each of these hides every child, reveals the container, and reveals
 * the chosen child once its content arrives. For 5play, a background loop reloads the banner at
 * the configured interval. ThreadWrapper status values (1 running, 0 asked to stop, 2 finished)
 * let each new showFPlay call stop earlier loops and drop finished ones.
 */
package archer.adfplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import archer.adfplay.R;
import archer.adfplay.object.AppConfig;
import archer.adfplay.object.FbAds;
import archer.adfplay.object.Fresh5PlayAds;
import archer.adfplay.object.ThreadWrapper;
import archer.adfplay.utils.NetworkConnect;
import archer.adfplay.utils.SettingManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdCommonBannerView extends RelativeLayout {
	private com.google.android.gms.ads.AdView adView;
	private AdFplayBannerView adFplayBannerView;
	private com.facebook.ads.AdView adViewFb;

	private Context context;

	/**
	 * Shared between the UI thread in showFPlay and the loop threads. Its iterators walk a
	 * snapshot, so showFPlay can remove entries while iterating without a
	 * ConcurrentModificationException.
	 */
	private CopyOnWriteArrayList<ThreadWrapper> listThreadWrapper = new CopyOnWriteArrayList<ThreadWrapper>();
	/**
	 * Read from the "sizetype" XML attribute. "BANNER" selects fixed 320x50 sizes for every
	 * network; any other value, or null for a view built in code, selects full-width sizes.
	 */
	private String sizetype=null;

	public AdCommonBannerView(Context context) {
		super(context);
		init(context);
	}

	public AdCommonBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads the attribute with no namespace. It must be set before init, because init branches
		// on it.
		this.sizetype=attrs.getAttributeValue(null, "sizetype");
		init(context);
	}
	public void init(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		// Attaches the inflated layout under this view; the ad views added afterwards draw above
		// it.
		inflater.inflate(R.layout.common_banner_view, this, true);

		adView = new AdView(context);
		// The size has to be chosen before the unit id is set and before any loadAd.
		if(this.sizetype!=null)
		{
			if(this.sizetype.equals("BANNER"))
			{
				adView.setAdSize(AdSize.BANNER);
			}
			else{//smart_banner else banner

				adView.setAdSize(AdSize.SMART_BANNER);
			}
		}
		else{
			adView.setAdSize(AdSize.SMART_BANNER);
		}
		// If an app config exists but getConfig() is null, neither branch sets a unit id.
		if (SettingManager.getAppConfig() != null) {
			if (SettingManager.getAppConfig().getConfig() != null) {
				adView.setAdUnitId(SettingManager.getAppConfig().getConfig()
						.getAdmodID_banner());
			}
		} else {
			adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
		}
		LayoutParams adViewParameters = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		adViewParameters.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		addView(adView, adViewParameters);
		// Stays hidden until the AdMob listener reports a loaded ad.
		adView.setVisibility(GONE);

		adFplayBannerView = new AdFplayBannerView(context);
		adFplayBannerView.setVisibility(View.GONE);
		if(this.sizetype!=null)
		{
			if(this.sizetype.equals("BANNER"))
			{
				// Converts 320x50 dp to pixels so the 5play banner matches the fixed BANNER size
				// of the other two networks.
				LayoutParams params=new RelativeLayout.LayoutParams(convertDptoPixel(320), convertDptoPixel(50));
				params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				adFplayBannerView.setLayoutParams(params);
				addView(adFplayBannerView, params);
				
			}
			else{//smart_banner else banner

				addView(adFplayBannerView, adViewParameters);
			}
		}
		else{

			addView(adFplayBannerView, adViewParameters);
		}
		// The Facebook placement keeps this value unless the config carries an fb_ads entry.
		String PLACEMENT_ID = "YOUR_FB_PLACEMENT_ID";
		if ((SettingManager.getAppConfig() != null)
				&& (SettingManager.getAppConfig().getConfig() != null)
				&& (SettingManager.getAppConfig().getConfig().getFb_ads() != null)) {
			FbAds fbAds = SettingManager.getAppConfig().getConfig().getFb_ads();
			PLACEMENT_ID = fbAds.getBannerid();
		}
		if(this.sizetype!=null)
		{
			if(this.sizetype.equals("BANNER"))
			{
				adViewFb = new com.facebook.ads.AdView(context,
						PLACEMENT_ID, com.facebook.ads.AdSize.BANNER_320_50);
			}
			else{//smart_banner else banner

				adViewFb = new com.facebook.ads.AdView(context,
						PLACEMENT_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			}
		}
		else{
			adViewFb = new com.facebook.ads.AdView(context,
					PLACEMENT_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		}
		addView(adViewFb, adViewParameters);

		// The container starts hidden; only the show paths make it visible.
		setVisibility(View.GONE);
	}
	public int convertDptoPixel(int dp)
	{
	    // Rounds to the nearest pixel; for example, density 2.625 turns 320 dp into (int)(840 +
	    // 0.5) = 840 px, and density 1.5 turns 50 dp into (int)(75 + 0.5) = 75 px.
	    float scale = this.getContext().getResources().getDisplayMetrics().density;
	    int pixels = (int) (dp * scale + 0.5f);
	    return pixels;

	}

	public void show() {

		// Returns without showing anything when there is no config, no network, or show_banner is
		// not 1.
		final AppConfig appConfig = SettingManager.getAppConfig();
		if (appConfig != null) {
			if (!NetworkConnect
					.isNetworkAvailable(context)) {
				return;
			}
				if (appConfig.getConfig() != null
						&& appConfig.getConfig().getShow_banner().intValue() == 1) {
					try {
						// pick a network at random, weighted by the configured probabilities
						Integer admob_prob, fplay_prob, fb_prob, total_prob;
						admob_prob = appConfig.getConfig().getAdmob_android();
						fplay_prob = appConfig.getConfig().getFplay_prob();
						fb_prob = appConfig.getConfig().getFb_prob();
						// With probabilities 50, 30 and 20 the total is 100: a draw of 0–49 picks
						// AdMob, 50–79 picks 5play and 80–99 picks Facebook. A total of zero makes
						// nextInt throw, and a null probability throws on unboxing; both land in
						// the catch below.
						total_prob = admob_prob + fplay_prob + fb_prob;
						Integer randomInt = new Random()
								.nextInt(total_prob);
						if (randomInt < admob_prob) {
							Log.v("fplayad", "show admob");
							adFplayBannerView.isNewBanner = true;
							showAdmob();
						} else if (randomInt < (admob_prob + fplay_prob)
								&& randomInt >= admob_prob) {
							Log.v("fplayad", "show fplay");
							adFplayBannerView.isNewBanner = true;
							showFPlay();
						} else {
									Log.v("fplayad","show facebook");
									 adFplayBannerView.isNewBanner = true;
									 showFacebook();
								}

					} catch (Exception e) {
						// Any failure in reading the config or choosing a network is only logged,
						// and no ad is requested.
						Log.v("fplayad", "exeption:xxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
					}
				}
			}
		}

	
//////////showing ads/////////
	
	@SuppressWarnings("deprecation")
	public void setAllView(int value) {
		// Applies the same visibility to all three children and to the container itself.
		adViewFb.setVisibility(value);
		adView.setVisibility(value);
		adFplayBannerView.setVisibility(value);
		setVisibility(value);
	}
	private void showFacebook() {
		// Hiding everything also hides the container, so the next line shows it again.
		setAllView(GONE);
		setVisibility(View.VISIBLE);
		// On error the Facebook view simply stays hidden; only a successful load reveals it.
		adViewFb.setAdListener(new com.facebook.ads.AdListener() {

			@Override
			public void onError(Ad ad, AdError arg1) {
				Log.v("fplayad", "ad fb  error");
				// fb ads failed
			}

			@Override
			public void onAdLoaded(Ad ad) {
				Log.v("fplayad", "ad fb  loaded");
				adViewFb.setVisibility(View.VISIBLE);
				// loaded fb ads
			}

			@Override
			public void onAdClicked(Ad arg0) {
			}
		});
		adViewFb.loadAd();
	}

	private void showAdmob() {
		AppConfig appConfig = SettingManager.getAppConfig();
		if (appConfig != null) {
			setAllView(GONE);
			setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			// The listener is attached right after loadAd; a failed load keeps the AdMob view
			// hidden.
			adView.loadAd(adRequest);
			adView.setAdListener(new com.google.android.gms.ads.AdListener() {
				@Override
				public void onAdLoaded() {
					Log.v("fplayad", "admob  loaded");
					adView.setVisibility(View.VISIBLE);
					super.onAdLoaded();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					Log.v("fplayad", "admob can't loaded");
					adView.setVisibility(View.GONE);
					super.onAdFailedToLoad(errorCode);
				}
			});
		}
	}

	/**
	 * Runs on a loop thread. It gets banner info from SettingManager, passes it to the 5play view,
	 * then sleeps. When no banner comes back it returns at once without sleeping.
	 */
	private void reload5playBanner(Integer refresh_banner) {
		Fresh5PlayAds fplaybanner = SettingManager.load5playBanner();
		if (fplaybanner != null) {
			adFplayBannerView.loadData(fplaybanner);
			try {
				// Converts refresh_banner from seconds to milliseconds, so 30 becomes 30000 ms. An
				// interrupt ends the sleep early and only prints the stack trace.
				Thread.sleep(refresh_banner * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private void showFPlay() {
		setAllView(GONE);
		setVisibility(View.VISIBLE);
		adFplayBannerView.setVisibility(View.VISIBLE);
		if (SettingManager.getAppConfig() != null) {
			// show() reaches here only after checking that getConfig() is not null.
			final Integer refresh_banner = SettingManager.getAppConfig()
					.getConfig().getRefresh_banner();
			// First pass drops wrappers whose loops have already finished (status 2).
			for (final ThreadWrapper threadWrapper : listThreadWrapper) {
				if (threadWrapper.status == 2) {
					listThreadWrapper.remove(threadWrapper);
				}
			}
			// Second pass asks every remaining loop to stop. A loop that is asleep inside
			// reload5playBanner notices only after its sleep ends.
			for (final ThreadWrapper threadWrapper : listThreadWrapper) {
				threadWrapper.status = 0;
			}
			// The new wrapper starts at status 1 (running); its thread field is filled in after
			// the thread starts.
			final ThreadWrapper threadWrapper = new ThreadWrapper(null, 1);
			Thread t = new Thread(new Runnable() {
				public void run() {
					boolean temp = true;
					while (threadWrapper.status == 1) {
						Log.v("fplayads_thread",
								"__" + Thread.currentThread().getId() + "__"
										+ Thread.currentThread().getName());
						// The first pass always loads, even before the view is on screen. Later
						// passes stop the loop once isShown() is false, meaning the 5play view or
						// an ancestor is hidden or detached.
						if (temp) {
							reload5playBanner(refresh_banner);
							temp = false;
						} else {
							if (adFplayBannerView.isShown() == false) {
								Log.v("fplayads_thread", "__"
										+ Thread.currentThread().getId()
										+ "__off thread");
								// Setting 0 and continuing makes the while condition fail, so the
								// loop falls through to mark itself finished.
								threadWrapper.status = 0;
								continue;
							}
							reload5playBanner(refresh_banner);
						}
					}
					// Status 2 lets the next showFPlay call prune this wrapper.
					threadWrapper.status = 2;
				}
			});
			t.start();
			threadWrapper.thread = t;
			listThreadWrapper.add(threadWrapper);
		}
	}
}

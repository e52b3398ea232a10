/*
 * Robolectric tests of AdCommonPopupView and AdCommonBannerView, each run against a MainActivity
 * started by TestSupport.launch. Each test sets network weights or switches in the cached config
 * through setWeights or setConfig before calling show. It then reads the outcome from the activity
 * an ad SDK class starts, from the latest Robolectric dialog, or from the banner's child
 * visibility. The main looper is idled first so that posted onAdLoaded callbacks and intents have
 * already run.
 */
package archer.adfplay.view;

import static com.ixvolio.boomonline.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import adservice.AdService;
import archer.adfplay.R;
import archer.adfplay.utils.SettingManager;
import archer.adfplay.utils.StaticCacheData;

import com.ixvolio.boomonline.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AdCommonViewTest {

	/**
	 * Idles the main looper because the SDK classes post their load callbacks to it. Returns the
	 * class name of the next started activity, or null if none was started. Each call removes the
	 * intent it reads, so a later call sees only newer starts.
	 */
	private static String nextStartedClass(MainActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/**
	 * Polls through TestSupport.await until a dialog exists and is showing; await fails with
	 * "timed out" after 200 tries about 50 ms apart.
	 */
	private static void awaitDialog() throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		});
	}

	@Test
	public void showWithCheckCountingShowsEveryNthCall() throws Exception {
		MainActivity activity = launch().get();
		setWeights(1, 0, 0);
		AdCommonPopupView popup = new AdCommonPopupView(activity);
		// With AdMob weighted alone, only calls where call % 3 == 0 open AdActivity: calls 1, 2, 4
		// and 5 start nothing, and calls 3 and 6 start it.
		for (int call = 1; call <= 6; call++) {
			popup.showWithCheckCounting();
			assertEquals(call % 3 == 0 ? "com.google.android.gms.ads.AdActivity" : null, nextStartedClass(activity));
		}
	}

	@Test
	public void popupShowsTheNetworkOfItsWeight() throws Exception {
		MainActivity activity = launch().get();
		// Weights are passed as admob, fplay, fb; with one nonzero weight, the test expects that
		// network on every show.
		setWeights(1, 0, 0);
		assertTrue(new AdCommonPopupView(activity).show());
		assertEquals("com.google.android.gms.ads.AdActivity", nextStartedClass(activity));
		setWeights(0, 0, 1);
		new AdCommonPopupView(activity).show();
		assertEquals("com.facebook.ads.AudienceNetworkActivity", nextStartedClass(activity));
		// A 5play popup is a dialog inside the app, so once it shows, no activity has been
		// started.
		setWeights(0, 1, 0);
		new AdCommonPopupView(activity).show();
		awaitDialog();
		assertNull(nextStartedClass(activity));
	}

	@Test
	public void popupShowsNothingWhenTurnedOffOrOffline() throws Exception {
		MainActivity activity = launch().get();
		setWeights(1, 0, 0);
		// With show_popup set to 0, show still returns true but starts nothing; only the offline
		// case below returns false.
		setConfig("show_popup", 0);
		assertTrue(new AdCommonPopupView(activity).show());
		assertNull(nextStartedClass(activity));

		setConfig("show_popup", 1);
		// Clearing the active network through the ConnectivityManager shadow makes the device look
		// offline.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(new AdCommonPopupView(activity).show());
		assertNull(nextStartedClass(activity));
	}

	@Test
	public void fplayPopupFiresItsEvents() throws Exception {
		MainActivity activity = launch().get();
		setWeights(0, 1, 0);
		final List<String> events = new ArrayList<String>();
		AdCommonPopupView popup = new AdCommonPopupView(activity);
		popup.setEventPopup(new PopupEventInterface() {
			public void closeEvent() {
				events.add("close");
			}

			public void loadAdFailEvent() {
				events.add("fail");
			}
		});
		// Both popup images point at a file name absent from AdService.answers, so the image
		// cannot load and the popup reports loadAdFailEvent.
		final String missing = "https://adservice.example:8888/adsservice_v1/images/missing.png";
		// HashMap.put returns the previous popup.json bytes; the finally block puts them back,
		// because the static map is shared by later tests.
		byte[] answer = AdService.answers.put("popup.json", new JSONObject(new String(AdService.answers.get("popup.json"), "UTF-8"))
				.put("img_vertical", missing).put("img_horizontal", missing).toString().getBytes("UTF-8"));
		try {
			popup.show();
			// Waits for exactly one event, since the failure is reported after the image request
			// runs.
			await(new Callable<Boolean>() {
				public Boolean call() {
					return events.size() == 1;
				}
			});
		} finally {
			AdService.answers.put("popup.json", answer);
		}
		assertEquals("[fail]", events.toString());

		// With the original answer restored, the close button dismisses the dialog and appends
		// close after fail.
		popup.show();
		awaitDialog();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("[fail, close]", events.toString());

		popup.show();
		awaitDialog();
		// Clicking the image opens the store link from popup.json and also fires closeEvent, so a
		// second close is appended.
		ShadowDialog.getLatestDialog().findViewById(R.id.image).performClick();
		assertEquals("market://details?id=com.ixvolio.altp", shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals("[fail, close, close]", events.toString());
	}

	/**
	 * Inflates the app's test_banner layout without a parent; the cast fails unless its root is an
	 * AdCommonBannerView.
	 */
	private static AdCommonBannerView inflateBanner(MainActivity activity) {
		return (AdCommonBannerView) LayoutInflater.from(activity).inflate(com.ixvolio.boomonline.R.layout.test_banner, null);
	}

	@Test
	public void bannerShowsAnFplayBannerThatOpensTheStore() throws Exception {
		MainActivity activity = launch().get();
		// Clearing the static image cache keeps the wait below from passing on an image cached by
		// an earlier test.
		StaticCacheData.cacheImageFromURL.clear();
		setWeights(0, 1, 0);
		AdCommonBannerView banner = inflateBanner(activity);
		banner.show();
		final ImageView image = (ImageView) banner.findViewById(R.id.imageView);
		// The image's parent is already visible right after show, before the image has been
		// downloaded.
		assertEquals(View.VISIBLE, ((View) image.getParent()).getVisibility());
		// Waits until the banner image is cached under its URL and a click listener is set; only
		// then does a click open the store.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return StaticCacheData.cacheImageFromURL.get(SettingManager.getBanner5play().getImg_banner()) != null
						&& image.hasOnClickListeners();
			}
		});
		image.performClick();
		assertEquals("market://details?id=com.ixvolio.altp", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void bannerShowsTheNetworkOfItsWeightUnlessTurnedOff() throws Exception {
		MainActivity activity = launch().get();
		setWeights(1, 0, 0);
		AdCommonBannerView banner = inflateBanner(activity);
		banner.show();
		shadowOf(Looper.getMainLooper()).idle();
		// With AdMob weighted alone, both the banner and its first child are visible.
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());

		// Calling show again on the same banner switches network: child 0 hides and child 2
		// becomes visible.
		setWeights(0, 0, 1);
		banner.show();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
		assertEquals(View.VISIBLE, banner.getChildAt(2).getVisibility());

		// With show_banner set to 0, a newly inflated banner hides itself completely.
		setConfig("show_banner", 0);
		banner = inflateBanner(activity);
		banner.show();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, banner.getVisibility());
	}
}

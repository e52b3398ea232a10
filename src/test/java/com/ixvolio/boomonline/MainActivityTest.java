/*
 * Robolectric tests of MainActivity and its helpers, each starting from TestSupport.launch, which
 * waits until the config, banner and popup answers are cached. Tests change one setting through
 * setConfig, or swap an entry in the shared AdService.answers map and restore it in a finally
 * block. Most checks read the data string of the next activity the app starts, which shows which
 * store or web link it opened.
 */
package com.ixvolio.boomonline;

import static com.ixvolio.boomonline.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import adservice.AdService;
import archer.adfplay.utils.DeviceUtils;
import archer.adfplay.utils.SettingManager;
import archer.adfplay.utils.StaticCacheData;

import com.ixvolio.utility.DeviceUtility;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Throws NullPointerException and fails the test when nothing was started; each call removes
	 * the intent it reads, so repeated calls see successive starts.
	 */
	private static String nextStarted(MainActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void startUpFetchCachesTheAdService() throws Exception {
		MainActivity activity = launch().get();
		// The start-up fetch fills SettingManager's config, 5play banner and 5play popup with the
		// ids and store link asserted here.
		assertEquals("market://details?id=com.ixvolio.caro", SettingManager.getAppConfig().getStore_url());
		assertEquals("11", SettingManager.getBanner5play().getBannerid());
		assertEquals("12", SettingManager.getPopup5play().getBannerid());

		// A SettingManager built with an empty string and initialised again must leave the
		// 5play_caching_config_data preferences empty.
		new SettingManager(activity, "").initSetting();
		assertTrue(activity.getSharedPreferences("5play_caching_config_data", Context.MODE_PRIVATE).getAll().isEmpty());
	}

	/**
	 * Stores update_android as a JSON object whose fields are all strings; the fixed message
	 * "update now" lets the dialog be recognised.
	 */
	private static void setUpdate(String forceUpdate, String version, String url) throws Exception {
		JSONObject update = new JSONObject().put("force_update", forceUpdate).put("version", version)
				.put("message", "update now").put("url", url);
		setConfig("update_android", update);
	}

	@Test
	public void forcedUpdateAsksOnlyForAHigherVersion() throws Exception {
		ActivityController<MainActivity> app = launch();
		String url = "https://play.google.com/store/apps/details?id=com.ixvolio.boomonline";
		setUpdate("1", "1", url);
		// Each pause and resume makes the activity check the update setting again. Neither a
		// forced update to version 1 nor an unforced one to version 2 shows any dialog.
		app.pause().resume();
		setUpdate("0", "2", url);
		app.pause().resume();
		assertNull(ShadowDialog.getLatestDialog());

		// A forced update to version 2 shows a dialog that cannot be cancelled and carries the
		// configured message.
		setUpdate("1", "2", url);
		app.pause().resume();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("update now", shadowOf(dialog).getMessage());
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.ixvolio.boomonline", nextStarted(app.get()));

		// A URL that is not a Play Store link is opened exactly as given.
		setUpdate("1", "2", "http://boomonline.example/update");
		app.pause().resume();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://boomonline.example/update", nextStarted(app.get()));
	}

	@Test
	public void optionsMenuHandlesSettings() throws Exception {
		MainActivity activity = launch().get();
		RoboMenu menu = new RoboMenu(activity);
		// Both calls must return true to count as handled, and findItem needs the created menu to
		// contain action_settings; the home item is not handled, so it returns false.
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
		assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
	}

	@Test
	public void ratingGameOpensTheStore() throws Exception {
		MainActivity activity = launch().get();
		// Rating opens the store page of the app's own package.
		activity.ratingGame();
		assertEquals("market://details?id=com.ixvolio.boomonline", nextStarted(activity));
	}

	@Test
	public void showPopupAdsShowsThe5playPopup() throws Exception {
		MainActivity activity = launch().get();
		// Clearing the image cache makes the assert on the vertical image check this run's
		// download, not one from an earlier test.
		StaticCacheData.cacheImageFromURL.clear();
		setWeights(0, 1, 0);
		activity.showPopupAds();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null;
			}
		});
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(StaticCacheData.cacheImageFromURL.get(SettingManager.getPopup5play().getImg_vertical()));

		// the popup shown is the one fetched for this call, not the one cached before it
		byte[] popup = AdService.answers.put("popup.json",
				new String(AdService.answers.get("popup.json"), "UTF-8").replace("altp", "caro").getBytes("UTF-8"));
		// The swapped answer replaces altp with caro throughout popup.json, which changes the
		// popup's store link; put returned the original bytes for the finally block to restore.
		try {
			activity.showPopupAds();
			// Waits for a dialog other than the first, since the first stays the latest until the
			// new popup has loaded.
			await(new Callable<Boolean>() {
				public Boolean call() {
					return ShadowDialog.getLatestDialog() != dialog;
				}
			});
			ShadowDialog.getLatestDialog().findViewById(R.id.image).performClick();
			assertEquals("market://details?id=com.ixvolio.caro", nextStarted(activity));
		} finally {
			AdService.answers.put("popup.json", popup);
		}
	}

	@Test
	public void checkInternetConnectionFollowsTheNetwork() throws Exception {
		MainActivity activity = launch().get();
		// Returns true while the shadow has an active network and false once it is set to null.
		assertTrue(activity.checkInternetConnection());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(activity.checkInternetConnection());
	}

	@Test
	public void showPromotionAppOpensTheConfiguredStore() throws Exception {
		MainActivity activity = launch().get();
		// The served config yields the caro store link. A config object that holds no settings
		// falls back to the altp link.
		activity.showPromotionApp();
		assertEquals("market://details?id=com.ixvolio.caro", nextStarted(activity));

		byte[] config = AdService.answers.put("config.json", "{\"config\":{}}".getBytes());
		try {
			activity.showPromotionApp();
			assertEquals("market://details?id=com.ixvolio.altp", nextStarted(activity));
		} finally {
			AdService.answers.put("config.json", config);
		}
	}

	@Test
	public void deviceUtilityNamesTheDevice() throws Exception {
		MainActivity activity = launch().get();
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setModel("SM-G900F");
		assertEquals("Samsung SM-G900F", DeviceUtility.getDeviceName());
		ShadowBuild.setModel("samsung Galaxy");
		assertEquals("Samsung Galaxy", DeviceUtility.getDeviceName());

		// Until the TelephonyManager shadow has a device id, getDeviceId returns NO_DEVICE_ID;
		// after that it returns the id set.
		assertEquals(DeviceUtility.NO_DEVICE_ID, DeviceUtility.getDeviceId(activity));
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("358240051111110");
		assertEquals("358240051111110", DeviceUtility.getDeviceId(activity));

		// without the phone-state permission, ANDROID_ID alone names the device
		shadowOf(telephony).setReadPhoneStatePermission(false);
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertEquals("9774d56d682e549c", DeviceUtility.getDeviceId(activity));
		// DeviceUtils keeps deviceId in a static field. Setting it to null by reflection means its
		// getDeviceId cannot return a value stored by an earlier call, and it must produce the
		// ANDROID_ID itself.
		Field deviceId = DeviceUtils.class.getDeclaredField("deviceId");
		deviceId.setAccessible(true);
		deviceId.set(null, null);
		assertEquals("9774d56d682e549c", DeviceUtils.getDeviceId(activity));
	}
}

package com.ixvolio.boomonline;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import adservice.AdService;
import archer.adfplay.utils.SettingManager;

// Starts the ad service's stand-in once, launches the app against it, and waits on what runs off the main thread.
public class TestSupport {
	/**
	 * Static across tests in one JVM, so the server on its fixed port is started only once.
	 */
	private static boolean adServiceStarted = false;

	// MainActivity as Android starts it, once its start-up fetch has cached the ad service's answers
	public static ActivityController<MainActivity> launch() throws Exception {
		if (!adServiceStarted) {
			AdService.start("stubs/adservice");
			adServiceStarted = true;
		}
		// appConfig is static, so it is cleared so that the new launch does not reuse the previous
		// test's value.
		Field appConfig = SettingManager.class.getDeclaredField("appConfig");
		appConfig.setAccessible(true);
		appConfig.set(null, null);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return SettingManager.loadSaveSetting("config") != null && SettingManager.loadSaveSetting("banner") != null
						&& SettingManager.loadSaveSetting("popup") != null;
			}
		});
		return controller;
	}

	// the cached config with one of its settings changed
	public static JSONObject setConfig(String key, Object value) throws Exception {
		// This throws if the cached config has no "config" object.
		JSONObject appConfig = new JSONObject(SettingManager.loadSaveSetting("config"));
		appConfig.getJSONObject("config").put(key, value);
		SettingManager.saveSetting("config", appConfig.toString());
		return appConfig;
	}

	public static void setWeights(int admob, int fplay, int fb) throws Exception {
		setConfig("admob_android", admob);
		setConfig("fplay_prob", fplay);
		setConfig("fb_prob", fb);
	}

	/**
	 * Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper each time, then
	 * fails.
	 */
	public static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}
}

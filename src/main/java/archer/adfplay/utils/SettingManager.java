/*
 * Fetches ad configuration and banner and popup ad data by POSTing JSON built by StringUtils to
 * two endpoints. The raw JSON strings are cached in a private SharedPreferences file under config,
 * banner and popup, and parsed back with StringUtils.gson on demand. The constructor must run
 * first, because it sets the static appId, deviceId and sharedPreferences that the static getters
 * and loaders use. initSetting refreshes all three entries on a background thread. checkUpdate
 * reads the cached config and may show a non-cancelable dialog that opens the store page.
 */
package archer.adfplay.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import archer.adfplay.object.AppConfig;
import archer.adfplay.object.Fresh5PlayAds;
import archer.adfplay.object.UpdateSetting;

public class SettingManager {

	private Context context;

	private static final String baseURL = "https://adservice.example:8888/adsservice_v1";
	public static final String baseUrl = baseURL;

	public static final String url_get_config = baseURL + "/getads/config";
	public static final String url_get_5play_ads = baseURL + "/getads/5play";

	/**
	 * Set only by loadConfig, and getAppConfig prefers it over the stored string. Once loadConfig
	 * has run, later refreshes through initSetting don't change what getAppConfig returns.
	 */
	private static AppConfig appConfig = null;
	
	private static final String PREFS_NAME = "5play_caching_config_data";
	/**
	 * Static and set by the constructor; loadSaveSetting returns null until then, and saveSetting
	 * requires it to be set.
	 */
	private static SharedPreferences sharedPreferences;
	private static final String PROPERTY_CONFIG = "config";
	private static final String PROPERTY_BANNER = "banner";
	private static final String PROPERTY_POPUP = "popup";
	
	
	/**
	 * Static, so each new SettingManager replaces the id used by every static loader.
	 */
	public static String appId = "adfplay_test";
	public static String deviceId;

	public SettingManager(Context context, String appId) {
		this.context = context;
		deviceId = DeviceUtils.getDeviceId(context);
		SettingManager.appId = appId;
		
		sharedPreferences = context
				.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
	
	public void initSetting() {
		// A null or empty app id clears every cached entry and makes no request, so the getters
		// then return null.
		if ( appId == null ) {
			sharedPreferences.edit().clear().commit();
		} else if( appId.equals("") ) {
			sharedPreferences.edit().clear().commit();
		} else {
			// Without a network nothing is fetched, and earlier cached values stay in place.
			if (NetworkConnect.isNetworkAvailable( context ))
				new Thread() {
					@Override
					public void run() {
						// The three POSTs run one after another on this thread. Each result is
						// stored only when it is non-null, so a null response keeps the previous
						// cached copy.
						String[] returnVl = {loadStringConfig(),loadString5playBanner(),loadString5playPopup()};
						if ( returnVl[0] != null ) {
							Log.v("fplayad", "PROPERTY_CONFIG:" + returnVl[0] );
							saveSetting( PROPERTY_CONFIG, returnVl[0] );
						}
						if ( returnVl[1] != null ) {
							Log.v("fplayad", "PROPERTY_BANNER:" + returnVl[1] );
							saveSetting( PROPERTY_BANNER, returnVl[1] );
						}
						if ( returnVl[2] != null ) {
							Log.v("fplayad", "PROPERTY_POPUP:" + returnVl[2] );
							saveSetting( PROPERTY_POPUP, returnVl[2] );
						}
					}
				}.start();
		}
	}
	
	public static void saveSetting( String property, String data ) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString( property  , data);
		editor.commit();
	}
	
	public static AppConfig getAppConfig() {
		if(appConfig != null)
			return appConfig;
		
		// While appConfig is null, the stored string is parsed anew on each call and the result is
		// not kept.
		String data = loadSaveSetting(PROPERTY_CONFIG);
		return data == null ? 
				null
				:
				StringUtils.gson.fromJson(data, AppConfig.class);
	}
	
	public static Fresh5PlayAds getBanner5play() {
		String data = loadSaveSetting(PROPERTY_BANNER);
		return data == null ? 
				null
				:
				StringUtils.gson.fromJson(data, Fresh5PlayAds.class);
		
	}
	
	public static Fresh5PlayAds getPopup5play() {
		String data = loadSaveSetting(PROPERTY_POPUP);
		
		return data == null ? 
				null
				:
				StringUtils.gson.fromJson(data, Fresh5PlayAds.class);
	}
	
	public static String loadSaveSetting(String property) {
		String data = null;
		if( sharedPreferences != null ) {

			// A missing key and a stored zero-length value are both reported as null.
			data = sharedPreferences.getString( property, "" );

			if ( data.length() > 0 )
				return data;
		}
		return null;
	}

	// get config
	public AppConfig loadConfig() {
		String jsonPostData = StringUtils.createJsonAdsPostData(appId,
				deviceId, null);

		String data = NetworkConnect
				.sendHTTPPostRequest(url_get_config, jsonPostData, null);
		// Unlike initSetting, the response is saved without a null check; it is then parsed and
		// the object kept in appConfig.
		saveSetting(PROPERTY_CONFIG, data);
		
		appConfig = StringUtils.gson.fromJson(data, AppConfig.class);
		return appConfig;
	}

	// get config
	public String loadStringConfig() {
		String jsonPostData = StringUtils.createJsonAdsPostData(appId,
				deviceId, null);

		return NetworkConnect.sendHTTPPostRequest(url_get_config, jsonPostData, null);
	}

	// get 5play Banner
	public static Fresh5PlayAds load5playBanner() {
		String jsonPostData = StringUtils.createJsonAdsPostData(appId,
				deviceId, Constant.EVENT_BANNER);

		String data = NetworkConnect.sendHTTPPostRequest(url_get_5play_ads,
				jsonPostData, null);

		saveSetting( PROPERTY_BANNER, data );
		return StringUtils.gson
				.fromJson(data, Fresh5PlayAds.class);
	}

	// get 5play Banner
	public String loadString5playBanner() {
		String jsonPostData = StringUtils.createJsonAdsPostData(appId,
				deviceId, Constant.EVENT_BANNER);

		return NetworkConnect.sendHTTPPostRequest(url_get_5play_ads,
				jsonPostData, null);
	}
	
	// get 5play Popup
	public static Fresh5PlayAds load5playPopup() {
		String jsonPostData = StringUtils.createJsonAdsPostData(appId,
				deviceId, Constant.EVENT_POPUP);

		String data = NetworkConnect.sendHTTPPostRequest(url_get_5play_ads,
				jsonPostData, null);
		
		saveSetting( PROPERTY_POPUP, data );
		return StringUtils.gson
				.fromJson(data, Fresh5PlayAds.class);
	}
	
	// get 5play Popup
	public String loadString5playPopup() {
		String jsonPostData = StringUtils.createJsonAdsPostData(appId,
				deviceId, Constant.EVENT_POPUP);

		return NetworkConnect.sendHTTPPostRequest(url_get_5play_ads,
				jsonPostData, null);
	}
	

	public static int getAppVersion(Context context) {
		int version = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	public static void checkUpdate(Context context) {
		if (getAppConfig() == null || getAppConfig().getConfig() == null) {
			return;
		}

		final UpdateSetting updateSetting = getAppConfig().getConfig().getUpdate_android();
		if(updateSetting == null) {
			return;
		}
		
		int fupdate = 0;
		try {
			// force_update arrives as a string. Any parse failure, including a null value, leaves
			// fupdate at 0 and skips the version check.
			fupdate = Integer.parseInt(updateSetting.getForce_update());
		} catch (Exception e) {}
		
		if(fupdate == 1) {
			String strVersion = updateSetting.getVersion();
			int newVersion = 0;
			
			try {
				newVersion = Integer.parseInt(strVersion);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			
			// Example: with installed versionCode 12, a configured version "15" shows the dialog,
			// while "12", "10" or an unparsable version do not.
			if(newVersion != 0 && getAppVersion(context) < newVersion) {
				showForceUpdate(context);
			}
		}

	}

	public static void showForceUpdate(final Context context) {
		
		// Reads the config again instead of taking it from checkUpdate, so a direct call expects
		// getAppConfig().getConfig().getUpdate_android() to be non-null.
		final UpdateSetting updateSetting = getAppConfig().getConfig().getUpdate_android();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Cập nhật").setMessage(updateSetting.getMessage())
		.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				String store_url = updateSetting.getURL();
				try {
					int i = store_url.indexOf("?id=");

					context.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details"
									+ store_url.substring(i))));
				} catch (Exception e) {
					context.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(store_url)));
				}
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
		// Back presses and outside taps can't close the dialog, and it has no negative button.
		dialog.setCancelable(false);
	}
	

	/**
	 * Performs the same three fetches as initSetting but stores the results in onPostExecute on
	 * the main thread, skipping null results.
	 */
	private class LoadInitConfig extends AsyncTask<Void, Void, String[]> {

		public LoadInitConfig() {
			super();
		}

		@Override
		protected String[] doInBackground(Void... params) {
			

			String[] returnVl = {loadStringConfig(),loadString5playBanner(),loadString5playPopup()};
			return returnVl;
		}

		@Override
		protected void onPostExecute(String[] result) {
			
			if ( result[0] != null ) {
				Log.v("fplayaddd", "PROPERTY_CONFIG:" + result[0] );
				saveSetting( PROPERTY_CONFIG, result[0] );
			}
			if ( result[1] != null ) {
				Log.v("fplayaddd", "PROPERTY_BANNER:" + result[1] );
				saveSetting( PROPERTY_BANNER, result[1] );
			}
			if ( result[2] != null ) {
				Log.v("fplayaddd", "PROPERTY_POPUP:" + result[2] );
				saveSetting( PROPERTY_POPUP, result[2] );
			}
		}
	}

}

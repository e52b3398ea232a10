/*
 * Shared string keys and values for the JSON bodies StringUtils builds: request keys and event
 * names for ad fetches, and log keys and values for click or view records.
 */
package archer.adfplay.utils;

public class Constant {
	
	
	/**
	 * Sent under the os key in every request body.
	 */
	public static final String OS = "android";
	/**
	 * A string, so version_sdk is sent as a JSON string rather than a number.
	 */
	public static final String SDK_VERSION = "1";
	
	//key request
	public static final String KEY_OS = "os";
	public static final String KEY_APPID = "appid";
	public static final String KEY_DID = "did";
	public static final String KEY_VERSION_SDK = "version_sdk";
	public static final String KEY_EVENT = "event";
	
	//key get ads app_open, app_exit, popup, banner
	
	public static final String EVENT_APP_OPEN = "app_open";
	public static final String EVENT_APP_EXIT = "app_exit";
	public static final String EVENT_POPUP = "popup";
	public static final String EVENT_BANNER = "banner";
	
	
	
	//key LOG
	public static final String LOG_KEY_BANNERID = "bannerid";
	public static final String LOG_KEY_TYPE_AD = "type_ads";
	public static final String LOG_KEY_TYPE_LOG = "type_log";
	public static final String LOG_KEY_CAMPAIGNID = "campaignid";
	public static final String LOG_KEY_TIMESTAMP = "timestamp_local";
	
	//value
	public static final String LOG_TYPE_LOG_CLICK = "click";
	public static final String LOG_TYPE_LOG_VIEW = "view";
	public static final String LOG_TYPE_AD_BANNER = "banner";
	public static final String LOG_TYPE_AD_POPUP = "popup";
}

/*
 * Builds JSON request bodies with org.json and holds the shared Gson used to parse responses. Both
 * builders start from the same four fields, os, appid, did and version_sdk. One then adds an
 * optional event, and the other adds a one-item log array.
 */
package archer.adfplay.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {

	public static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .create();
	
	
	//1. Click <-> View
	//2. bannerid
	//3. campaignid
	//4. type_ads <-> Banner popup
	public static String createJsonAdsLogPostData(String appId,
			String deviceId, String bannerid, String campaignid, String type_ads
			,String type_log ) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.accumulate(Constant.KEY_OS, Constant.OS);
			jsonObject.accumulate(Constant.KEY_APPID, appId);
			jsonObject.accumulate(Constant.KEY_DID, deviceId);
			jsonObject.accumulate(Constant.KEY_VERSION_SDK, Constant.SDK_VERSION);
			
			// create Array LOg
			JSONArray jsonArray_Log = new JSONArray();
			JSONObject jsonItem = new JSONObject();
			
			jsonItem.accumulate(Constant.LOG_KEY_BANNERID, bannerid);
			jsonItem.accumulate(Constant.LOG_KEY_TYPE_AD, type_ads);
			jsonItem.accumulate(Constant.LOG_KEY_TYPE_LOG, type_log);
			jsonItem.accumulate(Constant.LOG_KEY_CAMPAIGNID, campaignid);
			
			Calendar cal = Calendar.getInstance();
			// The device clock in milliseconds since the epoch, sent as a string.
			jsonItem.accumulate(Constant.LOG_KEY_TIMESTAMP , String.valueOf(cal.getTimeInMillis()));
			
			jsonArray_Log.put(jsonItem);
			
			// The log key is new here, so accumulate stores the array itself rather than wrapping
			// it in another array.
			jsonObject.accumulate("log", jsonArray_Log);
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
	
	//1. banner / popup / app_open / app_exit
	public static String createJsonAdsPostData( String appId,
			String deviceId, String event) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.accumulate(Constant.KEY_OS, Constant.OS);
			jsonObject.accumulate(Constant.KEY_APPID, appId);
			jsonObject.accumulate(Constant.KEY_DID, deviceId);
			jsonObject.accumulate(Constant.KEY_VERSION_SDK, Constant.SDK_VERSION);
			
			// A null event is left out, which gives the body used for config requests; banner and
			// popup requests pass their event name.
			if(event != null)
				jsonObject.accumulate(Constant.KEY_EVENT, event);
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
}

/*
 * Gson model holding four strings keyed app_exit, app_open, popup and banner, the same four event
 * names Constant defines for ad requests, mapped only through @Expose fields.
 */
package archer.adfplay.object;

import com.google.gson.annotations.Expose;

public class FrequentSetting {

	@Expose
	String app_exit;
	
	@Expose
	String app_open;
	
	@Expose
	String popup;
	
	@Expose
	String banner;

	public String getApp_exit() {
		return app_exit;
	}

	public void setApp_exit(String app_exit) {
		this.app_exit = app_exit;
	}

	public String getApp_open() {
		return app_open;
	}

	public void setApp_open(String app_open) {
		this.app_open = app_open;
	}

	public String getPopup() {
		return popup;
	}

	public void setPopup(String popup) {
		this.popup = popup;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}
	
	
}

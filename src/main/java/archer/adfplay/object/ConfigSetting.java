/*
 * Plain Gson model for a config JSON object. StringUtils.gson is built with
 * excludeFieldsWithoutExposeAnnotation, so only the @Expose fields below are read or written. Each
 * field is matched to a JSON key spelled exactly as the field name. Nested objects map to
 * FrequentSetting, FbSetting, FbAds and UpdateSetting, and the getters and setters only pass
 * values through.
 */
package archer.adfplay.object;

import com.google.gson.annotations.Expose;

public class ConfigSetting {

	/**
	 * Null when the config JSON has no frequent_ads object, and the same holds for each nested
	 * object here.
	 */
	@Expose
	FrequentSetting frequent_ads;
	
	@Expose
	FbSetting fb;
	/**
	 * Integer rather than int, so a key missing from the JSON stays null, and callers that unbox
	 * these numbers must check for null first.
	 */
	@Expose
	Integer fb_prob;
	@Expose
	FbAds fb_ads;
	
	@Expose
	UpdateSetting update_android;
	
	/**
	 * The JSON key is spelled admodID_banner too, so renaming the field changes the key Gson
	 * expects.
	 */
	@Expose
	String admodID_banner;
	@Expose
	Integer refresh_banner;
	
	@Expose
	String admodID_popup;

	@Expose
	Integer show_banner;
	
	@Expose
	Integer show_popup;
	
	@Expose
	Integer admob_android;
	
	@Expose
	Integer fplay_prob;
	
	
	
	public Integer getFplay_prob() {
		return fplay_prob;
	}

	public void setFplay_prob(Integer fplay_prob) {
		this.fplay_prob = fplay_prob;
	}

	public Integer getAdmob_android() {
		return admob_android;
	}

	public void setAdmob_android(Integer admob_android) {
		this.admob_android = admob_android;
	}

	public Integer getFb_prob() {
		return fb_prob;
	}

	public void setFb_prob(Integer fb_prob) {
		this.fb_prob = fb_prob;
	}

	public FbAds getFb_ads() {
		return fb_ads;
	}

	public void setFb_ads(FbAds fb_ads) {
		this.fb_ads = fb_ads;
	}

	public UpdateSetting getUpdate_android() {
		return update_android;
	}

	public void setUpdate_android(UpdateSetting update_android) {
		this.update_android = update_android;
	}

	public FrequentSetting getFrequent_ads() {
		return frequent_ads;
	}

	public void setFrequent_ads(FrequentSetting frequent_ads) {
		this.frequent_ads = frequent_ads;
	}

	public FbSetting getFb() {
		return fb;
	}

	public void setFb(FbSetting fb) {
		this.fb = fb;
	}

	public String getAdmodID_banner() {
		return admodID_banner;
	}

	public void setAdmodID_banner(String admodID_banner) {
		this.admodID_banner = admodID_banner;
	}

	public Integer getRefresh_banner() {
		return refresh_banner;
	}

	public void setRefresh_banner(Integer refresh_banner) {
		this.refresh_banner = refresh_banner;
	}

	public String getAdmodID_popup() {
		return admodID_popup;
	}

	public void setAdmodID_popup(String admodID_popup) {
		this.admodID_popup = admodID_popup;
	}

	public Integer getShow_banner() {
		return show_banner;
	}

	public void setShow_banner(Integer show_banner) {
		this.show_banner = show_banner;
	}

	public Integer getShow_popup() {
		return show_popup;
	}

	public void setShow_popup(Integer show_popup) {
		this.show_popup = show_popup;
	}

	
}

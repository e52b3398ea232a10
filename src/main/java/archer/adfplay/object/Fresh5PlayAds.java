/*
 * Holds one ad entry as six @Expose string fields filled by Gson: banner and campaign ids, three
 * image fields and a url, read through getters only.
 */
package archer.adfplay.object;

import com.google.gson.annotations.Expose;

public class Fresh5PlayAds {

	@Expose
	String bannerid;
	@Expose
	String campaignid;
	@Expose
	String img_banner;
	@Expose
	String img_vertical;
	@Expose
	String img_horizontal;
	@Expose
	String url;

	public String getBannerid() {
		return bannerid;
	}

	public String getCampaignid() {
		return campaignid;
	}

	public String getImg_banner() {
		return img_banner;
	}

	public String getImg_vertical() {
		return img_vertical;
	}

	public String getImg_horizontal() {
		return img_horizontal;
	}

	public String getUrl() {
		return url;
	}

}

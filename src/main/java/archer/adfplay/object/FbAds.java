/*
 * Gson model for an object with three string ids keyed bannerid, popupid and nativeid, mapped only
 * through their @Expose fields; a key absent from the JSON leaves its field null.
 */
package archer.adfplay.object;

import com.google.gson.annotations.Expose;

public class FbAds {

	@Expose
	String bannerid;
	@Expose
	String popupid;
	@Expose
	String nativeid;
	
	
	public String getBannerid() {
		return bannerid;
	}
	public void setBannerid(String bannerid) {
		this.bannerid = bannerid;
	}
	public String getPopupid() {
		return popupid;
	}
	public void setPopupid(String popupid) {
		this.popupid = popupid;
	}
	public String getNativeid() {
		return nativeid;
	}
	public void setNativeid(String nativeid) {
		this.nativeid = nativeid;
	}
	
}

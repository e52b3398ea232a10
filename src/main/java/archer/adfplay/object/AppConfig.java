/*
 * Gson-bound app configuration: a nested ConfigSetting and a store_url string, read through
 * getters.
 */
package archer.adfplay.object;

import com.google.gson.annotations.Expose;

public class AppConfig {

	@Expose
	ConfigSetting config;

	@Expose
	String store_url;

	public ConfigSetting getConfig() {
		return config;
	}

	public String getStore_url() {
		return store_url;
	}

}

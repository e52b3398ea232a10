/*
 * Gson-filled update descriptor whose four fields, including the force_update flag and version,
 * stay raw strings, so callers must parse them.
 */
package archer.adfplay.object;

import com.google.gson.annotations.Expose;

public class UpdateSetting {

	@Expose
	String force_update;

	@Expose
	String version;

	@Expose
	String message;

	@Expose
	String url;

	public String getForce_update() {
		return force_update;
	}

	public String getVersion() {
		return version;
	}

	public String getMessage() {
		return message;
	}

	public String getURL() {
		return url;
	}

}

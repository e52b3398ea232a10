// Stand-in for StartApp's AdDisplayListener. Not the real SDK.
package com.startapp.android.publish;

public interface AdDisplayListener {

	void adHidden(Ad ad);

	void adDisplayed(Ad ad);

	void adClicked(Ad ad);

}

/*
 * Forwards a StartApp ad's hidden event to the popup view's processClosePopup, which reaches its
 * listener; display and click events are ignored.
 */
package archer.adfplay.view;

import android.util.Log;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;

class StartAppPopupListener implements AdDisplayListener {
   final AdCommonPopupView popupView;

   StartAppPopupListener(AdCommonPopupView popupView) {
      this.popupView = popupView;
   }

   public void adHidden(Ad ad) {
		Log.v("fplayad","startapp hidden");
      popupView.processClosePopup();
   }

   public void adDisplayed(Ad ad) {
   }

   public void adClicked(Ad ad) {
   }
   
}

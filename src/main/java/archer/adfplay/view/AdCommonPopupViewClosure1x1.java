package archer.adfplay.view;

import android.util.Log;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;

class AdCommonPopupViewClosure1x1 implements AdDisplayListener {
   final AdCommonPopupView popupView;

   AdCommonPopupViewClosure1x1(AdCommonPopupView popupView) {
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

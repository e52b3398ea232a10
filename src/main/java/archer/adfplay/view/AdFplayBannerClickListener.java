/*
 * Click handler for a 5play banner: it opens the stored url with ACTION_VIEW when there is one,
 * and in every case sends a click log through the owning banner view.
 */
package archer.adfplay.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import archer.adfplay.object.Fresh5PlayAds;
import archer.adfplay.utils.Constant;

class AdFplayBannerClickListener implements View.OnClickListener {
   final AdFplayBannerView owner;
   final String url;
   final Fresh5PlayAds bannerInfo;
   
   AdFplayBannerClickListener
   (
	AdFplayBannerView owner
   ,String url
   ,Fresh5PlayAds bannerInfo
   ) {
      this.owner = owner;
      this.url = url;
      this.bannerInfo = bannerInfo;
   }

   @Override
   public void onClick(View v) {
      if (url != null) {
         // Uses the owner's package-visible context field to start the activity.
         owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      }
      owner.sendBannerLog(bannerInfo, Constant.LOG_TYPE_LOG_CLICK);
   }
}

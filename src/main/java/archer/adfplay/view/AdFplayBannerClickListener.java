package archer.adfplay.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import archer.adfplay.object.Fresh5PlayAds;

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
         Uri url2 = Uri.parse(url);
         Intent web = new Intent("android.intent.action.VIEW", url2);
         owner.context.startActivity(web);
      }
      owner.sendBannerLog(bannerInfo, "click");
   }
}

/*
 * Displays one 5play banner image and opens its store page when tapped. loadData stores the banner
 * info and shows the image from StaticCacheData's URL cache, or downloads it with
 * ImageDownLoadTask, which fills that cache. It also points the click handler at the new banner's
 * url. isNewBanner can be raised from outside and is cleared whenever an image is set.
 * sendBannerLog posts a log record on its own thread.
 */
package archer.adfplay.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import archer.adfplay.R;
import archer.adfplay.object.Fresh5PlayAds;
import archer.adfplay.utils.Constant;
import archer.adfplay.utils.NetworkConnect;
import archer.adfplay.utils.SettingManager;
import archer.adfplay.utils.StaticCacheData;
import archer.adfplay.utils.StringUtils;

public class AdFplayBannerView extends RelativeLayout {
	private ImageView imageView;
	private Fresh5PlayAds bannerInfor;
	Context context;
	public boolean isNewBanner = true;

	public AdFplayBannerView(Context context) {
		super(context);
		init(context);
	}

	public AdFplayBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void init(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.fplay_banner_view, this);
		imageView = (ImageView) findViewById(R.id.imageView);
	}

	public void loadData(Fresh5PlayAds bannerInforLoad) {
		// Raises isNewBanner only when both the old and new infos have image URLs and those URLs
		// differ; otherwise the flag is left as it was.
		if (bannerInfor != null && bannerInforLoad != null
				&& bannerInforLoad.getImg_banner() != null
				&& bannerInfor.getImg_banner() != null
				&& !bannerInforLoad.getImg_banner().equals(
						bannerInfor.getImg_banner())) {
			isNewBanner = true;
		}
		if (bannerInforLoad != null) {
			bannerInfor = bannerInforLoad;
			// loadData can be called from the banner's loop thread, so a cache hit is applied
			// through imageView.post, which runs on the UI thread.
			final Bitmap bitmapData = StaticCacheData.cacheImageFromURL
					.get(bannerInforLoad.getImg_banner());
			if (bitmapData != null) {
				imageView.post(new Runnable() {
					public void run() {
						imageView.setImageBitmap(bitmapData);
						if (isNewBanner) {
							isNewBanner = false;
						}
					}
				});
			} else {
				// On Honeycomb and later, the thread-pool executor lets downloads run side by side
				// instead of queuing on the serial executor.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					new ImageDownLoadTask().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR,
							bannerInforLoad.getImg_banner());
				} else {
					new ImageDownLoadTask().execute(bannerInforLoad
							.getImg_banner());
				}
			}
			final String url = bannerInforLoad.getUrl();
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (url != null) {
	                    // open the store page for the package named after "id=" in the url
	                    int start = url.indexOf("id=");
	                    String appPackageName = url.substring(start + 3);
	                    Log.v("fplayad", "___:"+appPackageName);	
	                    try {
	                        context.startActivity(new Intent(Intent.ACTION_VIEW,
	                                Uri.parse("market://details?id="
	                                        + appPackageName)));
	                    } catch (ActivityNotFoundException anfe) {
	                        context.startActivity(new Intent(
	                                Intent.ACTION_VIEW, Uri
	                                        .parse("https://play.google.com/store/apps/details?id="
	                                                + appPackageName)));
	                    }
	                }
				}
			});
		}
	}

	public void sendBannerLog(final Fresh5PlayAds bannerInfo, final String typeLog) {
		new Thread() {
			@Override
			public void run() {
				// Builds a JSON record from the app and device ids, the banner and campaign ids,
				// the banner log type and the given event type, then posts it to baseUrl plus
				// "/log".
				String jsonPostData = StringUtils.createJsonAdsLogPostData(
						SettingManager.appId, SettingManager.deviceId,
						bannerInfo.getBannerid(), bannerInfo.getCampaignid(),
						Constant.LOG_TYPE_AD_BANNER, typeLog);
				NetworkConnect.sendHTTPPostRequest(SettingManager.baseUrl
						+ "/log", jsonPostData, null);
			}
		}.start();
	}

	public class ImageDownLoadTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... urls) {

			Bitmap bitmap;
			// A null url yields a null bitmap and leaves the cache untouched.
			if (urls[0] != null) {
				bitmap = NetworkConnect.download_Image(urls[0]);
				StaticCacheData.cacheImageFromURL.put(urls[0], bitmap);
			} else
				bitmap = null;
			return bitmap;
		}

		@Override
		protected void onPostExecute(final Bitmap result) {
			imageView.post(new Runnable() {
				public void run() {
					// A null result clears the image; the flag is cleared either way.
					imageView.setImageBitmap(result);
					isNewBanner = false;
				}
			});
		}
	}

}

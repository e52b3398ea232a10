/*
 * Shows a full-screen image ad whose image matches the orientation read at construction. loadData
 * uses the vertical and horizontal bitmaps from StaticCacheData when both are cached. Otherwise
 * ImageDownLoadTask downloads both, caches them and shows the dialog when it finishes.
 * showImageDialog builds a Dialog from the diaglog_image layout and reports back to the parent
 * AdCommonPopupView. The close button and an image tap call processClosePopup, and a missing
 * bitmap calls processLoadAdsFailed. showAdFplayPopupView puts the same layout in a WindowManager
 * overlay window instead of a dialog.
 */
package archer.adfplay.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import archer.adfplay.R;
import archer.adfplay.object.Fresh5PlayAds;
import archer.adfplay.utils.NetworkConnect;
import archer.adfplay.utils.StaticCacheData;

public class AdFplayPopupView {
	private Context context;
	private AdCommonPopupView parentAdCommonPopupView;
	private int orientation;
	private Bitmap bmPopupVer;
	private Bitmap bmPopupHor;
	private Fresh5PlayAds popupInfor;

	public AdFplayPopupView(Context context,
			AdCommonPopupView parentAdCommonPopupView) {
		this.context = context;
		this.parentAdCommonPopupView = parentAdCommonPopupView;
		// Orientation is read only once, here, so rotating the device later does not change which
		// image loadData or the download task shows.
		orientation = this.context.getResources().getConfiguration().orientation;
	}

	/**
	 * A null argument does nothing at all, so neither parent callback fires.
	 */
	public void loadData(Fresh5PlayAds popupInfor) {
		if (popupInfor != null) {
			this.popupInfor = popupInfor;
			Bitmap verImg = StaticCacheData.cacheImageFromURL.get(popupInfor
					.getImg_vertical());
			Bitmap horImg = StaticCacheData.cacheImageFromURL.get(popupInfor
					.getImg_horizontal());
			// Both images must be cached to skip the network; if only the vertical one is cached,
			// both are downloaded again.
			if (verImg != null && horImg != null) {
				bmPopupVer = verImg;
				bmPopupHor = horImg;
				if (orientation == Configuration.ORIENTATION_PORTRAIT) {
					showImageDialog(verImg, this.context);
				} else {
					showImageDialog(horImg, this.context);
				}
			} else {
				// images not cached yet: download them first
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					// Since Honeycomb, plain execute runs tasks one at a time, so the thread-pool
					// executor lets this download run beside other tasks.
					new ImageDownLoadTask(popupInfor).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					new ImageDownLoadTask(popupInfor).execute();
				}
			}
		}
	}

	private void showAdFplayPopupView(Bitmap bitmap) {
		final WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View mainView = inflater.inflate(R.layout.diaglog_image, null);
		ImageView img = (ImageView) mainView.findViewById(R.id.image);
		img.setImageBitmap(bitmap);
		ImageButton btn = (ImageButton) mainView.findViewById(R.id.btn_close);
		
		// The window fills the screen, is translucent and uses the phone overlay type rather than
		// belonging to an activity.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, // width, height
				WindowManager.LayoutParams.MATCH_PARENT, 
				WindowManager.LayoutParams.TYPE_PHONE, // overlay above other applications
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		
		params.gravity = Gravity.TOP | Gravity.LEFT;
		// Assigning flags replaces the FLAG_NOT_FOCUSABLE given to the constructor, so
		// FLAG_LAYOUT_IN_SCREEN is the only flag left.
		params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		winManager.addView(mainView, params);
		
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				winManager.removeView(mainView);
				parentAdCommonPopupView.processClosePopup();
			}
		});
		
		// The URL is read when the view is built; on this path only the close button calls
		// processClosePopup.
		final String url = popupInfor.getUrl();
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				winManager.removeView(mainView);
				
				if (url != null) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(intent);
				}
			}
		});
	}

	private void showImageDialog(Bitmap bitmap, final Context context) {
		// A null bitmap, as from a failed download, is reported as a load failure and no dialog is
		// created.
		if (bitmap == null) {
			parentAdCommonPopupView.processLoadAdsFailed();
		} else {
			final Dialog ad = new Dialog(context); // Full screen dialog
			ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
			final LayoutInflater inflater = LayoutInflater.from(context);
			final View mainView = inflater
					.inflate(R.layout.diaglog_image, null);
			ImageView img = (ImageView) mainView.findViewById(R.id.image);
			ImageButton btn = (ImageButton) mainView
					.findViewById(R.id.btn_close);
			ad.setContentView(mainView);
			ad.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); // Set Full Screen
			ad.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// The back key and outside touches cannot close the dialog, so its handlers run only
			// through the close button or an image tap.
			ad.setCancelable(false);
			ad.setCanceledOnTouchOutside(false);
			BitmapDrawable ob = new BitmapDrawable(context.getResources(),
					bitmap);
			img.setImageDrawable(ob);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// dismiss can throw if the owning window is already gone; the error is printed
					// and processClosePopup still runs.
					try {
						ad.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
					parentAdCommonPopupView.processClosePopup();
				}
			});
			final String url = popupInfor.getUrl();
			// An image tap opens the URL with ACTION_VIEW when it is not null, then calls
			// processClosePopup without dismissing the dialog itself.
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (url != null) {
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						context.startActivity(intent);
					}
					parentAdCommonPopupView.processClosePopup();
				}
			});
			ad.show();
		}
	}

	/**
	 * Fetches both images off the UI thread; onPostExecute then runs on the UI thread, where the
	 * dialog can be shown.
	 */
	public class ImageDownLoadTask extends AsyncTask<Void, Void, Bitmap[]> {
		private Fresh5PlayAds popupInfor;

		public ImageDownLoadTask(Fresh5PlayAds popupInfor) {
			this.popupInfor = popupInfor;
		}

		@Override
		protected Bitmap[] doInBackground(Void... params) {
			Bitmap[] bitmaps = null;
			if (popupInfor != null) {
				// Index 0 holds the vertical image and index 1 the horizontal one, and
				// onPostExecute relies on this order; each image is cached under its own URL right
				// after download.
				bitmaps = new Bitmap[2];
				bitmaps[0] = NetworkConnect.download_Image(popupInfor
						.getImg_vertical());
				StaticCacheData.cacheImageFromURL.put(popupInfor
						.getImg_vertical(), bitmaps[0]);
				bitmaps[1] = NetworkConnect.download_Image(popupInfor
						.getImg_horizontal());
				StaticCacheData.cacheImageFromURL.put(popupInfor
						.getImg_horizontal(), bitmaps[1]);
				Log.v("fplayad", "download fplay image");
			}
			return bitmaps;
		}

		@Override
		protected void onPostExecute(Bitmap[] result) {
			// Both fields are replaced first, then the image for the stored orientation is shown;
			// a null image makes showImageDialog report a load failure.
			bmPopupVer = result[0];
			bmPopupHor = result[1];

			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				showImageDialog(bmPopupVer, context);
			} else {
				showImageDialog(bmPopupHor, context);
			}
		}
	}
}

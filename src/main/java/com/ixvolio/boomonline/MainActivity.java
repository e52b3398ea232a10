package com.ixvolio.boomonline;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import archer.adfplay.utils.SettingManager;
import archer.adfplay.view.AdCommonPopupView;

import com.ixvolio.utility.GraphicUserInterfaceUtility;
import com.ixvolio.utility.NetworkUltility;
import com.unity3d.player.UnityPlayerNativeActivity;

public class MainActivity extends UnityPlayerNativeActivity{
	private RelativeLayout layout;
	private SettingManager settingManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		settingManager = new SettingManager(this, "boomonline");
		settingManager.initSetting();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	protected void onResume() {
		super.onResume();
		// Both onStart and onResume call checkUpdate, so a fresh start or a return from the
		// stopped state runs it twice.
		SettingManager.checkUpdate(this);
	}

	protected void onStart() {
		super.onStart();
		SettingManager.checkUpdate(this);
	}
	

	public void ratingGame() {
		GraphicUserInterfaceUtility.showStoreApp(this,
				"market://details?id=com.ixvolio.boomonline");
	}
	
	public void endGame() {
	}

	/**
	 * This may be called from any thread, but views must be created on the UI thread, so the popup
	 * is built inside runOnUiThread.
	 */
	public void showPopupAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdCommonPopupView adCommonPopupView = new AdCommonPopupView(
						MainActivity.this);
				adCommonPopupView.show();
			}
		});
	}

	public boolean checkInternetConnection() {

		return NetworkUltility.isConnected(this);
	}

	public void showPromotionApp() {
		// Falls back to a fixed store link when the configured URL is null or empty.
		String appUrl = settingManager.loadConfig().getStore_url();
		if (appUrl != null && appUrl.length() > 0) {
			GraphicUserInterfaceUtility.showStoreApp(this, appUrl);
		} else {
			GraphicUserInterfaceUtility.showStoreApp(this,
					"market://details?id=com.ixvolio.altp");
		}
	}
	
}

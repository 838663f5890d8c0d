/*
 * Acts as the app's launcher screen. Its public methods taking a View are button handlers that
 * open store pages, the live wallpaper picker, preferences, sharing and rating. It loads a banner
 * ad and an interstitial in onCreate; the interstitial is shown only after the wallpaper picker is
 * launched, and only if it has loaded. Pressing back shows a rate dialog until the user accepts
 * it, which is recorded in private preferences. Declining instead stores a reminder time 24 hours
 * ahead in the default preferences.
 */
package com.callanix.cars.wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class CarLiveWallpaper extends Activity {
	public final String SHARED_PREFS_NAME = "cityLiveWallpaper";
	Drawable icon;
	private SharedPreferences sharedPref;
	private AlertDialogButtonListener listener;
	private static final String TAG = "DialogActivity";
	InterstitialAd interstitialAds;
	AdView mAdView;
	ProgressDialog mProgress;
	/**
	 * Set true in onStart and onResume, and false in onPause, onStop and onDestroy.
	 */
	Boolean ad = true;

	@Override
	 protected void onDestroy() {
		ad=false;
		super.onDestroy();
	}
	@Override
	 protected void onResume() {
		ad=true;
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		ad=true;
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		ad=false;
		super.onStop();
	}
	@Override
	protected void onPause() {
		ad=false;
		super.onPause();
	}
	
	@SuppressLint("NewApi")

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature must be requested before any content is set, so this comes before
		// setContentView. The custom title layout is applied afterwards with setFeatureInt.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.car_lwp);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.header);

		// This private preference file holds only the "rate" flag. The reminder time lives in the
		// default preference file instead.
		sharedPref = getSharedPreferences(SHARED_PREFS_NAME,
				Context.MODE_PRIVATE);

		/**
		 * A Banner ad
		 */
		mAdView = (AdView) findViewById(R.id.adView);
		
		 mAdView.setAdListener(new ToastAdListener(this));
		 mAdView.loadAd(new AdRequest.Builder().build());
		
		 // Loaded once per activity creation. setwallpaper checks isLoaded before showing it, so
		 // an ad that is not ready is simply skipped.
		 interstitialAds = new InterstitialAd(this);
			interstitialAds.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			interstitialAds.loadAd(new AdRequest.Builder().build());
			interstitialAds.setAdListener(new ToastAdListener(this) {
				@Override
				public void onAdLoaded() {
							
			interstitialAds.isLoaded();
					super.onAdLoaded();
					
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}
			});
		 
		/**
		 * Listener for alert dialog
		 */
		listener = new AlertDialogButtonListener();

	}

	/**
	 * Each handler here takes a View so it can be bound from the layout's onClick attributes. It
	 * opens its target with ACTION_VIEW.
	 */
	public void policy(View v) {

		Uri uri = Uri
				.parse("http://www.samplestudio.example/policy.html");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public void carandbike(View v) {

		Uri uri = Uri
				.parse("market://details?id=com.live.walpaper.hd.carsbikes.clock");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public void hd(View v) {

		Uri uri = Uri.parse("market://details?id=com.example.theme.clock.music");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public void christmas(View v) {

		Uri uri = Uri.parse("market://details?id=com.s6.clock");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public void waterfall(View v) {

		Uri uri = Uri
				.parse("market://details?id=com.s6.dolphin.aquarium");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public void pro(View v) {

		Uri uri = Uri
				.parse("market://details?id=com.sound.cars.wallpaper");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));

	}

	public void bike(View v) {

		Uri uri = Uri
				.parse("market://details?id=com.callanix.bikes.wallpaper");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));

	}

	public void moreapp(View v) {

		Uri uri = Uri.parse("market://search?q=pub:Sample+Studio");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));

	}

	public void clock(View v) {

		Uri uri = Uri
				.parse("market://details?id=com.wallpaper3d.clockwidget");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public void clock1(View v) {

		Uri uri = Uri
				.parse("market://details?id=com.livewallpaper.goldclock");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public void setwallpaper(View v) {

		Intent intent = new Intent();
		// API 16 and above can open the preview of this app's wallpaper directly. The component is
		// built from LiveWallpaperService's package and fully qualified class name.
		if (android.os.Build.VERSION.SDK_INT > 15) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);

			String packageName = LiveWallpaperService.class.getPackage()
					.getName();
			String className = LiveWallpaperService.class.getCanonicalName();

			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(packageName, className));

			startActivityForResult(intent, 0);
			// The picker has already been started here, so the interstitial is shown over the
			// returning activity.
			if (interstitialAds.isLoaded()) {
				interstitialAds.show();
			}

		} else {
			// Older versions can only open the general chooser, so a toast tells the user which
			// entry to pick.
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

			Toast.makeText(getApplicationContext(),
	                        "Choose Car Live Wallpaper",
	                        Toast.LENGTH_LONG)
	                        .show();

			startActivityForResult(intent, 0);

		}

	}

	public void setting(View v) {

		startActivity(new Intent(this, WallpaperPreference.class));
	}

	public void share(View v) {

		Intent sharingIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Car Live Wallpaper");
		sharingIntent
				.putExtra(
						android.content.Intent.EXTRA_TEXT,
						"The  most customizable and realistic Car Live Wallpaper.Enjoy different views of  HD background and Car i.e. . Customize the wallpaper according to setting given in wallpaper preferences.Get app https://play.google.com/store/apps/details?id=com.callanix.cars.wallpaper");
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	/**
	 * Rate the app
	 * 
	 * @param v
	 */
	public void rate(View v) {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	@Override
	public void onBackPressed() {

		// The flag defaults to true, so the dialog appears on every back press until the positive
		// button stores false.
		if (sharedPref.getBoolean("rate", true)) {
			showDialog();
		} else
			super.onBackPressed();
	}

	/**
	 * Method to display rate this application alert dialog box
	 */
	private void showDialog() {
		// The dialog is cancelable, so dismissing it with back closes it without calling the
		// listener and leaves the activity open.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setIcon(R.drawable.icon);
		builder.setTitle("Rate this app");

		String message = "If you like our wallpaper please rate us!";

		builder.setMessage(Html.fromHtml(message, null, null));

		builder.setPositiveButton("OK", listener);

		builder.setNegativeButton("Not now", listener);

		builder.setCancelable(true);

		AlertDialog alert = builder.create();

		// Showing a dialog on an activity that is finishing would fail to attach a window, so it
		// is skipped then.
		if (!isFinishing()) {
			alert.show();
		}
	}

	/**
	 * Falls back to the application's launcher icon whenever no icon has been assigned.
	 */
	public Drawable getIcon() {
		if (icon == null) {
			return getDefaultAppIcon();
		}

		return icon;
	}

	private Drawable getDefaultAppIcon() {
		return getApplicationInfo().loadIcon(getPackageManager());
	}

	/**
	 * Method to store the current time in MILLIS, moved on by the given
	 * minutes, as reminder time in preference
	 * 
	 * @param minuteToAdd
	 *            : Minutes to add to the current time
	 */
	public void remindMeLater(long minuteToAdd) {
		// The reminder is the current time plus the given minutes. For example, 1440 gives the
		// same clock time tomorrow, and the value is cast to int before being added.
		Calendar cal = Calendar.getInstance();
		cal.getTimeInMillis();

		cal.add(Calendar.MINUTE, (int) minuteToAdd);

		long newTime = cal.getTimeInMillis();

		setReminderTime(newTime);
	}

	/**
	 * Method to store the reminder time in preference
	 * 
	 * @param time
	 *            : In MILLIS
	 */
	private void setReminderTime(long time) {
		// commit writes synchronously, so the stored time is in place when this returns.
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);

		SharedPreferences.Editor edit = pref.edit();

		edit.putLong("PREF_REMINDER_TIME", time).commit();
	}

	/**
	 * Method to return the stored reminder time
	 * 
	 * @return Time in MILLIS
	 */
	public long getReminderTime() {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Returns 0 when no reminder has been stored yet.
		long daysLate = pref.getLong("PREF_REMINDER_TIME", 0);

		return daysLate;
	}

	/**
	 * Internal class to listener alert dialog events
	 */
	private class AlertDialogButtonListener implements
			DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialogInterface, int which) {

			switch (which) {
			// Accepting turns off future rate prompts and then opens this app's store page.
			case DialogInterface.BUTTON_POSITIVE:
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean("rate", false);
				editor.commit();
				Uri uri = Uri.parse("market://details?id="
						+ getPackageName());

				startActivity(new Intent(Intent.ACTION_VIEW, uri));

				break;

			case DialogInterface.BUTTON_NEUTRAL:

				finish();
				break;
			// Declining clears the reminder, stores now plus 24 hours, and closes the activity.
			case DialogInterface.BUTTON_NEGATIVE:

				setReminderTime(0);
				remindMeLater(24 * 60);
				finish();
				break;
			default:
				break;
			}
		}
	}

}

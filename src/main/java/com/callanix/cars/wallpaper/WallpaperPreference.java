/*
 * Settings screen for the live wallpaper. It loads the preference tree into a named preferences
 * file, shows a banner ad, preloads an interstitial, and wires click handlers for rating, sharing,
 * a publisher search and a background picker. Picking a background opens a grid dialog over 81
 * drawables and stores the chosen grid index under backPref. Changes to the named file reach
 * onSharedPreferenceChanged, which shows the interstitial once it has loaded. On create, a rate-us
 * prompt appears while the rate flag is still true and the stored reminder time has passed; its
 * buttons either postpone it by a day or clear the flag.
 */
package com.callanix.cars.wallpaper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Acts as the change listener for the named preferences file. The interface's own click method
 * just returns false, while each clickable preference gets its own anonymous listener in onCreate.
 */
public class WallpaperPreference extends PreferenceActivity implements
		OnSharedPreferenceChangeListener, OnPreferenceClickListener {

	private static final String TAG = "DialogActivity";
	Button button;
	Dialog dialog;
	Drawable icon;
	private AlertDialogButtonListener listener;
	private SharedPreferences sharedPref;
	boolean rainONOFF;
	boolean seasonONOFF;
	/**
	 * Shared by the inflated preference tree, by sharedPref and by the rate flag; the reminder
	 * time lives in the default preferences file instead.
	 */
	public final String SHARED_PREFS_NAME = "BeachWaterfallLiveWallpaper";
	ProgressDialog mProgress;
	InterstitialAd interstitialAds;
	AdView mAdView;
	ArrayList<HashMap<String, String>> live = new ArrayList<HashMap<String, String>>();
	Boolean ad1 = true;
	/**
	 * Background drawables in grid order. A stored backPref of n maps to entry n, so 0 is ibg1 and
	 * 80 is ibg81; reordering the list would make saved choices point at different images.
	 */
	ArrayList<Integer> resourceIds = new ArrayList<Integer>();

	@Override
	protected boolean isValidFragment(String fragmentName) {
		// Only this class's own name is accepted as a fragment to host; every other fragment class
		// name is rejected.
		if (WallpaperPreference.class.getName().equals(fragmentName))
			return true;
		return false;
	}

	@Override
	protected void onDestroy() {
		ad1 = false;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		ad1 = false;

		super.onStop();
	}

	
	@Override
	public void onBackPressed() {
			super.onBackPressed();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		setContentView(R.layout.preference);

		// This must run before addPreferencesFromResource so the inflated preferences read and
		// write the named file rather than the default one; the change listener is then registered
		// on that same file.
		getPreferenceManager().setSharedPreferencesName(SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);

		sharedPref = getSharedPreferences(SHARED_PREFS_NAME,
				Context.MODE_PRIVATE);

		live = new ArrayList<HashMap<String, String>>();
		// Each activity instance gets its own fresh list, so this runs once per instance and the
		// grid always has exactly these 81 entries.
		resourceIds.add(R.drawable.ibg1);
		resourceIds.add(R.drawable.ibg2);
		resourceIds.add(R.drawable.ibg3);
		resourceIds.add(R.drawable.ibg4);
		resourceIds.add(R.drawable.ibg5);
		resourceIds.add(R.drawable.ibg6);
		resourceIds.add(R.drawable.ibg7);
		resourceIds.add(R.drawable.ibg8);
		resourceIds.add(R.drawable.ibg9);
		resourceIds.add(R.drawable.ibg10);
		resourceIds.add(R.drawable.ibg11);
		resourceIds.add(R.drawable.ibg12);
		resourceIds.add(R.drawable.ibg13);
		resourceIds.add(R.drawable.ibg14);
		resourceIds.add(R.drawable.ibg15);
		resourceIds.add(R.drawable.ibg16);
		resourceIds.add(R.drawable.ibg17);
		resourceIds.add(R.drawable.ibg18);
		resourceIds.add(R.drawable.ibg19);
		resourceIds.add(R.drawable.ibg20);
		resourceIds.add(R.drawable.ibg21);
		resourceIds.add(R.drawable.ibg22);

		resourceIds.add(R.drawable.ibg23);
		resourceIds.add(R.drawable.ibg24);
		resourceIds.add(R.drawable.ibg25);
		resourceIds.add(R.drawable.ibg26);
		resourceIds.add(R.drawable.ibg27);
		resourceIds.add(R.drawable.ibg28);
		resourceIds.add(R.drawable.ibg29);
		resourceIds.add(R.drawable.ibg30);
		resourceIds.add(R.drawable.ibg31);
		resourceIds.add(R.drawable.ibg32);
		resourceIds.add(R.drawable.ibg33);

		resourceIds.add(R.drawable.ibg34);
		resourceIds.add(R.drawable.ibg35);
		resourceIds.add(R.drawable.ibg36);
		resourceIds.add(R.drawable.ibg37);
		resourceIds.add(R.drawable.ibg38);
		resourceIds.add(R.drawable.ibg39);
		resourceIds.add(R.drawable.ibg40);
		resourceIds.add(R.drawable.ibg41);
		resourceIds.add(R.drawable.ibg42);
		resourceIds.add(R.drawable.ibg43);
		resourceIds.add(R.drawable.ibg44);

		resourceIds.add(R.drawable.ibg45);
		resourceIds.add(R.drawable.ibg46);
		resourceIds.add(R.drawable.ibg47);
		resourceIds.add(R.drawable.ibg48);
		resourceIds.add(R.drawable.ibg49);
		resourceIds.add(R.drawable.ibg50);
		resourceIds.add(R.drawable.ibg51);
		resourceIds.add(R.drawable.ibg52);
		resourceIds.add(R.drawable.ibg53);
		resourceIds.add(R.drawable.ibg54);
		resourceIds.add(R.drawable.ibg55);

		resourceIds.add(R.drawable.ibg56);
		resourceIds.add(R.drawable.ibg57);
		resourceIds.add(R.drawable.ibg58);
		resourceIds.add(R.drawable.ibg59);
		resourceIds.add(R.drawable.ibg60);
		resourceIds.add(R.drawable.ibg61);
		resourceIds.add(R.drawable.ibg62);
		resourceIds.add(R.drawable.ibg63);
		resourceIds.add(R.drawable.ibg64);
		resourceIds.add(R.drawable.ibg65);
		resourceIds.add(R.drawable.ibg66);

		resourceIds.add(R.drawable.ibg67);
		resourceIds.add(R.drawable.ibg68);
		resourceIds.add(R.drawable.ibg69);
		resourceIds.add(R.drawable.ibg70);
		resourceIds.add(R.drawable.ibg71);
		resourceIds.add(R.drawable.ibg72);
		resourceIds.add(R.drawable.ibg73);
		resourceIds.add(R.drawable.ibg74);
		resourceIds.add(R.drawable.ibg75);
		resourceIds.add(R.drawable.ibg76);
		resourceIds.add(R.drawable.ibg77);

		resourceIds.add(R.drawable.ibg78);
		resourceIds.add(R.drawable.ibg79);
		resourceIds.add(R.drawable.ibg80);
		resourceIds.add(R.drawable.ibg81);
		
		// The layout must contain an AdView with this id, otherwise findViewById returns null and
		// setAdListener throws.
		mAdView = (AdView) findViewById(R.id.adView);
		
		mAdView.setAdListener(new ToastAdListener(this));

		mAdView.loadAd(new AdRequest.Builder().build());

		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAds.loadAd(new AdRequest.Builder().build());
		interstitialAds.setAdListener(new ToastAdListener(this) {
			public void onAdLoaded() {
				interstitialAds.isLoaded();
				super.onAdLoaded();
			}

			public void onAdFailedToLoad(int errorCode) {

				super.onAdFailedToLoad(errorCode);

			}
		});

		listener = new AlertDialogButtonListener();
		// When no reminder was ever stored, getReminderTime returns 0, so now is later and the
		// prompt shows as long as rate is still true, which is also its default.
		long now = Calendar.getInstance().getTimeInMillis();
		long reminderTime = getReminderTime();
		if (sharedPref.getBoolean("rate", true) && (now > reminderTime)) {
			showDialog();
		}

		findPreference("rating").setOnPreferenceClickListener(
				new OnPreferenceClickListener() {

					public boolean onPreferenceClick(Preference preference) {
						Uri uri = Uri
								.parse("market://details?id=" + getPackageName());
						Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(goMarket);
						return true;
					}
				});

		findPreference("sharetheapp").setOnPreferenceClickListener(
				new OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference preference) {
						share();
						return true;
					}
				});

		findPreference("moreapp").setOnPreferenceClickListener(
				new OnPreferenceClickListener() {

					public boolean onPreferenceClick(Preference preference) {

						Uri uri = Uri
								.parse("market://search?q=pub:Sample+Developer");

						Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);

						startActivity(goMarket);
						return true;
					}
				});

		findPreference("backPref").setOnPreferenceClickListener(
				new OnPreferenceClickListener() {

					public boolean onPreferenceClick(Preference preference) {

						// A new dialog and adapter are built on every click; the final local is
						// captured so the item listener can dismiss this exact dialog.
						final Dialog dialog = new Dialog(
								WallpaperPreference.this);
						dialog.setContentView(R.layout.prefrence_gridview);

						GridView gridImage = (GridView) dialog
								.findViewById(R.id.myGrid);
						gridImage.setAdapter(new ImageArrayAdapter(
								WallpaperPreference.this, R.layout.listitem,
								resourceIds));
						gridImage
								.setOnItemClickListener(new OnItemClickListener() {

									public void onItemClick(
											AdapterView<?> parent, View v,
											int position, long id) {

										// The position is stored as a decimal string, e.g. tapping
										// the third cell writes "2". Because this is the same
										// named file, a changed value also reaches
										// onSharedPreferenceChanged.
										sharedPref
												.edit()
												.putString("backPref",
														String.valueOf(position))
												.commit();
										System.out
												.println("value of background"
														+ position);
										dialog.dismiss();
									}

								});
						dialog.setTitle("Select Background");
						dialog.show();

						return true;
					}
				});

	}

	public void clock(View v) {

		Uri uri = Uri.parse("market://details?id=" + "com.wallpaper3d.clockwidget");

		Intent market = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(market);
	}

	/**
	 * One listener instance handles both buttons. The prompt is not shown if the activity is
	 * already finishing, since showing a dialog on a finishing activity can fail with a window
	 * error.
	 */
	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("Rate this app");
		builder.setMessage(Html.fromHtml(
				"If you like our wallpaper please rate us!!", null, null));

		builder.setPositiveButton("OK", listener);
		builder.setNegativeButton("Not now", listener);
		// Dismissing with back presses no button, so neither the flag nor the reminder changes and
		// the prompt returns on the next create.
		builder.setCancelable(true);

		AlertDialog alert = builder.create();
		boolean isFinish = this.isFinishing();
		if (!isFinish) {
			alert.show();
		}
	}

	/**
	 * Returns the icon field when set; otherwise it loads the application icon through the package
	 * manager on every call.
	 */
	public Drawable getIcon() {
		if (icon == null) {
			return getDefaultAppIcon();
		}

		else
			return icon;
	}

	private Drawable getDefaultAppIcon() {
		final PackageManager pm = getPackageManager();
		return getApplicationInfo().loadIcon(pm);
	}

	private class AlertDialogButtonListener implements OnClickListener {
		/**
		 * Not now writes 0 and then a time one day ahead. OK persists rate = false so the startup
		 * check no longer passes, opens the store page, then falls through to the neutral case's
		 * break.
		 */
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:
				setReminderTime(0);
				remindMeLater(24 * 60);
				break;
			case DialogInterface.BUTTON_POSITIVE:
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean("rate", false);
				editor.commit();
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(goMarket);
			case DialogInterface.BUTTON_NEUTRAL:
				break;
			}
		}
	}

	/**
	 * The argument is in minutes: the negative button passes 24 * 60 = 1440, so Calendar.add moves
	 * now forward by 86,400,000 ms. The cast to int truncates any count above Integer.MAX_VALUE.
	 */
	public void remindMeLater(long reminderTime) {
		Calendar cal = Calendar.getInstance();
		long now = cal.getTimeInMillis();

		cal.add(Calendar.MINUTE, (int) reminderTime);
		long newReminderTime = cal.getTimeInMillis();

		setReminderTime(newReminderTime);
	}

	/**
	 * Written to the default preferences rather than SHARED_PREFS_NAME, so it does not reach this
	 * activity's change listener.
	 */
	private void setReminderTime(long timeInMillis) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("PREF_REMINDER_TIME", timeInMillis);
		editor.commit();
	}

	public long getReminderTime() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Returns 0 when no reminder was ever stored.
		return prefs.getLong("PREF_REMINDER_TIME", 0);
	}

	public void share() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Car Live Wallpaper");

		intent.putExtra(
				Intent.EXTRA_TEXT,
				"The  most customizable and realistic Car Live Wallpaper."
						+ "Enjoy different views of  HD background and Car i.e. . "
						+ "Customize the wallpaper according to setting given in wallpaper preferences."
						+ "Get app https://play.google.com/store/apps/details?id=com.callanix.cars.wallpaper");

		// Wrapping the send intent in a chooser lets the user pick the target app each time.
		startActivity(Intent.createChooser(intent, "Share via"));
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// Runs for changes in the named file, including a background pick. The interstitial is
		// shown only after its load has completed, and this class requests no further load after
		// the single one in onCreate.
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}

	}

	@Override
	public boolean onPreferenceClick(Preference preference) {

		return false;
	}

}

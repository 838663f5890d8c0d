/*
 * Tests WallpaperPreference, the settings screen, by tapping its rows and dialogs and reading back
 * the "BeachWaterfallLiveWallpaper" preferences the wallpaper service reads. The screen size is
 * fixed so every row gets a view, which the tap helper needs because it touches that view. Opening
 * the screen also loads an ad and may show a rate dialog, which stores a "rate" flag in those
 * preferences and PREF_REMINDER_TIME in the default ones.
 */
package com.callanix.cars.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A 360x640 dp screen is tall enough for all eight rows to be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WallpaperPreferenceTest {
	/**
	 * Preference keys in screen order; tests tap rows by their index here.
	 */
	private static final String[] KEYS = { "backPref", "partOnOffPref", "ParticlePref", "clockOnOffPref",
			"ClockTypePref", "rating", "sharetheapp", "moreapp" };

	private WallpaperPreference open() {
		return Robolectric.buildActivity(WallpaperPreference.class).setup().get();
	}

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("BeachWaterfallLiveWallpaper", Context.MODE_PRIVATE);
	}

	private void tap(ListView list, int position) {
		// A ListView has child views only for visible rows, so the position is shifted by the
		// first visible one.
		CarLiveWallpaperTest.touch(list.getChildAt(position - list.getFirstVisiblePosition()));
	}

	@Test
	public void opensWithTheSettingsAdAndRateDialog() {
		WallpaperPreference activity = open();
		assertEquals("BeachWaterfallLiveWallpaper", activity.getPreferenceManager().getSharedPreferencesName());
		for (int i = 0; i < KEYS.length; i++)
			assertEquals(KEYS[i], activity.getPreferenceScreen().getPreference(i).getKey());
		// One child per key confirms no row is off screen.
		assertEquals(KEYS.length, activity.getListView().getChildCount()); // all on screen
		shadowOf(Looper.getMainLooper()).idle();
		// The ad failure is posted to the main looper and becomes a toast only after idling.
		assertEquals("onAdFailedToLoad(2)", ShadowToast.getTextOfLatestToast());
		// No reminder time is stored, so the rate dialog shows on opening.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void backgroundIsChosenFromTheGrid() {
		WallpaperPreference activity = open();
		tap(activity.getListView(), 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Select Background", shadowOf(dialog).getTitle());
		GridView grid = dialog.findViewById(R.id.myGrid);
		// 81 backgrounds, the last drawn from ibg81.
		assertEquals(81, grid.getAdapter().getCount());
		ImageView last = grid.getAdapter().getView(80, null, grid).findViewById(R.id.image);
		assertEquals(R.drawable.ibg81, shadowOf(last.getDrawable()).getCreatedFromResId());

		// Grid position 7 is stored as the string "7", the same form the service tests store for
		// backPref.
		grid.performItemClick(null, 7, 0);
		assertEquals("7", prefs().getString("backPref", null));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void wallpaperOptionsAreStoredAsTheServiceReadsThem() {
		ListView list = open().getListView();
		// Rows 1 and 3 are toggles: one tap turns particles on and the clock off.
		tap(list, 1);
		tap(list, 3);
		// Row 2 opens a list dialog; its row 0 stores "0".
		tap(list, 2);
		tap(ShadowAlertDialog.getLatestAlertDialog().getListView(), 0);
		tap(list, 4);
		// Clock type row 4 stores "4", which the service maps to bottom2.
		tap(ShadowAlertDialog.getLatestAlertDialog().getListView(), 4);

		assertTrue(prefs().getBoolean("partOnOffPref", false));
		assertEquals("0", prefs().getString("ParticlePref", null));
		assertFalse(prefs().getBoolean("clockOnOffPref", true));
		assertEquals("4", prefs().getString("ClockTypePref", null));
	}

	@Test
	public void rateShareMoreAppsAndClockOpenTheirPages() {
		WallpaperPreference activity = open();
		// Rows 5, 6 and 7 are rate, share and more apps; each tap starts one activity, read in
		// turn.
		tap(activity.getListView(), 5);
		assertEquals(Uri.parse("market://details?id=com.callanix.cars.wallpaper"),
				shadowOf(activity).getNextStartedActivity().getData());
		tap(activity.getListView(), 6);
		// Share goes through a chooser, so the SEND intent is its EXTRA_INTENT.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Car Live Wallpaper", share.getStringExtra(Intent.EXTRA_SUBJECT));
		tap(activity.getListView(), 7);
		assertEquals(Uri.parse("market://search?q=pub:Sample+Developer"),
				shadowOf(activity).getNextStartedActivity().getData());
		// The clock link sits outside the list, in the screen's own layout.
		CarLiveWallpaperTest.touch(activity.findViewById(R.id.clock));
		assertEquals(Uri.parse("market://details?id=com.wallpaper3d.clockwidget"),
				shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void rateDialogWaitsForTheReminderAndStopsOnceRated() {
		SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// A reminder a minute ahead holds the dialog back.
		defaults.edit().putLong("PREF_REMINDER_TIME", System.currentTimeMillis() + 60000).commit();
		open();
		// Robolectric clears dialogs between tests, so null means none was shown in this one.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		defaults.edit().putLong("PREF_REMINDER_TIME", System.currentTimeMillis() - 1).commit();
		// With the reminder passed, a stored rate of false still keeps the dialog away.
		prefs().edit().putBoolean("rate", false).commit();
		open();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rateDialogButtons() {
		WallpaperPreference activity = open();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		long before = System.currentTimeMillis();
		// Not now stores now plus one day and keeps rate true.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		long reminder = PreferenceManager.getDefaultSharedPreferences(activity).getLong("PREF_REMINDER_TIME", 0) - 86400000;
		assertTrue(reminder >= before && reminder <= System.currentTimeMillis());
		assertTrue(prefs().getBoolean("rate", true));

		// The same dialog's positive button then clears rate and starts an activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs().getBoolean("rate", true));
		assertNotNull(shadowOf(activity).getNextStartedActivity());
	}
}

/*
 * Drives the launcher activity through touches and back presses, then checks the intents it starts
 * and the preferences it writes. Buttons are scrolled into view and tapped by dispatching touch
 * events at their centre, and the started intent is read from Robolectric's record. Every ad load
 * reports onAdFailedToLoad(2) through a post to the main looper, so toast checks must idle first.
 * The back key shows a rating dialog whose buttons write the "rate" flag in "cityLiveWallpaper" or
 * PREF_REMINDER_TIME in the default preferences.
 */
package com.callanix.cars.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class CarLiveWallpaperTest {
	/**
	 * JUnit makes a new instance per test method, so every test gets a freshly set-up activity.
	 */
	private final CarLiveWallpaper activity = Robolectric.buildActivity(CarLiveWallpaper.class).setup().get();

	/** Taps the middle of the view as a finger would: a view with no height, or off screen, takes no tap. */
	static void touch(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Both coordinates are in window space, so the events go to the root view and normal
		// dispatch decides which child takes them.
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		// Idling a second runs click handlers and whatever they post, such as a started activity
		// or a dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private Intent click(int id) {
		View button = activity.findViewById(id);
		// With immediate set, the enclosing scroll jumps so the whole button is visible; a button
		// below the fold would otherwise lie outside the window and the tap would miss.
		button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
		touch(button);
		// Returns null if the tap started nothing, so a missed tap surfaces as a
		// NullPointerException in the caller.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void opensWithCustomTitleAndAds() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_CUSTOM_TITLE));
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
		// The set-wallpaper button must be visible without any scrolling.
		assertTrue(activity.findViewById(R.id.setwallpaper).getGlobalVisibleRect(new Rect()));
		// Both ad failures are posted, so no toast exists until the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		// the banner and the interstitial both reach ToastAdListener
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("onAdFailedToLoad(2)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setWallpaperAsksForThisLiveWallpaper() {
		Intent intent = click(R.id.setwallpaper);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// The extra must name the service class inside this package.
		assertEquals(new ComponentName("com.callanix.cars.wallpaper", LiveWallpaperService.class.getName()),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void settingsOpensThePreferences() {
		assertEquals(WallpaperPreference.class.getName(), click(R.id.setting).getComponent().getClassName());
	}

	@Test
	public void shareOffersTheAppAsText() {
		Intent chooser = click(R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual share intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Car Live Wallpaper", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the ending is checked, so the wording before the store link can change.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.callanix.cars.wallpaper"));
	}

	@Test
	public void rateOpensTheMarketPage() {
		Intent intent = click(R.id.rate);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=com.callanix.cars.wallpaper"), intent.getData());
	}

	@Test
	public void eachLinkOpensItsPage() {
		// Each row pairs a button id with the URI its tap must open; rows are tapped in order on
		// one activity, each consuming one started intent.
		Object[][] links = {
				{ R.id.policy, "http://www.samplestudio.example/policy.html" },
				{ R.id.carandbike, "market://details?id=com.live.walpaper.hd.carsbikes.clock" },
				{ R.id.hd, "market://details?id=com.example.theme.clock.music" },
				{ R.id.christmas, "market://details?id=com.s6.clock" },
				{ R.id.waterfall, "market://details?id=com.s6.dolphin.aquarium" },
				{ R.id.pro, "market://details?id=com.sound.cars.wallpaper" },
				{ R.id.bike, "market://details?id=com.callanix.bikes.wallpaper" },
				{ R.id.moreapp, "market://search?q=pub:Sample+Studio" },
				{ R.id.clock, "market://details?id=com.wallpaper3d.clockwidget" },
				{ R.id.clock1, "market://details?id=com.livewallpaper.goldclock" } };
		for (Object[] link : links) {
			Intent intent = click((Integer) link[0]);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(Uri.parse((String) link[1]), intent.getData());
		}
	}

	private AlertDialog back() {
		activity.onBackPressed();
		// Robolectric keeps the latest dialog, so a back press that shows none leaves this
		// reference unchanged.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backAsksForARatingUntilRated() {
		AlertDialog dialog = back();
		assertTrue(dialog.isShowing());
		assertEquals("Rate this app", shadowOf(dialog).getTitle());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		// "rate" defaults to true when absent, so false proves the positive button wrote it.
		assertFalse(activity.getSharedPreferences("cityLiveWallpaper", Context.MODE_PRIVATE).getBoolean("rate", true));
		assertEquals(Uri.parse("market://details?id=com.callanix.cars.wallpaper"),
				shadowOf(activity).getNextStartedActivity().getData());
		// Rating opens the store but keeps the activity open.
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		// Once rated, back shows no new dialog and finishes at once.
		assertSame(dialog, ShadowAlertDialog.getLatestDialog());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void notNowStoresTheReminderAndCloses() {
		long before = System.currentTimeMillis();
		press(back(), DialogInterface.BUTTON_NEGATIVE);
		// The negative button stores now plus one day (86400000 ms); minus that day, the value
		// must fall between the times taken before and after the press.
		long reminder = PreferenceManager.getDefaultSharedPreferences(activity).getLong("PREF_REMINDER_TIME", 0) - 86400000;
		assertTrue(reminder >= before && reminder <= System.currentTimeMillis());
		assertTrue(activity.isFinishing());
		// Not now leaves the rating flag untouched, so the dialog can come back after the
		// reminder.
		assertTrue(activity.getSharedPreferences("cityLiveWallpaper", Context.MODE_PRIVATE).getBoolean("rate", true));
	}
}

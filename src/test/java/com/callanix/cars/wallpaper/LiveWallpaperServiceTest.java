/*
 * Tests LiveWallpaperService by running its engine under Robolectric: start() builds the service
 * and replays the system's engine calls, and frames() advances the main looper so frame updates
 * run. Settings go into the "BeachWaterfallLiveWallpaper" preferences before start() to choose the
 * starting look, or afterwards to check how the running wallpaper reacts. Battery state comes from
 * ACTION_BATTERY_CHANGED broadcasts, and HUD digit sprites are read as tile indices, with -1 for a
 * detached digit. The firework tests also build ParticleFirework directly and step it with
 * onUpdate.
 */
package com.callanix.cars.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
	private LiveWallpaperService service;
	private WallpaperService.Engine engine;

	/**
	 * The same file the preference screen writes, so values put here are what the service reads.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("BeachWaterfallLiveWallpaper", Context.MODE_PRIVATE);
	}

	/** As the system does: binds the service, creates its engine, sizes the surface and shows it. */
	private void start() {
		// Each call replaces service and engine, so loops over settings start a new wallpaper for
		// every value.
		service = Robolectric.buildService(LiveWallpaperService.class).create().get();
		engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		// 480x800 is the size every check below refers to: the camera centre starts at half the
		// width, 240.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 480, 800);
		engine.onVisibilityChanged(true);
		// A tenth of a second of frames lets the scene and HUD be built before any assert.
		frames(100);
	}

	private static void frames(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void battery(int level, int temperature) {
		// Android reports temperature in tenths of a degree, so 310 shows as 31.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", level).putExtra("temperature", temperature).putExtra("plugged", 0));
		// A full second of frames lets the HUD's periodic update pick up the new values.
		frames(1000);
	}

	private Scene scene() {
		return service.getEngine().getScene();
	}

	private HUD hud() {
		return service.getEngine().getCamera().getHUD();
	}

	private Sprite sky() {
		return (Sprite) scene().getChildByIndex(0);
	}

	private static List<String> assets(Sprite sprite) {
		return ((TextureRegion) sprite.getTextureRegion()).getTexture().getTextureAtlasSources();
	}

	private List<ParticleFirework> fireworks() {
		List<ParticleFirework> fireworks = new ArrayList<ParticleFirework>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (scene().getChildByIndex(i) instanceof ParticleFirework)
				fireworks.add((ParticleFirework) scene().getChildByIndex(i));
		}
		return fireworks;
	}

	private static int[] tiles(BatteryAnimation[] digits) {
		int[] tiles = new int[digits.length];
		// A digit removed from its parent reads as -1, which tells a hidden third battery digit
		// apart from a zero.
		for (int i = 0; i < digits.length; i++)
			tiles[i] = digits[i].getParent() == null ? -1 : digits[i].getCurrentTileIndex();
		return tiles;
	}

	private static void assertShows(int field, int modulo, BatteryAnimation[] digits) {
		// Two tiles make one number: tiles 3 and 7 read as 37.
		int shown = tiles(digits)[0] * 10 + tiles(digits)[1];
		// The shown value may lag the clock by one because time passes after the last frame;
		// adding modulo keeps the wrap case positive, e.g. second 0 with 59 shown gives (0 - 59 +
		// 60) % 60 = 1, and Calendar.HOUR 0 with 12 shown gives (0 - 12 + 12) % 12 = 0.
		assertTrue((Calendar.getInstance().get(field) - shown + modulo) % modulo <= 1);
	}

	@Test
	public void startsWithTheBackgroundAndClockFromTheSettings() {
		start();
		// With nothing stored, the service starts on bg69 with particles off.
		assertEquals(Arrays.asList("gfx/bg69.jpg"), assets(sky()));
		assertEquals(480, sky().getWidth(), 0);
		assertEquals(800, sky().getHeight(), 0);
		// The camera starts centred on the sky: half of the 480 width.
		assertEquals(240, service.getEngine().getCamera().getCenterX(), 0);
		assertEquals(new HashSet<String>(Arrays.asList("gfx/bottom1.png", "gfx/clock.png", "gfx/battery_circle1.png",
				"gfx/circle_digits.png", "gfx/hm_digits.png", "gfx/sec_digits.png", "gfx/am_pm.png", "gfx/glass.png")),
				hudAssets());
		assertTrue(fireworks().isEmpty());
	}

	private HashSet<String> hudAssets() {
		HashSet<String> assets = new HashSet<String>();
		// Each HUD child is a sprite; the union of their assets shows which clock face, gauge and
		// digit sheets were loaded.
		for (int i = 0; i < hud().getChildCount(); i++)
			assets.addAll(assets((Sprite) hud().getChildByIndex(i)));
		return assets;
	}

	@Test
	public void backgroundIndexPicksItsImage() {
		prefs().edit().putString("backPref", "5").commit();
		start();
		// Stored index n selects gfx/bg(n+1).jpg: 5 gives bg6.
		assertEquals(Arrays.asList("gfx/bg6.jpg"), assets(sky()));
	}

	@Test
	public void clockTypePicksItsBottom() {
		// Clock types 0 to 4 map to these bottoms in this order, which is not numeric: type 4 uses
		// bottom2.
		String[] bottoms = { "bottom1", "bottom3", "bottom4", "bottom5", "bottom2" };
		for (int type = 0; type < bottoms.length; type++) {
			prefs().edit().putString("ClockTypePref", String.valueOf(type)).commit();
			start();
			assertEquals(Arrays.asList("gfx/" + bottoms[type] + ".png"), assets(service.spriteBottom));
		}
	}

	@Test
	public void particleTypePicksItsTexture() {
		String[] textures = { "particle.png", "particle1.png", "flare0.png" };
		prefs().edit().putBoolean("partOnOffPref", true).commit();
		for (int type = 0; type < textures.length; type++) {
			prefs().edit().putString("ParticlePref", String.valueOf(type)).commit();
			start();
			// The first particle of the first firework shows which texture the particle type
			// loaded.
			assertEquals(Arrays.asList("gfx/" + textures[type]), assets(fireworks().get(0).getParticles().get(0).getEntity()));
		}
	}

	@Test
	public void hudShowsBatteryTemperatureAndTime() {
		start();
		battery(85, 310);
		// A two-digit level leaves the third battery digit detached.
		assertEquals("[8, 5, -1]", Arrays.toString(tiles(service.spriteBatteryInfo)));
		assertEquals("[3, 1]", Arrays.toString(tiles(service.spriteBatteryTempInfo)));
		// Rotations for level 85 and temperature 310; gaugesStayInTheirRanges checks both ends of
		// each dial.
		assertEquals(27, service.spriteBatteryCircle.getRotation(), 0.01);
		assertEquals(235.8, service.spriteBatteryTemperatureCircle.getRotation(), 0.01);
		assertShows(Calendar.HOUR, 12, service.spriteHourInfo);
		assertShows(Calendar.MINUTE, 60, service.spriteMinuteInfo);
		assertShows(Calendar.SECOND, 60, service.spriteSecondInfo);
		assertEquals(Calendar.getInstance().get(Calendar.AM_PM), service.spriteAM_PMInfo[0].getCurrentTileIndex());

		// half past twelve: the hour reads 12, not 00
		TimeZone zone = TimeZone.getDefault();
		// Local time of day becomes the current milliseconds of the UTC day plus 45000000 minus
		// that same amount, i.e. 45000000 ms, half past twelve; the default zone is restored
		// before asserting so it cannot leak into later tests.
		TimeZone.setDefault(new SimpleTimeZone((int) (45000000 - System.currentTimeMillis() % 86400000), "noon"));
		frames(1000);
		TimeZone.setDefault(zone);
		// Calendar.HOUR is 0 at half past twelve, yet the clock must read 12.
		assertEquals("[1, 2]", Arrays.toString(tiles(service.spriteHourInfo)));
	}

	@Test
	public void fullBatteryKeepsAllThreeDigitsAndLowerDigitsWrapAround() {
		// A sticky broadcast sent before start() is delivered as soon as the service registers, so
		// the first frames already see level 100.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", 100).putExtra("plugged", 0));
		start();
		frames(1000);
		assertEquals("[1, 0, 0]", Arrays.toString(tiles(service.spriteBatteryInfo)));
		battery(9, 250);
		// Dropping to one digit shows a leading 0 and detaches the third digit again.
		assertEquals("[0, 9, -1]", Arrays.toString(tiles(service.spriteBatteryInfo)));
	}

	@Test
	public void gaugesStayInTheirRanges() {
		start();
		battery(0, 0);
		// Level 0 and temperature 0 put the dials at 160 and 200.
		assertEquals(160, service.spriteBatteryCircle.getRotation(), 0);
		assertEquals(200, service.spriteBatteryTemperatureCircle.getRotation(), 0);
		battery(100, 1000);
		// At level 100 and temperature 1000 the dials stop at 20 and 340.
		assertEquals(20, service.spriteBatteryCircle.getRotation(), 0);
		assertEquals(340, service.spriteBatteryTemperatureCircle.getRotation(), 0);
	}

	@Test
	public void fireworksExplodeWithTheirColourAndExpiry() {
		prefs().edit().putBoolean("partOnOffPref", true).commit();
		start();
		// Another 400 ms lets the three fireworks explode and emit particles.
		frames(400);
		List<ParticleFirework> fireworks = fireworks();
		assertEquals(3, fireworks.size());
		for (int i = 0; i < 3; i++) {
			List<Particle<UncoloredSprite>> particles = fireworks.get(i).getParticles();
			assertTrue(particles.size() > 10);
			Entity first = particles.get(0).getEntity();
			for (Particle<UncoloredSprite> particle : particles) {
				// The i-th firework's particles expire after i + 1 seconds.
				assertEquals(i + 1, particle.getExpireTime(), 0);
				// every particle got the same colour, then brightened as much as its siblings of the same age (up to white)
				Entity sprite = particle.getEntity();
				// Once a channel reaches 1 the difference no longer holds, so the check applies
				// only while red and green are both below 1.
				if (first.getColor().getRed() < 1 && first.getColor().getGreen() < 1)
					assertEquals(first.getColor().getRed() - first.getColor().getGreen(),
							sprite.getColor().getRed() - sprite.getColor().getGreen(), 1e-4);
			}
		}

		// a long-lived particle brightens up to white and no further
		ParticleFirework firework = new ParticleFirework(10, 0, 480, 800, new TextureRegion(null, 32, 32), null, 0, 100);
		// Two hundred updates of 0.1 s give 20 seconds, enough for the first particle to reach
		// full white.
		for (int frame = 0; frame < 200; frame++)
			firework.onUpdate(0.1f);
		Entity oldest = firework.getParticles().get(0).getEntity();
		// Every channel stops at 1.0 instead of going past it.
		assertEquals("1.0 1.0 1.0", oldest.getColor().getRed() + " " + oldest.getColor().getGreen() + " " + oldest.getColor().getBlue());
	}

	@Test
	public void fireworkStartsANewExplosionAfterEachRound() {
		ParticleFirework firework = new ParticleFirework(10, 0, 480, 800, new TextureRegion(null, 32, 32), null, 0, 0.5f);
		// One second into the first round, every particle is still at 216, 280.
		firework.onUpdate(1);
		for (Particle<UncoloredSprite> particle : firework.getParticles()) {
			assertEquals(216, particle.getEntity().getX(), 0.01);
			assertEquals(280, particle.getEntity().getY(), 0.01);
		}
		// This update starts the next round: all particles move together to one new burst point
		// within x 150 to 480 and y 0 to 200.
		firework.onUpdate(1);
		Entity first = firework.getParticles().get(0).getEntity();
		assertTrue(first.getX() >= 150 && first.getX() < 480 && first.getY() >= 0 && first.getY() < 200);
		// The new round reuses the same ten particles instead of adding more.
		assertEquals(10, firework.getParticles().size());
		for (Particle<UncoloredSprite> particle : firework.getParticles()) {
			assertEquals(first.getX(), particle.getEntity().getX(), 0);
			assertEquals(first.getY(), particle.getEntity().getY(), 0);
		}
	}

	@Test
	public void backgroundAndClockChangeWhileRunning() {
		start();
		Sprite sky = sky();
		prefs().edit().putString("backPref", "9").commit();
		// The background changes on the same sprite as soon as the preference is committed,
		// without waiting for a frame.
		assertEquals(Arrays.asList("gfx/bg10.jpg"), assets(sky));

		prefs().edit().putString("ClockTypePref", "2").commit();
		assertEquals(Arrays.asList("gfx/bottom4.png"), assets(service.spriteBottom));
		// The bottom is swapped inside the HUD, not left detached.
		assertSame(hud(), service.spriteBottom.getParent());

		battery(85, 300);
		prefs().edit().putBoolean("clockOnOffPref", false).commit();
		assertEquals(0, hud().getChildCount());
		battery(42, 300);
		// With the clock off, battery broadcasts no longer update the service's battery info, so
		// level stays 85.
		assertEquals(85, (int) service.batteryInfo.getLastBatteryLevel());

		prefs().edit().putBoolean("clockOnOffPref", true).commit();
		// Turning the clock back on restores all 17 HUD sprites and battery updates, so the next
		// broadcast shows 42.
		assertEquals(17, hud().getChildCount());
		battery(42, 300);
		assertEquals("[4, 2, -1]", Arrays.toString(tiles(service.spriteBatteryInfo)));
	}

	@Test
	public void particlesChangeOnTheNextFrame() {
		start();
		prefs().edit().putBoolean("partOnOffPref", true).commit();
		// Unlike the background, particle settings wait for the next frame.
		assertTrue(fireworks().isEmpty());
		frames(100);
		assertEquals(3, fireworks().size());

		ParticleFirework before = fireworks().get(0);
		prefs().edit().putString("ParticlePref", "0").commit();
		frames(100);
		// A particle type change replaces the fireworks instead of retexturing them.
		assertNotSame(before, fireworks().get(0));
		assertEquals(Arrays.asList("gfx/particle.png"), assets(fireworks().get(0).getParticles().get(0).getEntity()));

		prefs().edit().putBoolean("partOnOffPref", false).commit();
		frames(100);
		assertTrue(fireworks().isEmpty());
	}

	private void drag(float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		// A down at fromX then a move to toX, both at y 400, is a horizontal swipe of toX - fromX
		// pixels.
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 400, 0));
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, 400, 0));
	}

	@Test
	public void swipePansAQuarterScreen() {
		start();
		Camera camera = service.getEngine().getCamera();
		drag(300, 100);
		// A 200 px swipe left moves the camera right by a quarter of the 480 width, 240 + 120 =
		// 360; two swipes right then give 360 - 240 = 120.
		assertEquals(360, camera.getCenterX(), 0);
		drag(100, 300);
		drag(100, 300);
		assertEquals(120, camera.getCenterX(), 0);
	}

	@Test
	public void tinyDragsAreIgnored() {
		start();
		drag(300, 295);
		drag(300, 305);
		// Five-pixel drags either way leave the camera at 240.
		assertEquals(240, service.getEngine().getCamera().getCenterX(), 0);
	}

	@Test
	public void surfaceChangeRebuildsForTheNewSize() {
		start();
		// Auto-rotate is switched on so the check below can see the service turn it off.
		Settings.System.putInt(service.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 800, 480);
		// The default of 1 means a missing value fails too; only an explicit 0 passes.
		assertEquals(0, Settings.System.getInt(service.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1));
		// The scene is rebuilt holding only the sky, particles being off by default.
		assertEquals(1, scene().getChildCount());
		assertEquals(800, sky().getWidth(), 0);
		assertEquals(480, sky().getHeight(), 0);
		assertEquals(800, service.spriteBottom.getWidth(), 0);
		// The camera centre follows the new width: 800 / 2 = 400.
		assertEquals(400, service.getEngine().getCamera().getCenterX(), 0);
		assertEquals(17, hud().getChildCount());
	}
}

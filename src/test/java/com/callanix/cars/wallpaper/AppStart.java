/*
 * Prints a readable tour of the app instead of asserting anything. It lists the launcher
 * activity's buttons, then runs the wallpaper engine for three simulated seconds and prints its
 * scene. The readout reads sprite fields straight off the service, so those sprites must already
 * have been built by the engine calls above it.
 */
package com.callanix.cars.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric plays the phone. It opens the launcher screen, then binds the wallpaper service and
 * drives its engine as the system does, and prints what is on screen. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		// setup() takes the activity through create, start, resume and layout, so its views exist
		// and can be walked.
		CarLiveWallpaper launcher = Robolectric.buildActivity(CarLiveWallpaper.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		// Buttons are found as siblings of the ad view, so only buttons sharing its parent layout
		// are listed.
		ViewGroup screen = (ViewGroup) launcher.findViewById(R.id.adView).getParent();
		System.out.println(launcher.getString(R.string.app_name) + ", launcher screen:");
		for (int i = 0; i < screen.getChildCount(); i++) {
			if (screen.getChildAt(i) instanceof Button)
				System.out.println("  [" + ((Button) screen.getChildAt(i)).getText() + "]");
		}

		LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class,
				new Intent(WallpaperService.SERVICE_INTERFACE)).create().bind().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		// The engine gets onCreate, then a surface size, then visibility, in the order a live
		// wallpaper receives them.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 720, 1280);
		engine.onVisibilityChanged(true);
		// Three seconds of main-looper time let posted frames and timers run, so the clock has
		// ticked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		Scene scene = service.getEngine().getScene();
		// Index 0 of the scene is the background sprite; its texture's asset list names the
		// picture in use.
		Sprite sky = (Sprite) scene.getChildByIndex(0);
		System.out.println("Wallpaper, 720x1280, after 3 s of frames: background "
				+ ((TextureRegion) sky.getTextureRegion()).getTexture().getTextureAtlasSources() + ", "
				+ scene.getChildCount() + " entities in the scene, "
				+ service.getEngine().getCamera().getHUD().getChildCount() + " in the clock and battery HUD");
		// Each clock digit is a tiled sprite whose current tile is the digit shown; AM/PM tile 0
		// reads as AM, as Calendar.AM is 0.
		System.out.println("The clock shows " + service.spriteHourInfo[0].getCurrentTileIndex()
				+ service.spriteHourInfo[1].getCurrentTileIndex() + ":" + service.spriteMinuteInfo[0].getCurrentTileIndex()
				+ service.spriteMinuteInfo[1].getCurrentTileIndex() + ":" + service.spriteSecondInfo[0].getCurrentTileIndex()
				+ service.spriteSecondInfo[1].getCurrentTileIndex() + (service.spriteAM_PMInfo[0].getCurrentTileIndex() == 0 ? " AM" : " PM"));
	}
}

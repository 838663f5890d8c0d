/*
 * Runs an AndEngine live wallpaper on Android. It sizes a camera and engine options to the
 * display, then loads textures whose background, particle image and clock panel are picked by
 * shared-preference values. It builds a scene with a full-screen background sprite and optional
 * firework particle systems, and draws an optional clock and battery dashboard on the camera's
 * HUD. Horizontal drags move the camera center by a quarter screen, and a per-frame update handler
 * feeds the camera position into a shader offset and rebuilds fireworks when a flag asks for it.
 * Preference changes are applied under the engine lock, and a change in surface size tears down
 * and rebuilds the sprites. The engine calls onCreateEngineOptions, onCreateResources and
 * onCreateScene in that order, and each step needs the fields the previous one set.
 */
package com.callanix.cars.wallpaper;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.Random;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.sensor.orientation.IOrientationListener;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;

/**
 * Serves as the wallpaper engine, as the listener for its own shared-preferences file, and as an
 * orientation listener whose orientation callback turns the camera against the reported yaw.
 */
public class LiveWallpaperService extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener,IOrientationListener
{
	
	/**
	 * Set from display metrics in onCreateEngineOptions and replaced by the GL surface size in
	 * onSurfaceChanged. They drive sprite sizes, camera bounds, drag scaling and the shader
	 * offset.
	 */
	int screenWidth;
	int screenHeight;
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 720;
	private Scene mScene;
	private SmoothCamera mCamera;

	
	//spriteBatteryInfo
	private static int SPR_COLUMN = 2;
	/**
	 * Row count passed to every tiled region. Each digit strip is cut into one row of 10 tiles,
	 * and the AM/PM strip into one row of 3.
	 */
	private static int SPR_ROWS = 1;
	
	//Poolparticles
	public static int pref_particle_color = Color.rgb(255, 255, 255);
	/**
	 * Set to true by the preference handler and read by the per-frame update handler, which
	 * rebuilds all three firework systems with the current region and color and then clears it.
	 */
	public static boolean m_pref_particle_color =false;
	
	//mprefs
	private static SharedPreferences mPrefs;
	//shared pref file
	public final String SHARED_PREFS_NAME = "BeachWaterfallLiveWallpaper";
	

	
	 //atlas
	 private BitmapTextureAtlas atlas5;
	
	 /**
	  * Recreated whenever the particle type changes, at a size matching the chosen image: 32, 38
	  * or 51 pixels square.
	  */
	 private BitmapTextureAtlas atlas_firework;
	 
	 /**
	  * Each clock atlas holds one image at its origin. They stay allocated across clock preference
	  * changes: their sources are cleared and refilled rather than the atlases being replaced.
	  */
	 private BitmapTextureAtlas atlasBottom;
	 private BitmapTextureAtlas atlasClock;
	 private BitmapTextureAtlas atlasClockGlass;
	 private BitmapTextureAtlas atlasBatteryCircle;
	 private BitmapTextureAtlas atlasBatteryInfo;
	 private BitmapTextureAtlas atlasHour_MinuteInfo;
	 private BitmapTextureAtlas atlasSecondInfo;
	 private BitmapTextureAtlas atlasAM_PMInfo;
	 
	 //regions

	 ITextureRegion regionSky;
	 ITextureRegion regionStar;
	 private TiledTextureRegion region_heli;
	 ITextureRegion[] region_car_light = new ITextureRegion[3];
	 ITextureRegion region_firework;
	 ITextureRegion regionBottom;
	 ITextureRegion regionClock;
	 ITextureRegion regionClockGlass;
	 ITextureRegion regionBatteryCircle;
	 /**
	  * Ten-tile digit region shared by the battery level digits and the battery temperature
	  * digits.
	  */
	 private TiledTextureRegion regionBatteryInfo;
	 private TiledTextureRegion regionHour_MinuteInfo;
	 private TiledTextureRegion regionSecondInfo;
	 private TiledTextureRegion regionAM_PMInfo;
	 
	 //sprites
	 Sprite spriteSky;
	 AnimatedSprite sprite_heli;
	 Sprite[] sprite_car_light = new Sprite[3];
	
	 Sprite spriteBottom;
	 Sprite spriteClock;
	 Sprite spriteClockGlass;
	 Sprite spriteBatteryCircle;
	 /**
	  * Uses the same regionBatteryCircle texture as spriteBatteryCircle, but with a different
	  * rotation rule.
	  */
	 Sprite spriteBatteryTemperatureCircle;
	 
	 /**
	  * The array lengths set how many sprites each group creates: three in spriteBatteryInfo, one
	  * in spriteAM_PMInfo and two in each of the rest. Each sprite gets its array index, and each
	  * group gets its own trailing constant from 0 to 5 in createClock.
	  */
	 BatteryAnimation[] spriteBatteryInfo=new BatteryAnimation[3];
	 BatteryAnimation[] spriteBatteryTempInfo=new BatteryAnimation[2];
	 BatteryAnimation[] spriteHourInfo=new BatteryAnimation[2];
	 BatteryAnimation[] spriteMinuteInfo=new BatteryAnimation[2];
	 BatteryAnimation[] spriteSecondInfo=new BatteryAnimation[2];
	 BatteryAnimation[] spriteAM_PMInfo=new BatteryAnimation[1];
	 
	 String str1;
	 
	 //Huds
	 HUD mhud = new HUD();
	
	 
	 //touch
	 float mTouchX = 0;
	 /**
	  * Together with mTouchX, the last pointer position. Only the x value is read back, by the
	  * next MOVE event.
	  */
	 float mTouchY = 0;
	 
	 //prefs
	 int i = 1;
	 float mforeX;
	 float mforeY;
	 /**
	  * Background index; the initializer is overwritten from the "backPref" preference, whose
	  * default is "68". Values 0 to 80 map to bg1.jpg through bg81.jpg; any other value creates no
	  * region.
	  */
	 int mback=3;
	 /**
	  * 0 selects particle.png, 1 selects particle1.png, and any other value selects flare0.png.
	  */
	 int mParticleType=2;
	 /**
	  * Passed as the first argument to every ParticleFirework; nothing in this class changes it
	  * from 100.
	  */
	 int part_Q = 100;
	 /**
	  * Selects the bottom panel: 0 gives bottom1.png, 1 bottom3.png, 2 bottom4.png, 3 bottom5.png,
	  * and anything else bottom2.png.
	  */
	 int mClockType=1;

	 /**
	  * Initializers are overwritten in onCreateResources. That read uses a default of false for
	  * particles and true for the clock.
	  */
	 boolean partOnOff=true;
	 boolean clockOnOff=true;
	 boolean res=false;
	 /**
	  * Three particle systems sharing region_firework and pref_particle_color, created with the
	  * indices 1, 2 and 3.
	  */
	 ParticleFirework[] fireworks=new ParticleFirework[3];
	 Random rnd=new Random();

	 
	 //ClockandBattery
	 private Integer lastBatteryLevel = -1;
	 /**
	  * Created in onCreateResources, so it is null until then; onDestroy checks for null before
	  * unregistering.
	  */
	 BatteryInformation batteryInfo = null;
	 private boolean lastPowerConnectedState = false;
	 

	public LiveWallpaperService() {
	
	}

	/**
	 * The camera covers the whole display in pixels. SmoothCamera takes a maximum x velocity, a
	 * maximum y velocity and a maximum zoom change; the x velocity scales with width, so a
	 * 1080-pixel screen glides at about 225 pixels per second horizontally.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		/* Get screen width height. */
		getScreenWidthHeight();
		/* Create the camera. */
		mCamera = new SmoothCamera(0, 0, screenWidth, screenHeight,
				screenWidth * 0.2083f, 120f, 5f);
		// setCenterDirect jumps immediately instead of gliding, so the first frame starts
		// centered.
		mCamera.setCenterDirect(screenWidth / 2, screenHeight / 2);
		// Lets the camera follow surface size changes; onSurfaceChanged also sets the surface size
		// explicitly.
		mCamera.setResizeOnSurfaceSizeChanged(true);

		// Sprites attached to the HUD are drawn in screen space, so the clock stays fixed while
		// the camera scrolls over the background.
		mCamera.setHUD(mhud);
		mhud.setPosition(0f, 0f);
				

		// The arguments are fullscreen, fixed portrait orientation, a policy that stretches the
		// render to fill the surface, and the camera.
		final EngineOptions options = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				
				mCamera);
		

		// Dithering reduces banding when gradients in the background images are drawn at a lower
		// color depth.
		options.getRenderOptions().setDithering(true);
		return options;
	}

	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// Registering here means later edits to this preferences file call
		// onSharedPreferenceChanged. The file name is the SHARED_PREFS_NAME constant, opened in
		// private mode.
		mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		mPrefs.registerOnSharedPreferenceChangeListener(LiveWallpaperService.this);
		
		// The numeric choices are stored as strings, so Integer.parseInt throws
		// NumberFormatException if a stored value is not an integer. With the defaults, the
		// background is bg69.jpg, the particle is flare0.png and the panel is bottom1.png.
		mback = Integer.parseInt(mPrefs.getString("backPref","68"));
		partOnOff = mPrefs.getBoolean("partOnOffPref", false);
		mParticleType = Integer.parseInt(mPrefs.getString("ParticlePref","2"));
		clockOnOff = mPrefs.getBoolean("clockOnOffPref", true);
		mClockType = Integer.parseInt(mPrefs.getString("ClockTypePref","0"));
		
		
		// Runs the preference handler once with an empty key. The handler ignores the key and
		// compares every preference with the current fields.
		onSharedPreferenceChanged(mPrefs, "");
		// Builds and loads every atlas and region. This must finish before onCreateScene calls
		// LoadResources, which reads regionSky, region_firework and the clock regions.
		AtlasesLoad(false);
		
		// The shader program is registered with the engine's shader manager and given the screen
		// size. The update handler in onCreateScene later feeds it an offset each frame.
		this.getShaderProgramManager().loadShaderProgram(ShaderWavedDeformSquare.getInstance());
		ShaderWavedDeformSquare.getInstance().setup(mEngine, screenWidth, screenHeight);
		
		//clock
		 batteryInfo = new BatteryInformation();
		

		// Signals the engine that resource creation is complete; the engine then proceeds to scene
		// creation.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}


	/**
	 * Turns horizontal drags into camera moves; any other action type is only forwarded to the
	 * base class. A null event returns before the base class sees it.
	 */
	public void _onTouch(final MotionEvent pSceneTouchEvent) {
		if (pSceneTouchEvent == null)
			return;

		// A DOWN event only records the starting point, so the first MOVE measures from where the
		// finger landed.
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {

			mTouchX = pSceneTouchEvent.getX();
			mTouchY = pSceneTouchEvent.getY();
		}

		// Each MOVE measures its x delta from the previous event, not from the start of the drag,
		// because mTouchX is overwritten every time.
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {

			final float move = pSceneTouchEvent.getX();
			final float ypos = pSceneTouchEvent.getY();
			float dif = move - mTouchX;

			mTouchX = move;
			mTouchY = ypos;

			// The delta is scaled to screen widths times five. On a 1080-pixel screen, a 54-pixel
			// move left gives -0.05, which becomes 0.25 with flip set to true. A 10-pixel move
			// gives about 0.046, which smoothMoveSprites ignores.
			dif = dif / screenWidth;
			// The sign picks the direction and is dropped from the magnitude: a leftward finger
			// move sets flip, and smoothMoveSprites then shifts the camera right.
			if (dif < 0) {
				dif = -dif;
				dif *= 5f;
				smoothMoveSprites(true, dif);
			} else {
				dif *= 5f;
				smoothMoveSprites(false, dif);
			}

		}

		// Passes every non-null event on to the base class, after the camera handling above.
		super._onTouch(pSceneTouchEvent);
	}

	/**
	 * The factor only acts as a threshold: below 0.1, which needs a move of at least width/50
	 * pixels in one event, nothing happens. Otherwise the target center always shifts by the
	 * integer screenWidth/4, for example 270 pixels on a 1080-pixel screen. SmoothCamera then
	 * glides there at its maximum velocity, within the bounds set in LoadResources.
	 */
	void smoothMoveSprites(boolean flip, float factor) {

		if (factor < 0.1f)
			return;
		float x = mCamera.getCenterX();
		float y = mCamera.getCenterY();
		if (flip) {
			// Integer division: on a 1082-pixel screen the step is 270, not 270.5.
			x = x + screenWidth / 4;
		} else
			x = x - screenWidth / 4;

		mCamera.setCenter(x, y);
	}

	/**
	 * Reads the default display's full pixel size through the window manager; onSurfaceChanged may
	 * later replace these values with the actual surface size.
	 */
	void getScreenWidthHeight() {

		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);

		// The metrics are in physical pixels, and they become both the camera size and the sprite
		// layout basis.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	// ---------------------------------------------
	// Load Atlases
	// ---------------------------------------------
	void AtlasesLoad(boolean mUnload) {
		

		// A static setting on the factory, so every asset name below resolves under gfx/. It is
		// set even when the call only unloads.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// With mUnload true, every sprite is detached from its parent and dropped, then every
		// atlas is unloaded from the GPU, emptied and dropped, and the method returns. Each null
		// check lets the teardown run when only some objects exist, for example when the clock was
		// never built.
		if(mUnload){
		
		if(spriteSky!=null)
			{
			spriteSky.detachSelf();
			spriteSky = null;
			}
		
		if(sprite_heli!=null)
		{
			sprite_heli.detachSelf();
			sprite_heli = null;
		}
		
		for(int i=0;i<3;i++)
		{	
			if(sprite_car_light[i]!=null)
				{
				sprite_car_light[i].detachSelf();
				sprite_car_light[i] = null;
				}
			}
		// These loops count with the instance field i rather than a local, so the field is left at
		// the loop bound after each one.
		for( i=0;i<3;i++)
		{	
			if(fireworks[i]!=null)
				{
				fireworks[i].detachSelf();
				fireworks[i] = null;
				}
			}
		
		
		
		if(spriteBottom!=null)
		{
			spriteBottom.detachSelf();
			spriteBottom = null;
		}
		
		if(spriteClock!=null)
		{
			spriteClock.detachSelf();
			spriteClock = null;
		}
		
		if(spriteClockGlass!=null)
		{
			spriteClockGlass.detachSelf();
			spriteClockGlass = null;
		}
		
		if(spriteBatteryCircle!=null)
		{
			spriteBatteryCircle.detachSelf();
			spriteBatteryCircle = null;
		}
		if(spriteBatteryTemperatureCircle!=null)
		{
			spriteBatteryTemperatureCircle.detachSelf();
			spriteBatteryTemperatureCircle = null;
		}
		for( i=0;i<3;i++)
		{	
			if(spriteBatteryInfo[i]!=null)
				{
				spriteBatteryInfo[i].detachSelf();
				spriteBatteryInfo[i] = null;
				}
			}
		
		for( i=0;i<2;i++)
		{	
			if(spriteBatteryTempInfo[i]!=null)
				{
				spriteBatteryTempInfo[i].detachSelf();
				spriteBatteryTempInfo[i] = null;
				}
			}
		
		for( i=0;i<2;i++)
		{	
			if(spriteHourInfo[i]!=null)
				{
				spriteHourInfo[i].detachSelf();
				spriteHourInfo[i] = null;
				}
			}
		
		for( i=0;i<2;i++)
		{	
			if(spriteMinuteInfo[i]!=null)
				{
				spriteMinuteInfo[i].detachSelf();
				spriteMinuteInfo[i] = null;
				}
			}
		
		for( i=0;i<2;i++)
		{	
			if(spriteSecondInfo[i]!=null)
				{
				spriteSecondInfo[i].detachSelf();
				spriteSecondInfo[i] = null;
				}
			}
		
		for( i=0;i<1;i++)
		{	
			if(spriteAM_PMInfo[i]!=null)
				{
				spriteAM_PMInfo[i].detachSelf();
				spriteAM_PMInfo[i] = null;
				}
			}
		
		
		// unload frees the GPU texture, and clearing sources drops the bitmap sources. Setting the
		// field to null makes the creation path build a fresh atlas.
		if(atlas5!=null)
		{
		 atlas5.unload();
		 atlas5.clearTextureAtlasSources();
		 atlas5 = null;
		}
		
		if(atlas5!=null)
		{
		 atlas5.unload();
		 atlas5.clearTextureAtlasSources();
		 atlas5 = null;
		}
		
		if(atlas_firework!=null)
		{
		 atlas_firework.unload();
		 atlas_firework.clearTextureAtlasSources();
		 atlas_firework = null;
		}
		if(atlasBottom!=null)
		{
		 atlasBottom.unload();
		 atlasBottom.clearTextureAtlasSources();
		 atlasBottom = null;
		}
		if(atlasClock!=null)
		{
		 atlasClock.unload();
		 atlasClock.clearTextureAtlasSources();
		 atlasClock = null;
		}
		if(atlasClockGlass!=null)
		{
		 atlasClockGlass.unload();
		 atlasClockGlass.clearTextureAtlasSources();
		 atlasClockGlass = null;
		}
		if(atlasBatteryCircle!=null)
		{
		 atlasBatteryCircle.unload();
		 atlasBatteryCircle.clearTextureAtlasSources();
		 atlasBatteryCircle = null;
		}
		if(atlasBatteryInfo!=null)
		{
		 atlasBatteryInfo.unload();
		 atlasBatteryInfo.clearTextureAtlasSources();
		 atlasBatteryInfo = null;
		}
		if(atlasHour_MinuteInfo!=null)
		{
			atlasHour_MinuteInfo.unload();
			atlasHour_MinuteInfo.clearTextureAtlasSources();
			atlasHour_MinuteInfo = null;
		}
		if(atlasSecondInfo!=null)
		{
			atlasSecondInfo.unload();
			atlasSecondInfo.clearTextureAtlasSources();
			atlasSecondInfo = null;
		}
		if(atlasAM_PMInfo!=null)
		{
			atlasAM_PMInfo.unload();
			atlasAM_PMInfo.clearTextureAtlasSources();
			atlasAM_PMInfo = null;
		}
		
		// Ends the unload mode before any creation code runs.
		return;
		}
		
		// Each chosen background is placed at the atlas origin in this 720 by 1280 atlas with
		// bilinear filtering. The Sprite that uses it is stretched to the screen size anyway.
		atlas5 = new BitmapTextureAtlas(this.getTextureManager(), 720, 1280, TextureOptions.BILINEAR);
		
		//background
		if(mback==0)
		{
			// The chain maps index n to bg(n+1).jpg, for example 0 to bg1.jpg and the default 68
			// to bg69.jpg. An index outside 0 to 80 matches no branch, and regionSky keeps
			// whatever it held before.
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg1.jpg", 0, 0);
		}
		else if(mback==1)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg2.jpg", 0, 0);
		}
		else if(mback==2)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg3.jpg", 0, 0);
		}
		else if(mback==3)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg4.jpg", 0, 0);
		}
		else if(mback==4)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg5.jpg", 0, 0);
		}
		else if(mback==5)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg6.jpg", 0, 0);
		}
		else if(mback==6)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg7.jpg", 0, 0);
		}
		else if(mback==7)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg8.jpg", 0, 0);
		}
		else if(mback==8)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg9.jpg", 0, 0);
		}
		else if(mback==9)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg10.jpg", 0, 0);
		}
		else if(mback==10)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg11.jpg", 0, 0);
		}
		else if(mback==11)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg12.jpg", 0, 0);
		}
		else if(mback==12)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg13.jpg", 0, 0);
		}
		else if(mback==13)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg14.jpg", 0, 0);
		}
		else if(mback==14)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg15.jpg", 0, 0);
		}
		else if(mback==15)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg16.jpg", 0, 0);
		}
		else if(mback==16)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg17.jpg", 0, 0);
		}
		else if(mback==17)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg18.jpg", 0, 0);
		}
		else if(mback==18)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg19.jpg", 0, 0);
		}
		else if(mback==19)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg20.jpg", 0, 0);
		}
		else if(mback==20)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg21.jpg", 0, 0);
		}
		else if(mback==21)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg22.jpg", 0, 0);
		}
		else if(mback==22)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg23.jpg", 0, 0);
		}
		else if(mback==23)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg24.jpg", 0, 0);
		}
		else if(mback==24)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg25.jpg", 0, 0);
		}
		else if(mback==25)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg26.jpg", 0, 0);
		}
		else if(mback==26)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg27.jpg", 0, 0);
		}
		else if(mback==27)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg28.jpg", 0, 0);
		}
		else if(mback==28)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg29.jpg", 0, 0);
		}
		else if(mback==29)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg30.jpg", 0, 0);
		}
		else if(mback==30)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg31.jpg", 0, 0);
		}
		else if(mback==31)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg32.jpg", 0, 0);
		}
		else if(mback==32)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg33.jpg", 0, 0);
		}
		else if(mback==33)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg34.jpg", 0, 0);
		}
		else if(mback==34)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg35.jpg", 0, 0);
		}
		else if(mback==35)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg36.jpg", 0, 0);
		}
		else if(mback==36)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg37.jpg", 0, 0);
		}
		else if(mback==37)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg38.jpg", 0, 0);
		}
		else if(mback==38)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg39.jpg", 0, 0);
		}
		else if(mback==39)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg40.jpg", 0, 0);
		}
		else if(mback==40)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg41.jpg", 0, 0);
		}
		else if(mback==41)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg42.jpg", 0, 0);
		}
		else if(mback==42)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg43.jpg", 0, 0);
		}
		else if(mback==43)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg44.jpg", 0, 0);
		}
		else if(mback==44)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg45.jpg", 0, 0);
		}
		else if(mback==45)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg46.jpg", 0, 0);
		}
		else if(mback==46)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg47.jpg", 0, 0);
		}
		else if(mback==47)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg48.jpg", 0, 0);
		}
		else if(mback==48)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg49.jpg", 0, 0);
		}
		else if(mback==49)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg50.jpg", 0, 0);
		}
		else if(mback==50)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg51.jpg", 0, 0);
		}
		else if(mback==51)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg52.jpg", 0, 0);
		}
		else if(mback==52)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg53.jpg", 0, 0);
		}
		else if(mback==53)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg54.jpg", 0, 0);
		}
		else if(mback==54)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg55.jpg", 0, 0);
		}
		else if(mback==55)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg56.jpg", 0, 0);
		}
		else if(mback==56)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg57.jpg", 0, 0);
		}
		else if(mback==57)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg58.jpg", 0, 0);
		}
		else if(mback==58)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg59.jpg", 0, 0);
		}
		else if(mback==59)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg60.jpg", 0, 0);
		}
		else if(mback==60)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg61.jpg", 0, 0);
		}
		else if(mback==61)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg62.jpg", 0, 0);
		}
		else if(mback==62)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg63.jpg", 0, 0);
		}
		else if(mback==63)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg64.jpg", 0, 0);
		}
		else if(mback==64)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg65.jpg", 0, 0);
		}
		else if(mback==65)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg66.jpg", 0, 0);
		}
		else if(mback==66)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg67.jpg", 0, 0);
		}
		else if(mback==67)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg68.jpg", 0, 0);
		}
		else if(mback==68)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg69.jpg", 0, 0);
		}
		else if(mback==69)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg70.jpg", 0, 0);
		}
		else if(mback==70)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg71.jpg", 0, 0);
		}
		else if(mback==71)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg72.jpg", 0, 0);
		}
		else if(mback==72)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg73.jpg", 0, 0);
		}
		else if(mback==73)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg74.jpg", 0, 0);
		}
		else if(mback==74)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg75.jpg", 0, 0);
		}
		else if(mback==75)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg76.jpg", 0, 0);
		}
		else if(mback==76)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg77.jpg", 0, 0);
		}
		else if(mback==77)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg78.jpg", 0, 0);
		}
		else if(mback==78)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg79.jpg", 0, 0);
		}
		else if(mback==79)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg80.jpg", 0, 0);
		}

		
		else if(mback==80)
		{
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg81.jpg", 0, 0);
		}
		
	
		
			
		
		// Queues the atlas for upload through the texture manager so the region can be drawn.
		atlas5.load();

		//particle
		if(mParticleType == 0){
			// Each particle atlas is sized to its image. Premultiplied alpha pairs with the
			// additive blend that fireworks set later.
			atlas_firework = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, 
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			region_firework = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					atlas_firework, this, "particle.png", 0, 0);
		}
		else if(mParticleType == 1){
			atlas_firework = new BitmapTextureAtlas(this.getTextureManager(), 38, 38, 
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			region_firework = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					atlas_firework, this, "particle1.png", 0, 0);
		}
		else{
		atlas_firework = new BitmapTextureAtlas(this.getTextureManager(), 51, 51, 
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		region_firework = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlas_firework, this, "flare0.png", 0, 0);
		}
		
		// Loaded once here; a later change of particle type replaces this atlas in the preference
		// handler.
		atlas_firework.load();
		

		
		//bottombg
		
		
		atlasBottom = new BitmapTextureAtlas(this.getTextureManager(), 512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		//bottom
		
		if(mClockType == 0){
			// The panel images are not in numeric order: type 1 uses bottom3.png and any type
			// above 3 falls back to bottom2.png. The same mapping is repeated in the preference
			// handler, so both places must change together.
			regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					atlasBottom, this, "bottom1.png", 0, 0);
		}
		else if(mClockType == 1)
		{
			regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					atlasBottom, this, "bottom3.png", 0, 0);
		}
		else if(mClockType == 2)
		{
			regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					atlasBottom, this, "bottom4.png", 0, 0);
		}
		else if(mClockType == 3)
		{
			regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					atlasBottom, this, "bottom5.png", 0, 0);
		}
		else
		{
			regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					atlasBottom, this, "bottom2.png", 0, 0);
		}
		
		// Loaded even when the clock is turned off, so switching the clock on later only needs to
		// refill and reload the atlas.
		atlasBottom.load();
		
		// The clock face fills a 256 by 256 atlas at its origin.
		atlasClock = new BitmapTextureAtlas(this.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		//clock
		regionClock = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlasClock, this, "clock.png", 0, 0);
		
		atlasClock.load();
		
		// One 128 by 128 texture serves both the battery circle and the temperature circle.
		atlasBatteryCircle = new BitmapTextureAtlas(this.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		//BatteryCircle
		regionBatteryCircle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlasBatteryCircle, this, "battery_circle1.png", 0, 0);
		
		atlasBatteryCircle.load();
		
		// The image is cut into 10 equal tiles in one row. If it fills the 160 by 8 atlas, each
		// tile is 16 by 8 pixels.
		atlasBatteryInfo = new BitmapTextureAtlas(this.getTextureManager(), 160, 8,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		//BatteryInfo
		
		regionBatteryInfo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasBatteryInfo, getAssets(), "circle_digits.png", 0, 0, 10,
				SPR_ROWS);
		
		atlasBatteryInfo.load();
		
		
		// Ten tiles in one row, shared by hour and minute digits; a 320 by 32 image gives 32 by 32
		// tiles.
		atlasHour_MinuteInfo = new BitmapTextureAtlas(this.getTextureManager(), 320, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		//Hour_MinuteInfo
		
		regionHour_MinuteInfo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasHour_MinuteInfo, getAssets(), "hm_digits.png", 0, 0, 10,
				SPR_ROWS);
		
		atlasHour_MinuteInfo.load();
		
		// Ten tiles in one row; a 160 by 16 image gives 16 by 16 tiles.
		atlasSecondInfo = new BitmapTextureAtlas(this.getTextureManager(), 160, 16,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		//SecondInfo
		
		regionSecondInfo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasSecondInfo, getAssets(), "sec_digits.png", 0, 0, 10,
				SPR_ROWS);
		
		atlasSecondInfo.load();
		
		
		// Three tiles in one row; a 96 by 16 image gives 32 by 16 tiles.
		atlasAM_PMInfo = new BitmapTextureAtlas(this.getTextureManager(), 96, 16,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		//AM_PMInfo
		
		regionAM_PMInfo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasAM_PMInfo, getAssets(), "am_pm.png", 0, 0, 3,
				SPR_ROWS);
		
		atlasAM_PMInfo.load();
		
		// Same 512 by 256 size as the bottom panel, because the glass sprite covers the same
		// rectangle.
		atlasClockGlass = new BitmapTextureAtlas(this.getTextureManager(), 512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		//Clockglass
		
		regionClockGlass = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlasClockGlass, this, "glass.png", 0, 0);
		
		atlasClockGlass.load();
		

	}

	// ---------------------------------------------
	// Load Resources
	// ---------------------------------------------

	void LoadResources(boolean mUnload) {
		
		// With mUnload true, this detaches and drops the same sprite set as AtlasesLoad, but it
		// leaves every atlas and region loaded, so a later LoadResources(false) can rebuild the
		// sprites without reloading textures. onSurfaceChanged uses this pair to relayout for a
		// new size.
		if(mUnload){
			if(spriteSky!=null)
			{
				spriteSky.detachSelf();
				spriteSky = null;
			}
		
		if(sprite_heli!=null)
		{
			sprite_heli.detachSelf();
			sprite_heli = null;
		}
		
		for(int i=0;i<3;i++)
		{	
			if(sprite_car_light[i]!=null)
				{
				sprite_car_light[i].detachSelf();
				sprite_car_light[i] = null;
				}
			}
		
		for( i=0;i<3;i++)
		{	
			if(fireworks[i]!=null)
				{
				fireworks[i].detachSelf();
				fireworks[i] = null;
				}
			}
		
		
		
		if(spriteBottom!=null)
		{
			spriteBottom.detachSelf();
			spriteBottom = null;
		}
		
		if(spriteClock!=null)
		{
			spriteClock.detachSelf();
			spriteClock = null;
		}
		
		if(spriteClockGlass!=null)
		{
			spriteClockGlass.detachSelf();
			spriteClockGlass = null;
		}
		
		if(spriteBatteryCircle!=null)
		{
			spriteBatteryCircle.detachSelf();
			spriteBatteryCircle = null;
		}
		if(spriteBatteryTemperatureCircle!=null)
		{
			spriteBatteryTemperatureCircle.detachSelf();
			spriteBatteryTemperatureCircle = null;
		}
		for( i=0;i<3;i++)
		{	
			if(spriteBatteryInfo[i]!=null)
				{
				spriteBatteryInfo[i].detachSelf();
				spriteBatteryInfo[i] = null;
				}
			}
		
		for( i=0;i<2;i++)
		{	
			if(spriteBatteryTempInfo[i]!=null)
				{
				spriteBatteryTempInfo[i].detachSelf();
				spriteBatteryTempInfo[i] = null;
				}
			}
		for( i=0;i<2;i++)
		{	
			if(spriteHourInfo[i]!=null)
				{
				spriteHourInfo[i].detachSelf();
				spriteHourInfo[i] = null;
				}
			}
		for( i=0;i<2;i++)
		{	
			if(spriteMinuteInfo[i]!=null)
				{
				spriteMinuteInfo[i].detachSelf();
				spriteMinuteInfo[i] = null;
				}
			}
		for( i=0;i<2;i++)
		{	
			if(spriteSecondInfo[i]!=null)
				{
				spriteSecondInfo[i].detachSelf();
				spriteSecondInfo[i] = null;
				}
			}
		for( i=0;i<1;i++)
		{	
			if(spriteAM_PMInfo[i]!=null)
				{
				spriteAM_PMInfo[i].detachSelf();
				spriteAM_PMInfo[i] = null;
				}
			}
		// Matches the registration in the creation path, which is also gated on clockOnOff.
		if(clockOnOff)
			batteryInfo.unregisterBroadcastReceiver();
		// Skips the creation code below so that teardown never rebuilds anything.
		return;
		}
		
		
		
		
		
			// Any exception from registering the battery receiver is discarded, and the scene
			// build goes on, including the clock.
			if(clockOnOff){
				try{
					batteryInfo.registerBroadcastReceiver(this);	
				}catch(Exception e){
				}
				}
		
		
		// Resets the shader offset before the update handler recomputes it from the camera center
		// on the next frame.
		ShaderWavedDeformSquare.getInstance().setOffset(0.0f);
		
		 
		// A black clear color shows wherever no sprite covers the screen.
		mScene.setBackground(new Background(0f, 0f, 0f));
		
		
		 // The sky is stretched to the screen size whatever its texture size. From here on
		 // spriteSky.getWidth() equals screenWidth, and the clock and particle layout depend on
		 // that.
		 spriteSky = new Sprite(0, 0, screenWidth, screenHeight, regionSky,this.getVertexBufferObjectManager());
		 // Lowest z index; fireworks use 20, and sortChildren at the end applies the order.
		 spriteSky.setZIndex(0);
		 mScene.attachChild(spriteSky);
		 
		 // setBounds takes minimum x, minimum y, maximum x and maximum y. Here x spans the sky
		 // width and both y limits are screenHeight/2.
		 mCamera.setBoundsEnabled(true);
		 mCamera.setBounds(0, screenHeight/2, spriteSky.getWidth(), screenHeight/2);
		 
		
				 // Fireworks are created only when particles are on. Each is given the particle
				 // count, a zero x, the sky width, the screen height, the current region and
				 // color, and an index from 1 to 3.
				 if(partOnOff)
				 {
					 for( i=0;i<3;i++)
						{
						 fireworks[i]=new ParticleFirework(part_Q, 0,spriteSky.getWidth(), screenHeight,region_firework,
								 	this.getVertexBufferObjectManager(), pref_particle_color, i+1);
						 // Source-alpha with GL_ONE blending is additive, so overlapping particles
						 // brighten instead of covering each other.
						 fireworks[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
						 fireworks[i].setZIndex(20);
						 mScene.attachChild(fireworks[i]);
						}
					}


		 // createClock reads spriteSky's width, so it must run after the sky sprite exists.
		 if(clockOnOff){
		
			 createClock();
		 }
			
		// Reorders the scene's children by z index; otherwise they draw in attach order.
		mScene.sortChildren();
		
	}
	/**
	 * Builds the dashboard on the HUD from W, the sky width, which equals the screen width. The
	 * panel is W by W/2 at the top left, and the clock face is a W/2 square centered horizontally;
	 * every other sprite is placed by fractions of these two. With W = 1080, the panel is 1080 by
	 * 540 at (0,0) and the clock is 540 by 540 at (270,0). spriteBottom and spriteClock must be
	 * created first.
	 */
	private void createClock() {
		// BOTTOM
		 spriteBottom = new Sprite(screenWidth / 2 - spriteSky.getWidth() / 2, 0,
				 spriteSky.getWidth(),spriteSky.getWidth()/2,
				 regionBottom,
				 this.getVertexBufferObjectManager());
		 // Half transparent, like the clock face and both circles, so the background shows
		 // through.
		 spriteBottom.setAlpha(0.5f);
		 spriteBottom.setZIndex(60);
		 mhud.attachChild(spriteBottom);
		 
		//CLOCK
		 spriteClock = new Sprite(screenWidth / 2 - spriteSky.getWidth() / 4, 0,
				 spriteSky.getWidth() /2,spriteSky.getWidth()/2,
				 regionClock,
				 this.getVertexBufferObjectManager());
		 spriteClock.setAlpha(0.5f);
		 spriteClock.setZIndex(61);
		 mhud.attachChild(spriteClock);
		 
		
		 // With W = 1080, this circle sits at x = 0 + 1080 × 0.6558 ≈ 708 and y = 540 × 0.4135 ≈
		 // 223, and is 270 pixels square. The anonymous subclass recomputes its rotation on every
		 // update.
		 spriteBatteryCircle = new Sprite(spriteBottom.getX()+spriteBottom.getWidth()*0.6558f, spriteBottom.getHeight()*0.4135f,
				 spriteSky.getWidth() /4,spriteSky.getWidth()/4,
				 regionBatteryCircle,
				 this.getVertexBufferObjectManager()){
			
			
			float rotation = 0;
			
			
			
			 @Override
			    protected void onManagedUpdate(float pSecondsElapsed) {
				
					// The rotation falls 1.8 degrees per level step from 180 and is clamped to the
					// range 20 to 160. A level of 50 gives 90. A level of 100 gives 0, which
					// clamps to 20. A level of 0 gives 180, which clamps to 160.
					rotation = 180-(batteryInfo.getLastBatteryLevel()*1.8f) ;
					
					if(rotation >= 160)
						rotation = 160;
					else if(rotation <= 20)
						rotation = 20;
					
					setRotation(rotation);
				
			        // Calling super keeps the base sprite's update behaviour after the rotation is
			        // set.
			        super.onManagedUpdate(pSecondsElapsed);
			    }
			};
			
			
		 spriteBatteryCircle.setAlpha(0.5f);
		 spriteBatteryCircle.setZIndex(62);
		 mhud.attachChild(spriteBatteryCircle);
		 
		
		 // With W = 1080, each of the three sprites is 33.75 by 16.875 at x = 756 and y = 540 ×
		 // 0.8166 ≈ 441. All three get the same position and size and differ only in the index i
		 // passed in; group constant 0.
		 for (int i = 0; i < 3; i++) {
			 spriteBatteryInfo[i] = new BatteryAnimation(spriteBottom.getX()+spriteBottom.getWidth()*0.7f, spriteClock.getY()+spriteBottom.getHeight()*0.8166f, 	
					 spriteClock.getWidth()*(1/16f)	,	spriteClock.getWidth()*(1/16f)/2			,
					 regionBatteryInfo,
					 this.getVertexBufferObjectManager(),batteryInfo,i,
					 mhud,mEngine,0);
			 spriteBatteryInfo[i].setZIndex(63);
			 mhud.attachChild(spriteBatteryInfo[i]);
			 // Starts the tiled sprite's animation with a frame duration of 10.
			 spriteBatteryInfo[i].animate(10);
			}
		 
		 // Placed at 0.09 of the panel width, about x = 97 when W = 1080, with the same y and size
		 // as the battery circle.
		 spriteBatteryTemperatureCircle = new Sprite(spriteBottom.getX()+spriteBottom.getWidth()*.09f, spriteBottom.getHeight()*0.4135f,
				 spriteSky.getWidth() /4,spriteSky.getWidth()/4,
				 regionBatteryCircle,
				 this.getVertexBufferObjectManager()){
			
			
			float rotation = 0;
			
			
			
			 @Override
			    protected void onManagedUpdate(float pSecondsElapsed) {
				
					// The temperature is divided by 10, then turned 1.8 degrees per unit past 180
					// and clamped to 200 to 340. A reading of 300 gives 180 + 30 × 1.8 = 234. A
					// reading of 0 clamps to 200, and 900 gives 342, which clamps to 340.
					rotation = 180+(batteryInfo.getLastBatteryTemprature()/10)*1.8f;
					
					if(rotation >= 340)
						rotation = 340;
					else if(rotation <= 200)
						rotation = 200;
					
					setRotation(rotation);
				
			        super.onManagedUpdate(pSecondsElapsed);
			    }
			};
		 spriteBatteryTemperatureCircle.setAlpha(0.5f);
		 // Gets the same z index as the battery circle.
		 spriteBatteryTemperatureCircle.setZIndex(62);
		
		 mhud.attachChild(spriteBatteryTemperatureCircle);
		
		 
		 
		 // Two sprites at 0.24 of the panel width, about x = 259 when W = 1080, with the same y
		 // and size as the battery digits; group constant 1.
		 for (int i = 0; i < 2; i++) {
			 spriteBatteryTempInfo[i] = new BatteryAnimation(spriteBottom.getX()+spriteBottom.getWidth()*0.24f, spriteClock.getY()+spriteBottom.getHeight()*0.8166f, 	
					 spriteClock.getWidth()*(1/16f)	,	spriteClock.getWidth()*(1/16f)/2			,
					 regionBatteryInfo,
					 this.getVertexBufferObjectManager(),batteryInfo,i,
					 mhud,mEngine,1);
			 spriteBatteryTempInfo[i].setZIndex(63);
			 mhud.attachChild(spriteBatteryTempInfo[i]);
			 spriteBatteryTempInfo[i].animate(10);
			}
		 
		 // With the clock at x = 270 and 540 wide, these sit at x ≈ 270 + 126.5 = 396.5 and y ≈
		 // 214, each 67.5 pixels square; group constant 2.
		 for (int i = 0; i < 2; i++) {
			 spriteHourInfo[i] = new BatteryAnimation(spriteClock.getX()+spriteClock.getWidth()*0.2343f, spriteClock.getY()+spriteClock.getHeight()*0.39625f, 	
					 spriteClock.getWidth()*0.125f	,	spriteClock.getWidth()*0.125f			,
					 regionHour_MinuteInfo,
					 this.getVertexBufferObjectManager(),batteryInfo,i,
					 mhud,mEngine,2);
			 spriteHourInfo[i].setZIndex(63);
			 mhud.attachChild(spriteHourInfo[i]);
			 spriteHourInfo[i].animate(10);
			}
		 // Same row and size as the hours, further right at x ≈ 270 + 285.2 = 555.2 when W = 1080;
		 // group constant 3. They use the same tile region as the hours.
		 for (int i = 0; i < 2; i++) {
			 spriteMinuteInfo[i] = new BatteryAnimation(spriteClock.getX()+spriteClock.getWidth()*0.5281f, spriteClock.getY()+spriteClock.getHeight()*0.39625f, 	
					 spriteClock.getWidth()*0.125f	,	spriteClock.getWidth()*0.125f			,
					 regionHour_MinuteInfo,
					 this.getVertexBufferObjectManager(),batteryInfo,i,
					 mhud,mEngine,3);
			 spriteMinuteInfo[i].setZIndex(63);
			 mhud.attachChild(spriteMinuteInfo[i]);
			 spriteMinuteInfo[i].animate(10);
			}
		 // Half the size of the hour digits, 33.75 pixels when W = 1080, at x = 513 and y ≈ 289,
		 // below the hour and minute row; group constant 4.
		 for (int i = 0; i < 2; i++) {
			 spriteSecondInfo[i] = new BatteryAnimation(spriteClock.getX()+spriteClock.getWidth()*0.45f, spriteClock.getY()+spriteClock.getHeight()*0.5351f, 	
					 spriteClock.getWidth()*0.0625f	,	spriteClock.getWidth()*0.0625f			,
					 regionSecondInfo,
					 this.getVertexBufferObjectManager(),batteryInfo,i,
					 mhud,mEngine,4);
			 spriteSecondInfo[i].setZIndex(63);
			 mhud.attachChild(spriteSecondInfo[i]);
			 spriteSecondInfo[i].animate(10);
			}
		 // A single sprite, twice as wide as it is high (67.5 by 33.75 when W = 1080), at x ≈
		 // 507.6 and y ≈ 178.2, above the hour row; group constant 5.
		 for (int i = 0; i < 1; i++) {
			 spriteAM_PMInfo[i] = new BatteryAnimation(spriteClock.getX()+spriteClock.getWidth()*0.44f, spriteClock.getY()+spriteClock.getHeight()*0.33f, 	
					 spriteClock.getWidth()*0.125f	,	spriteClock.getWidth()*0.0625f			,
					 regionAM_PMInfo,
					 this.getVertexBufferObjectManager(),batteryInfo,i,
					 mhud,mEngine,5);
			 spriteAM_PMInfo[i].setZIndex(63);
			 mhud.attachChild(spriteAM_PMInfo[i]);
			 spriteAM_PMInfo[i].animate(10);
			}
		 
		 //CLOCKGLASS
		 spriteClockGlass = new Sprite(screenWidth / 2 - spriteSky.getWidth() / 2, 0,
				 spriteSky.getWidth() ,spriteSky.getWidth()/2,
				 regionClockGlass,
				 this.getVertexBufferObjectManager());
		 // It covers the panel rectangle at full opacity with the highest z index, 64, so it sits
		 // over every other dashboard sprite.
		 spriteClockGlass.setZIndex(64);
		 mhud.attachChild(spriteClockGlass);
		 
	}
	
	/**
	 * Registers the per-frame handler, then creates and fills the scene. The handler is an
	 * FPSLogger only in type: onUpdate and reset are overridden without calling super.
	 */
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		
		mEngine.registerUpdateHandler(new FPSLogger() {

			public void onUpdate(float pSecondsElapsed) {
				// Skips the shader update until the sky sprite exists, because its width is the
				// divisor.
				if(spriteSky!=null){
					// The offset is updated only while the surface is taller than wide. The
					// formula is (screenWidth − centerX/2) / skyWidth: with a width of 1080 and
					// the center at 540 it gives 0.75, and with the center at 810 it gives 0.625.
					if(screenWidth<screenHeight){
						ShaderWavedDeformSquare.getInstance().setOffset((screenWidth - mCamera.getCenterX()/2)/spriteSky.getWidth());
					}
				}
			
				
				
				 // Rebuilding happens on the update thread, after the preference handler has set
				 // this flag and swapped the region or color. Every firework is detached, and it
				 // is recreated only if particles are on, so switching particles off just removes
				 // them.
				 if(m_pref_particle_color)
					 {
					 for(int i=0;i<3;i++)
						{	
							if(fireworks[i]!=null)
								{
								fireworks[i].detachSelf();
								fireworks[i] = null;
								}
							if(partOnOff)
							{
								fireworks[i]=new ParticleFirework(part_Q, 0,spriteSky.getWidth(), screenHeight,region_firework,
									 	getVertexBufferObjectManager(), pref_particle_color, 1+i);
							fireworks[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
							fireworks[i].setZIndex(20);
							mScene.attachChild(fireworks[i]);
							}
							
							}

					 mScene.sortChildren();
					 // Clearing the flag makes the rebuild happen once per request rather than
					 // every frame.
					 m_pref_particle_color = false;
					 }
				
				
				 // Sorts the scene by z index every frame, whether or not anything changed.
				 mScene.sortChildren();
				
				
				
			}

			@Override
			public void reset() {
			}
		});
		
		
		// LoadResources attaches sprites to mScene, so the scene must exist before the call.
		this.mScene = new Scene();
	
			// Builds the scene contents from the atlases loaded in onCreateResources.
			LoadResources(false);
			
			
		
		// Hands the built scene to the engine, which then calls onPopulateScene.
		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}

	/**
	 * Keeps the layout in step with the GL surface size. When the size changes, every sprite is
	 * torn down and rebuilt with the new dimensions; the loaded textures are kept. The camera is
	 * then resized and recentred on every call.
	 */
	@Override
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
		// Writes the system auto-rotate setting to off on every surface change. Settings.System
		// writes need the WRITE_SETTINGS permission; without it the platform throws a
		// SecurityException.
		setAutoOrientationEnabled(getContentResolver(), false);
		
		// A rebuild happens only when the size differs, for example going from 1080 by 1920 to
		// 1920 by 1080. The same size, as on the first call after display metrics were read, only
		// resets the camera.
		if(screenWidth != pWidth || screenHeight != pHeight){

			screenWidth = pWidth;
			screenHeight = pHeight;

			// Teardown also unregisters the battery receiver when the clock is on, and the rebuild
			// registers it again, so the two stay balanced.
			LoadResources(true);
			
			LoadResources(false);
			
		}
		// Resizes the camera to the surface and recenters it, which undoes any drag offset.
		this.mCamera.setSurfaceSize(0, 0, pWidth, pHeight);
		mCamera.setCenter(screenWidth/2, screenHeight/2);
		mhud.setPosition(0f, 0f);
		// Passes the change on to the base class after the local relayout.
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
		
	}

	@Override
	public void onDestroy() {
		// Skips the unregister if the clock is off or resources were never created.
		if(clockOnOff && batteryInfo != null)
			batteryInfo.unregisterBroadcastReceiver();
		super.onDestroy();
	}
	
	
	
	

	/**
	 * Nothing is added here: onCreateScene and LoadResources already fill the scene.
	 */
	public void onPopulateScene(
			org.andengine.entity.scene.Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	/**
	 * Ignores the key and rereads all five preferences, comparing each with the current field. It
	 * runs under the engine lock so textures and sprites are not swapped mid-frame. The finally
	 * block releases the lock even when a stored value fails to parse.
	 */
	@Override
	public void onSharedPreferenceChanged(
			android.content.SharedPreferences sharedPreferences, String key) {
		
		mEngine.getEngineLock().lock();
		try {
		int newBackground = Integer.parseInt(sharedPreferences.getString("backPref","68"));
		boolean newPartON_OFF = sharedPreferences.getBoolean("partOnOffPref", false);
		int newParticleType = Integer.parseInt(sharedPreferences.getString("ParticlePref","2"));
		boolean newClock = sharedPreferences.getBoolean("clockOnOffPref", true);
		int newClockType = Integer.parseInt(sharedPreferences.getString("ClockTypePref","0"));
		
		// A new background reuses atlas5: its sources are cleared and the new image is added at
		// the origin. spriteSky is not rebuilt here; it keeps the region it was created with,
		// which refers to the same atlas5 texture.
		if(mback != newBackground){
			mback = newBackground;
			
			if(mback==0)
		{
			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg1.jpg", 0, 0);
			
			atlas5.load();
		}
		else if(mback==1)
		{
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg2.jpg", 0, 0);
			atlas5.load();
			
		}
		else if(mback==2)
		{
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg3.jpg", 0, 0);
			atlas5.load();
		}
		else if(mback==3)
		{
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg4.jpg", 0, 0);
			atlas5.load();
			
		}
		else if(mback==4)
		{
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg5.jpg", 0, 0);
			atlas5.load();

			
		}
		else if(mback==5)
		{
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg6.jpg", 0, 0);
			atlas5.load();
		}
		else if(mback==6)
		{
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg7.jpg", 0, 0);
			atlas5.load();
			
		}
		else if(mback==7)
		{
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg8.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==8)
		{

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg9.jpg", 0, 0);
			atlas5.load();
			
		}
		else if(mback==9)
		{
			
			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg10.jpg", 0, 0);
			atlas5.load();
			
		}
		else if(mback==10)
		{
			
			
			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg11.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==11)
		{
			
			
			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg12.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==12)
		{
			
			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg13.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==13)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg14.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==14)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg15.jpg", 0, 0);
			atlas5.load();
			
		}
		else if(mback==15)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg16.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==16)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg17.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==17)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg18.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==18)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg19.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==19)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg20.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==20)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg21.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==21)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg22.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==22)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg23.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==23)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg24.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==24)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg25.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==25)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg26.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==26)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg27.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==27)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg28.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==28)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg29.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==29)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg30.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==30)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg31.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==31)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg32.jpg", 0, 0);
			atlas5.load();
			
			
		}
		else if(mback==32)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg33.jpg", 0, 0);
			 atlas5.load();
			 
		}
		else if(mback==33)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg34.jpg", 0, 0);
			 atlas5.load();
			 
		}
		else if(mback==34)
		{

			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg35.jpg", 0, 0);
		}
		else if(mback==35)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg36.jpg", 0, 0);
			 
			 
		}
		else if(mback==36)
		{
			


			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg37.jpg", 0, 0);
		
		}
		else if(mback==37)
		{
			


			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg38.jpg", 0, 0);
		
		}
		else if(mback==38)
		{
			

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg39.jpg", 0, 0);
		
		}
		else if(mback==39)
		{
			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg40.jpg", 0, 0);
		
		}
		else if(mback==40)
		{
			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg41.jpg", 0, 0);
		
		}
		else if(mback==41)
		{
				
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg42.jpg", 0, 0);
		
		}
		else if(mback==42)
		{

			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg43.jpg", 0, 0);
		
		}
		else if(mback==43)
		{
	
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg44.jpg", 0, 0);
		
		}
		else if(mback==44)
		{

			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg45.jpg", 0, 0);
		
		}
		else if(mback==45)
		{
	
			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg46.jpg", 0, 0);
		
		}
		else if(mback==46)
		{
			
			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg47.jpg", 0, 0);
		
		}
		else if(mback==47)
		{
			
			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg48.jpg", 0, 0);
		
		}
		else if(mback==48)
		{
			

			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg49.jpg", 0, 0);
		
		}
		else if(mback==49)
		{
			

			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg50.jpg", 0, 0);
		
		}
		else if(mback==50)
		{
			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg51.jpg", 0, 0);
		
		}
		else if(mback==51)
		{
			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg52.jpg", 0, 0);
		
		}
		else if(mback==52)
		{
			

			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg53.jpg", 0, 0);
		
		}
		else if(mback==53)
		{
			


			
			if(atlas5!=null){
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg54.jpg", 0, 0);
		
		}
		else if(mback==54)
		{
			
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg55.jpg", 0, 0);
		
		}
		else if(mback==55)
		{
			

if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg56.jpg", 0, 0);
		
		}
		else if(mback==56)
		{

if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg57.jpg", 0, 0);
		
		}
		else if(mback==57)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg58.jpg", 0, 0);
		
		}
		else if(mback==58)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg59.jpg", 0, 0);
		
		}
		else if(mback==59)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg60.jpg", 0, 0);
		
		}
		else if(mback==60)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg61.jpg", 0, 0);
		
		}
		else if(mback==61)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg62.jpg", 0, 0);
		
		}
		else if(mback==62)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg63.jpg", 0, 0);
		
		}
		else if(mback==63)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg64.jpg", 0, 0);
		
		}
		else if(mback==64)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg65.jpg", 0, 0);
		
		}
		else if(mback==65)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg66.jpg", 0, 0);
		
		}
		else if(mback==66)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg67.jpg", 0, 0);

		}
		else if(mback==67)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg68.jpg", 0, 0);
		
		}
		else if(mback==68)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg69.jpg", 0, 0);
		
		}
		else if(mback==69)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg70.jpg", 0, 0);
		
		}
		else if(mback==70)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg71.jpg", 0, 0);
		
		}
		else if(mback==71)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg72.jpg", 0, 0);
		
		}
		else if(mback==72)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg73.jpg", 0, 0);
		
		}
		else if(mback==73)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg74.jpg", 0, 0);
		
		}
		else if(mback==74)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg75.jpg", 0, 0);
		
		}
		else if(mback==75)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg76.jpg", 0, 0);
		
		}
		else if(mback==76)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg77.jpg", 0, 0);
		
		}
		else if(mback==77)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg78.jpg", 0, 0);
		
		}
		else if(mback==78)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg79.jpg", 0, 0);
		
		}
		else if(mback==79)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
			
			 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg80.jpg", 0, 0);
		
		}
		
		
		else if(mback==80)
		{
if(atlas5!=null){
				
				atlas5.clearTextureAtlasSources();
				}
		 regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "bg81.jpg", 0, 0);
	
		}
			
		
		}
		
		
// Compares the old clockOnOff with the new value before the field is updated below, so the
// receiver is registered or unregistered only on a real toggle. Exceptions are discarded.
if(clockOnOff != newClock)
		{
			
			try{
			if(newClock)
					batteryInfo.registerBroadcastReceiver(this);
				else
					batteryInfo.unregisterBroadcastReceiver();
				}catch(Exception e){
				
				}
			
					
		
		}
	
		// A change of clock type or of the clock switch rebuilds the whole dashboard. All its
		// sprites are detached and the eight clock atlases are emptied but kept allocated. When
		// the clock is on, the atlases are refilled and createClock runs again; when it is off,
		// the dashboard stays removed.
		if(mClockType != newClockType || clockOnOff != newClock){
		
			mClockType = newClockType;
			// clockOnOff is updated only inside this block, and only after the receiver check
			// above has compared against the old value.
			clockOnOff = newClock;
			
			
			if(spriteBottom!=null)
			{
				spriteBottom.detachSelf();
				spriteBottom = null;
			}
			
			if(spriteClock!=null)
			{
				spriteClock.detachSelf();
				spriteClock = null;
			}
			
			if(spriteClockGlass!=null)
			{
				spriteClockGlass.detachSelf();
				spriteClockGlass = null;
			}
			
			if(spriteBatteryCircle!=null)
			{
				spriteBatteryCircle.detachSelf();
				spriteBatteryCircle = null;
			}
			
			if(spriteBatteryTemperatureCircle!=null)
			{
				spriteBatteryTemperatureCircle.detachSelf();
				spriteBatteryTemperatureCircle = null;
			}
			
			for(int i=0;i<3;i++)
			{	
				if(spriteBatteryInfo[i]!=null)
					{
					spriteBatteryInfo[i].detachSelf();
					spriteBatteryInfo[i] = null;
					}
				}
			for(int i=0;i<2;i++)
			{	
				if(spriteBatteryTempInfo[i]!=null)
					{
					spriteBatteryTempInfo[i].detachSelf();
					spriteBatteryTempInfo[i] = null;
					}
				}
			for(int i=0;i<2;i++)
			{	
				if(spriteHourInfo[i]!=null)
					{
					spriteHourInfo[i].detachSelf();
					spriteHourInfo[i] = null;
					}
				}
			for(int i=0;i<2;i++)
			{	
				if(spriteMinuteInfo[i]!=null)
					{
					spriteMinuteInfo[i].detachSelf();
					spriteMinuteInfo[i] = null;
					}
				}
			for(int i=0;i<2;i++)
			{	
				if(spriteSecondInfo[i]!=null)
					{
					spriteSecondInfo[i].detachSelf();
					spriteSecondInfo[i] = null;
					}
				}
			for(int i=0;i<1;i++)
			{	
				if(spriteAM_PMInfo[i]!=null)
					{
					spriteAM_PMInfo[i].detachSelf();
					spriteAM_PMInfo[i] = null;
					}
				}
			
			// Only the sources are cleared here, not the atlases, so the same atlas objects are
			// refilled below and keep their sizes from AtlasesLoad.
			if(atlasBottom!=null)
			{
				atlasBottom.clearTextureAtlasSources();
			}
			if(atlasClock!=null)
			{
				atlasClock.clearTextureAtlasSources();
			}
			if(atlasClockGlass!=null)
			{
				atlasClockGlass.clearTextureAtlasSources();
			}
			if(atlasBatteryCircle!=null)
			{
				atlasBatteryCircle.clearTextureAtlasSources();
			}
		
			if(atlasBatteryInfo!=null)
			{
				atlasBatteryInfo.clearTextureAtlasSources();
			}
			if(atlasHour_MinuteInfo!=null)
			{
				atlasHour_MinuteInfo.clearTextureAtlasSources();
			}
			if(atlasSecondInfo!=null)
			{
				atlasSecondInfo.clearTextureAtlasSources();
			}
			if(atlasAM_PMInfo!=null)
			{
				atlasAM_PMInfo.clearTextureAtlasSources();
			}
			// Every image except the bottom panel is the same as in AtlasesLoad; only the panel
			// depends on mClockType, through the same mapping.
			if(clockOnOff)
			{
			if(mClockType == 0){
				regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						atlasBottom, this, "bottom1.png", 0, 0);
			}
			else if(mClockType ==1 )
			{
				regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						atlasBottom, this, "bottom3.png", 0, 0);
			}
			else if(mClockType ==2 )
			{
				regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						atlasBottom, this, "bottom4.png", 0, 0);
			}
			else if(mClockType ==3 )
			{
				regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						atlasBottom, this, "bottom5.png", 0, 0);
			}
			else
			{
				regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						atlasBottom, this, "bottom2.png", 0, 0);
			}
			
			
			atlasBottom.load();
			
			//clock
			regionClock = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					atlasClock, this, "clock.png", 0, 0);
			atlasClock.load();
			
			//BatteryCircle
			regionBatteryCircle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					atlasBatteryCircle, this, "battery_circle1.png", 0, 0);
			atlasBatteryCircle.load();
			
			//BatteryInfo
			
			regionBatteryInfo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasBatteryInfo, getAssets(), "circle_digits.png", 0, 0, 10,
					SPR_ROWS);
			
			atlasBatteryInfo.load();
			
			//Hour_MinuteInfo
			
			regionHour_MinuteInfo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasHour_MinuteInfo, getAssets(), "hm_digits.png", 0, 0, 10,
					SPR_ROWS);
			
			atlasHour_MinuteInfo.load();
			//SecondInfo
			
			regionSecondInfo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasSecondInfo, getAssets(), "sec_digits.png", 0, 0, 10,
					SPR_ROWS);
			
			atlasSecondInfo.load();
			
			//AM_PMInfo
			
			regionAM_PMInfo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasAM_PMInfo, getAssets(), "am_pm.png", 0, 0, 3,
					SPR_ROWS);
			
			atlasAM_PMInfo.load();
			
			//Clockglass
			regionClockGlass = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					atlasClockGlass, this, "glass.png", 0, 0);
			
			atlasClockGlass.load();
		
			// Recreates the dashboard sprites from the refilled regions. It reads spriteSky, so a
			// sky sprite must already exist.
			createClock();
			}
			
			
		}
		

		// Only records the new value and sets the flag; the update handler creates or removes the
		// fireworks on the next frame.
		if(partOnOff != newPartON_OFF)
		{
					partOnOff = newPartON_OFF;
					m_pref_particle_color=true;
			}
		
		// A new particle type replaces the whole particle atlas, because each image needs a
		// different atlas size. Existing fireworks keep the old region until the flag set below
		// makes the update handler rebuild them.
		if(mParticleType != newParticleType){
					
					mParticleType = newParticleType;
					
					if(atlas_firework!=null)
					{
					 atlas_firework.unload();
					 atlas_firework.clearTextureAtlasSources();
					 atlas_firework = null;
					}
					
					//particle
					if(mParticleType == 0){
						atlas_firework = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, 
								TextureOptions.BILINEAR_PREMULTIPLYALPHA);
						region_firework = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
								atlas_firework, this, "particle.png", 0, 0);
					}
					else if(mParticleType == 1){
						atlas_firework = new BitmapTextureAtlas(this.getTextureManager(), 38, 38, 
								TextureOptions.BILINEAR_PREMULTIPLYALPHA);
						region_firework = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
								atlas_firework, this, "particle1.png", 0, 0);
					}
					else{
					atlas_firework = new BitmapTextureAtlas(this.getTextureManager(), 51, 51, 
							TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					
					region_firework = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
							atlas_firework, this, "flare0.png", 0, 0);
					}
					
					atlas_firework.load();
					m_pref_particle_color=true;
				
		}
	
		} finally {
			// Releases the lock taken at the start of the handler, on every exit path.
			mEngine.getEngineLock().unlock();
		}
		
	}
	
	
	/**
	 * Accuracy changes are ignored.
	 */
	@Override
	public void onOrientationAccuracyChanged(
			org.andengine.input.sensor.orientation.OrientationData pOrientationData) {
		
	}
	@Override
	public void onOrientationChanged(
			org.andengine.input.sensor.orientation.OrientationData pOrientationData) {
		
		// Rotates the camera opposite to the device yaw, so the view turns against the device's
		// heading.
		mCamera.setRotation(-pOrientationData.getYaw());
	}

	
	
	/**
	 * Writes 1 or 0 to the system auto-rotate setting; onSurfaceChanged always passes false.
	 */
	public void setAutoOrientationEnabled(final ContentResolver pResolver,final boolean pEnabled) {
		android.provider.Settings.System.putInt(pResolver, android.provider.Settings.System.ACCELEROMETER_ROTATION, pEnabled ? 1 : 0);
	}
}

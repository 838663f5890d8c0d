// Stand-in for AndEngine's live-wallpaper extension: builds the engine when the service is created; the
// wallpaper engine, once created, runs the game's steps and sets the scene, hands surface changes and touches
// to the service, and while visible updates the engine once a frame on the main looper. Nothing is drawn.
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	private static final int FRAMES_PER_SECOND = 30;

	protected LimitedFPSEngine mEngine;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ShaderProgramManager mShaderProgramManager = new ShaderProgramManager();

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = new LimitedFPSEngine(this.onCreateEngineOptions(), FRAMES_PER_SECOND);
	}

	public LimitedFPSEngine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public ShaderProgramManager getShaderProgramManager() {
		return this.mShaderProgramManager;
	}

	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	}

	/** Touches reach the scene here; the scenes of the stand-in take none. */
	public void _onTouch(final MotionEvent pSceneTouchEvent) {
	}

	@Override
	public Engine onCreateEngine() {
		return new BaseWallpaperGLEngine();
	}

	protected class BaseWallpaperGLEngine extends Engine implements OnCreateResourcesCallback, OnCreateSceneCallback,
			OnPopulateSceneCallback {
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private final GLState mGLState = new GLState();
		private long mLastFrameTime;
		/**
		 * Updates run on the main looper in this stub, while AndEngine runs them on its own update
		 * thread. Each frame passes the seconds since the last one (34 ms gives 0.034) and is
		 * reposted 1000 / 30 = 33 ms later.
		 */
		private final Runnable mFrame = new Runnable() {
			@Override
			public void run() {
				final long now = SystemClock.uptimeMillis();
				BaseLiveWallpaperService.this.mEngine.onUpdate((now - BaseWallpaperGLEngine.this.mLastFrameTime) / 1000f);
				BaseWallpaperGLEngine.this.mLastFrameTime = now;
				BaseWallpaperGLEngine.this.mHandler.postDelayed(this, 1000 / BaseLiveWallpaperService.this.mEngine.getFramesPerSecond());
			}
		};

		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			// Resources, scene and population all run synchronously here, before any surface
			// exists. AndEngine starts them once its GL surface is created.
			try {
				BaseLiveWallpaperService.this.onCreateResources(this);
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
			this.setTouchEventsEnabled(true);
		}

		@Override
		public void onCreateResourcesFinished() {
			try {
				BaseLiveWallpaperService.this.onCreateScene(this);
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void onCreateSceneFinished(final Scene pScene) {
			BaseLiveWallpaperService.this.mEngine.setScene(pScene);
			try {
				BaseLiveWallpaperService.this.onPopulateScene(pScene, this);
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
		}

		/**
		 * Empty in this stub, so onGameCreated is never called, as AndEngine does at this point.
		 */
		@Override
		public void onPopulateSceneFinished() {
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			BaseLiveWallpaperService.this.onSurfaceChanged(this.mGLState, pWidth, pHeight);
		}

		@Override
		public void onTouchEvent(final MotionEvent pEvent) {
			BaseLiveWallpaperService.this._onTouch(pEvent);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			this.mHandler.removeCallbacks(this.mFrame);
			if (pVisible) {
				this.mLastFrameTime = SystemClock.uptimeMillis();
				this.mHandler.postDelayed(this.mFrame, 1000 / BaseLiveWallpaperService.this.mEngine.getFramesPerSecond());
			}
		}

		@Override
		public void onDestroy() {
			this.mHandler.removeCallbacks(this.mFrame);
			super.onDestroy();
		}
	}
}

// Stand-in for AndEngine: a sprite showing one tile of a tiled region; animate steps through the tiles,
// stopAnimation stops on the given one.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private float mFrameDuration;
	private float mFrameElapsed;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	/** Steps to the next tile every given milliseconds. */
	public void animate(final long pFrameDurationEach) {
		this.mFrameDuration = pFrameDurationEach / 1000f;
		this.mFrameElapsed = 0;
		this.mAnimationRunning = true;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.mCurrentTileIndex = pTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.mFrameElapsed += pSecondsElapsed;
			final int tileCount = ((ITiledTextureRegion) this.getTextureRegion()).getTileCount();
			while (this.mFrameElapsed >= this.mFrameDuration) {
				this.mFrameElapsed -= this.mFrameDuration;
				this.mCurrentTileIndex = (this.mCurrentTileIndex + 1) % tileCount;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}

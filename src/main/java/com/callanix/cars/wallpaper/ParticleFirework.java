/*
 * Runs a looping firework as a batched sprite particle system whose capacity and spawn rates all
 * equal the particle count. Particles are grouped into rounds of that count. The custom
 * initializer places every particle of a round at one explosion point and gives it a random
 * direction and a speed that drops by a fixed step per particle. It moves the point to a random
 * spot when a new round starts. Stock initializers and modifiers add additive blending, a random
 * base tint, growth, a fixed lifetime and a late fade, and a per-frame modifier brightens each
 * particle toward white.
 */
package com.callanix.cars.wallpaper;

import android.opengl.GLES20;

import java.util.Random;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleFirework extends BatchedSpriteParticleSystem {

	private float blue;
	private float green;
	private float red;

	final float INC = 0.02f;
	final float MAX_ALPHA = 0.6f;

	Random rn;
	GravityParticleInitializer gravity;

	private double mSpreading;
	public int mCameraHeight;
	public int mCameraWidth;
	public float mDecelPercent;
	public double mInitVel;
	public int mNumParticles;
	/**
	 * Marks the start of a new round, since the index runs from 1 to mNumParticles within a round.
	 */
	public int mNumParticlesPlusOne;
	public float mExplosionX;
	public float mExplosionY;
	public double incr;
	Random mGenerator;
	public double vel;

	float screenWidth;
	float screenHeight;


	public int mCurrentParticleIndex;

	public ParticleFirework(final int particles, final float cameraMinX, float cameraMaxX, float cameraMaxY,
			final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager, int explodeHeight, final float timeExpire) {
		// The first round explodes at this point, 45% across and 35% down the camera; later rounds
		// pick their own spot in the initializer below.
		super(new PointParticleEmitter(cameraMaxX * 0.450f, cameraMaxY * 0.350f), particles, particles, particles,
				pTextureRegion, pVertexBufferObjectManager);

		float centerX = (cameraMaxX) * 0.450f;
		float centerY = cameraMaxY * 0.350f;
		screenWidth = cameraMaxX - cameraMinX;
		screenHeight = cameraMaxY;

		

		rn = new Random();

		mDecelPercent = 0.250f;

		mInitVel = 180.0f;
		mSpreading = 80f;

		mGenerator = new Random();
		vel = mInitVel;
		// With 100 particles the step is 80 / 100 = 0.8, so speeds within a round run from 179.2
		// down to 100.
		incr = mSpreading / particles;
		mNumParticles = particles;
		mNumParticlesPlusOne = mNumParticles + 1;
		mCurrentParticleIndex = 0;
		mExplosionX = centerX;
		mExplosionY = centerY;
		mCameraWidth = (int) screenWidth;
		mCameraHeight = (int) screenHeight;

		// Each channel is an int in 1..254, scaled to 0..1 by setFireWorkColor before the color
		// initializer below receives it.
		setFireWorkColor((int) ((Math.random() * 254) + 1), (int) ((Math.random() * 254) + 1),
				(int) ((Math.random() * 254) + 1));

		// GL_SRC_ALPHA with GL_ONE adds each particle's color onto what is already drawn, so
		// overlapping particles brighten.
		addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(red, green, blue));
		// Scale grows from 0.2 to 0.0011 × screen width over the first 0.4 s of life, e.g. 0.528
		// on a 480-wide screen.
		addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0.0f, 0.40f, .2f, 0.0011f * screenWidth));

		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(timeExpire));
		// Alpha falls from 1 to 0 between 0.7 s and 1 s of life, so a timeExpire below 1 ends
		// particles before the fade completes.
		addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0.7f, 1f, 1, 0));

		addParticleInitializer(new IParticleInitializer<UncoloredSprite>() {
			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {
				// nextInt(359) gives a whole-degree angle in 0..358.
				int randInt = mGenerator.nextInt(359);

				// The first round uses the explosion point set in the constructor; the index
				// counts 1..mNumParticles per round.
				mCurrentParticleIndex++;
				// every full round of particles starts a new explosion at a random spot
				if (mCurrentParticleIndex == mNumParticlesPlusOne) {

					vel = mInitVel;
					// X lands in 150..width-1 and Y in 0..height/4-1. A camera no wider than 150
					// or shorter than 4 makes nextInt throw IllegalArgumentException.
					mExplosionX = mGenerator.nextInt(mCameraWidth - 150) + 150;
					mExplosionY = mGenerator.nextInt(mCameraHeight / 4);
					mCurrentParticleIndex = 1;
				}

				// Speed drops before use, so even the first particle of a round is slower than
				// mInitVel.
				vel -= incr;
				pParticle.getEntity().setPosition(mExplosionX, mExplosionY);
				float velX = (float) (Math.cos(Math.toRadians(randInt)) * vel);
				float velY = (float) (Math.sin(Math.toRadians(randInt)) * vel);
				pParticle.getPhysicsHandler().setVelocity(velX, velY);
				// Acceleration points the same way as the velocity at a quarter of its size, e.g.
				// velocity (100, 0) gives acceleration (25, 0).
				pParticle.getPhysicsHandler().setAcceleration(velX * mDecelPercent, velY * mDecelPercent);
			}

			private float TogglePosNeg(float f) {
				return f - (2 * f);
			}
		});
		addParticleModifier(new IParticleModifier<UncoloredSprite>() {
			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {
			}

			@Override
			public void onUpdateParticle(Particle<UncoloredSprite> pParticle) {
				setFireWorkColor((int) ((Math.random() * 254) + 1), (int) ((Math.random() * 254) + 1),
						(int) ((Math.random() * 254) + 1));
				// Each update adds 0.01 to every channel, capped at 1, so a channel at 0.5 is full
				// after 50 updates.
				pParticle.getEntity().setColor(
						(float) Math.min(1, pParticle.getEntity().getColor().getRed() + .01), (float) Math.min(1, pParticle.getEntity()
								.getColor().getGreen() + .01), (float) Math.min(1, pParticle.getEntity().getColor().getBlue() + .01));
			}
		});

	}


	/**
	 * Takes channels on a 0..255 scale and stores them as 0..1 floats, e.g. 128 becomes about
	 * 0.502.
	 */
	protected void setFireWorkColor(float r, float g, float b) {
		red = r / 255;
		green = g / 255;
		blue = b / 255;
	}

}

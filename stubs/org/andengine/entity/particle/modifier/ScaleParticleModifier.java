// Stand-in for AndEngine: changes the scale of each particle over a span of its life; nothing is drawn, so it
// does nothing.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class ScaleParticleModifier<T extends Entity> implements IParticleModifier<T> {

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
	}

	/**
	 * Scale never changes here; AndEngine eases it between the times.
	 */
	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
	}
}

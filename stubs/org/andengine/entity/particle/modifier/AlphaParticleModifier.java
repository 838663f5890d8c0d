// Stand-in for AndEngine: changes the alpha of each particle over a span of its life; nothing is drawn, so it
// does nothing.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class AlphaParticleModifier<T extends Entity> implements IParticleModifier<T> {

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
	}

	/**
	 * Alpha never changes here; AndEngine fades it between the times.
	 */
	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
	}
}

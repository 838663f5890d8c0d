// Stand-in for AndEngine: the blend function of each particle; nothing is drawn, so it does nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class BlendFunctionParticleInitializer<T extends Entity> implements IParticleInitializer<T> {

	public BlendFunctionParticleInitializer(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	/**
	 * Does nothing here; AndEngine sets each particle's blend function.
	 */
	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
	}
}

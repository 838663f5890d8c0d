/*
 * Tints each new particle with one channel fixed at full and the other two random: channel 0 fixes
 * red, and any other value fixes green.
 */
package com.callanix.cars.wallpaper;

import java.util.Random;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;

public class RandomColorInitializer implements IParticleInitializer
 {
        private Random random = new Random();
        int channel;
        
        public RandomColorInitializer(int channel) {
        	this.channel=channel;
		}

        @Override
        public void onInitializeParticle(Particle pParticle) {
        	// The particle's entity must be an UncoloredSprite, or the cast throws
        	// ClassCastException.
        	if(channel==0)
        		((UncoloredSprite) pParticle.getEntity()).setColor(1f, random.nextFloat(), random.nextFloat());
        	else
        		((UncoloredSprite) pParticle.getEntity()).setColor(random.nextFloat(), 1f, random.nextFloat());
        }

}

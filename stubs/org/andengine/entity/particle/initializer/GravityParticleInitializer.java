// Stand-in for AndEngine: named by the project, never built.
package org.andengine.entity.particle.initializer;

/**
 * Empty here; AndEngine's gives particles gravity's acceleration.
 */
public class GravityParticleInitializer {
}

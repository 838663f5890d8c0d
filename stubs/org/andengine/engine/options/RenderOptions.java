// Stand-in for AndEngine: render options; nothing is rendered, so they are not kept.
package org.andengine.engine.options;

public class RenderOptions {

	/**
	 * Ignored here; AndEngine keeps the flag.
	 */
	public void setDithering(final boolean pDithering) {
	}
}

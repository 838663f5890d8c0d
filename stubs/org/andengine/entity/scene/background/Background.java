// Stand-in for AndEngine: a plain background colour; nothing is drawn, so it holds nothing.
package org.andengine.entity.scene.background;

public class Background {
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}
}

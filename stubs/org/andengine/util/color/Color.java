// Stand-in for AndEngine: a red, green, blue colour.
package org.andengine.util.color;

/**
 * Has no alpha, unlike AndEngine's Color.
 */
public class Color {
	private float mRed;
	private float mGreen;
	private float mBlue;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this.set(pRed, pGreen, pBlue);
	}

	public float getRed() {
		return this.mRed;
	}

	public float getGreen() {
		return this.mGreen;
	}

	public float getBlue() {
		return this.mBlue;
	}

	public void set(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}

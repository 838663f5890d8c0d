// Stand-in for AndEngine: a reading of the orientation sensor.
package org.andengine.input.sensor.orientation;

public class OrientationData {
	private float mYaw;

	public float getYaw() {
		return this.mYaw;
	}
}

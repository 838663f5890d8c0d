// Stand-in for AndEngine: listens to the device's orientation sensor.
package org.andengine.input.sensor.orientation;

public interface IOrientationListener {
	public void onOrientationAccuracyChanged(final OrientationData pOrientationData);

	public void onOrientationChanged(final OrientationData pOrientationData);
}

// Stand-in for AndEngine: the screen orientations an engine can be fixed to.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}

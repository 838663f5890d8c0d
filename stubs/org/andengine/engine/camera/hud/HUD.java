// Stand-in for AndEngine: the scene that stays fixed on the camera.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}

// Stand-in for AndEngine: the root of the entities the engine updates; its background is not kept, as nothing
// is drawn.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;

public class Scene extends Entity {

	public void setBackground(final Background pBackground) {
	}
}

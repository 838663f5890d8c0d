// Stand-in for AndEngine: the manager textures belong to; with no GPU there is nothing for it to hold.
package org.andengine.opengl.texture;

public class TextureManager {
}

// Stand-in for AndEngine: the manager vertex buffers belong to; nothing is drawn, so there is nothing for it to hold.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}

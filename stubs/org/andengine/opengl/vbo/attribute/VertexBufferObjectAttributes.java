// Stand-in for AndEngine: the vertex attributes handed to a shader when it is bound.
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}

// Stand-in for AndEngine: a GLES2 shader program. Nothing is rendered, so no GL call is made: it is never
// linked or bound, and has no uniforms.
package org.andengine.opengl.shader;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderProgram {
	protected int mProgramID = -1;

	public ShaderProgram(final String pVertexShaderSource, final String pFragmentShaderSource) {
	}

	public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) throws ShaderProgramException {
	}

	public void unbind(final GLState pGLState) throws ShaderProgramException {
	}

	protected void link(final GLState pGLState) throws ShaderProgramLinkException {
	}

	/**
	 * Always -1 here; AndEngine throws for an unknown uniform.
	 */
	public int getUniformLocation(final String pUniformName) {
		return -1;
	}
}

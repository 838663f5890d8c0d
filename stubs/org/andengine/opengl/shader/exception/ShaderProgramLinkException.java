// Stand-in for AndEngine: a shader program failed to link.
package org.andengine.opengl.shader.exception;

public class ShaderProgramLinkException extends ShaderProgramException {
}

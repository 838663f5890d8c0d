// Stand-in for AndEngine: a shader program failed.
package org.andengine.opengl.shader.exception;

public class ShaderProgramException extends RuntimeException {
}

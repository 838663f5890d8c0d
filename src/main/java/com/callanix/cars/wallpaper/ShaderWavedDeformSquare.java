/*
 * Provides one shared shader program that draws a texture with a small, time-driven wobble. The
 * vertex shader maps each vertex's clip-space position to a sampling coordinate. bind picks the
 * scale and shift by screen orientation, and setOffset moves the result sideways. The fragment
 * shader perturbs that coordinate with summed sine and cosine waves before sampling. Screen size
 * and time are static and set by either setup overload; the engine-taking overload also registers
 * a handler that advances time each frame.
 */
package com.callanix.cars.wallpaper;

import android.opengl.GLES20;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderWavedDeformSquare extends ShaderProgram {
	/**
	 * Both shifts depend only on uv.y and time. The y shift stays within ±0.005 (0.003 + 0.002)
	 * and the x shift within ±0.0035 (0.0015 + 0.002).
	 */
	public static final String FRAGMENTSHADER = 
			"precision highp float;\n"
			+"uniform sampler2D u_texture_0;\n"
			+"varying mediump vec2 v_textureCoordinates;\n"
			+"varying vec2 v_fragdivres;\n"
			+"uniform float time;"
			+" void main(void) {"
			+"vec2 uv =v_fragdivres;"
			+"uv.y += (cos((uv.y + (time * 0.04)) * 200.0) * 0.0030) +(cos((uv.y + (time * 0.2)) * 10.0) * 0.002);"
			+"  uv.x += (sin((uv.y + (time * 0.07)) * 50.0) * 0.0015) +(sin((uv.y + (time * 0.2)) * 15.0) * 0.002);"
			+ " gl_FragColor = texture2D(u_texture_0,uv);"
			+"}";

	/**
	 * For each axis the sampling coordinate is multiply·clip + plus, with the four values uploaded
	 * by bind.
	 */
	public static final String VERTEXSHADER =
			"uniform mat4 u_modelViewProjectionMatrix;\n"
					+ "attribute vec4 a_position;\n"
					+ "attribute vec2 a_textureCoordinates;\n"
					+ "varying vec2 v_textureCoordinates;\n"
					+ "varying vec2 v_fragdivres;\n"
					+"uniform float multiply_x;"
					+"uniform float multiply_y;"
					+"uniform float plus_x;"
					+"uniform float plus_y;"
					+"void main() {\n"
					+ "\tv_textureCoordinates = a_textureCoordinates;\n"
					+ "\t v_fragdivres= (u_modelViewProjectionMatrix * a_position).xy;"
					 + "v_fragdivres.x=multiply_x*v_fragdivres.x+plus_x;"
					 + "v_fragdivres.y=multiply_y*v_fragdivres.y+plus_y;"
					+ "gl_Position = u_modelViewProjectionMatrix * a_position;\n"
					+ "}";

	/**
	 * Filled by link and read by bind; until link runs they are −1, which GL ignores in glUniform
	 * calls.
	 */
	public static int sUniformModelViewPositionMatrixLocation = -1;
	public static int sUniformTexture0Location = -1;
	public static int sUniformResolution = -1; 
	public static int sUniformCoordDivRes = -1;
	public static int sUniformTime = -1;
	
	public static int sUniform_multiply_x = -1;
	public static int sUniform_multiply_y = -1;
	public static int sUniform_plus_x = -1;
	public static int sUniform_plus_y = -1;
	
	private static ShaderWavedDeformSquare instance = null;

	public static float scrWidth = 480;
	public static float scrHeight = 800;
    public static float time = 6.28f;
	public static float arr[] = new float[8];
	int mCurrentWaveLength = 0;
	/**
	 * Subtracted from plus_x in bind, e.g. in portrait an offset of 0.1 moves the sampled x range
	 * from 0.35..0.65 to 0.25..0.55.
	 */
	float offset=0;
	
	private static final String UNIFORM_TIME = "time";

	   public ShaderWavedDeformSquare() {
	        super(VERTEXSHADER, FRAGMENTSHADER);
	    }

	    public static ShaderWavedDeformSquare getInstance() {
	        if (null == instance) {
	            instance = new ShaderWavedDeformSquare();
	        }
	        return instance;
	    }

	    @Override
	    public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
	        // The vertex shader declares no color attribute, so the color array is off while bound
	        // and re-enabled in unbind.
	        GLES20.glDisableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
	        super.bind(pGLState, pVertexBufferObjectAttributes);

	        GLES20.glUniformMatrix4fv(sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
	        GLES20.glUniform1i(sUniformTexture0Location, 0);
	        // screen-space to texture mapping differs between portrait and landscape
	        float multiplyX, multiplyY, plusX, plusY;
			// Portrait (height greater than width) maps clip x −1..1 to 0.35..0.65 and clip y
			// −1..1 to 0.6..−0.4. Landscape, including a square screen, maps x to 0.4..0.6 and y
			// to 1..−1.
			if (scrHeight > scrWidth) {
				multiplyX = 0.15f;
				multiplyY = -0.5f;
				plusX = 0.5f;
				plusY = 0.10f;
				
			} else {
				multiplyX = 0.10f;
				multiplyY = -1f;
				plusX = 0.5f;
				plusY = 0;
			}
			GLES20.glUniform1f(sUniform_multiply_x, multiplyX);
			GLES20.glUniform1f(sUniform_multiply_y, multiplyY);
			GLES20.glUniform1f(sUniform_plus_x, plusX-offset);
			GLES20.glUniform1f(sUniform_plus_y, plusY);
	        GLES20.glUniform1f(sUniformTime, time);
	    }


	    @Override
	    protected void link(final GLState pGLState) throws ShaderProgramLinkException {
	        // Attribute bindings only apply at link time, so they precede super.link.
	        GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION, "a_position");
	        GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION, "a_textureCoordinates");
	        super.link(pGLState);

	        sUniformModelViewPositionMatrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix");
	        sUniformTexture0Location = this.getUniformLocation("u_texture_0");
	        sUniformTime = this.getUniformLocation("time");

	        sUniform_multiply_x = this.getUniformLocation("multiply_x");
	        sUniform_multiply_y = this.getUniformLocation("multiply_y");
	        sUniform_plus_x = this.getUniformLocation("plus_x");
	        sUniform_plus_y = this.getUniformLocation("plus_y");
	    }

	    public void setOffset(float offset) {
				this.offset=offset;
		}

	    /**
	     * Updates only the size that bind reads and registers no handler, so time advances only
	     * through a handler added by the other overload.
	     */
	    public void setup(float pScrWidth,float pScrHeight) {
			scrWidth=pScrWidth;
			scrHeight=pScrHeight;
		}

	    public void setup(LimitedFPSEngine mEngine, float pScrWidth,float pScrHeight) {
			scrWidth=pScrWidth;
			scrHeight=pScrHeight;
			// Each call registers another handler, and all of them advance the same static time.
			mEngine.registerUpdateHandler(new IUpdateHandler() {
				@Override
				public void reset() {}				
				@Override
				public void onUpdate(float pSecondsElapsed) {
					// Time grows at half real speed and resets to 0 once past 251200.
					time += pSecondsElapsed*0.5f;
					if(time>251200){
						time=0f;
					}
				}
			});
		}

	    @Override
	    public void unbind(final GLState pGLState) throws ShaderProgramException {
	        GLES20.glEnableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
	        super.unbind(pGLState);
	    }
}

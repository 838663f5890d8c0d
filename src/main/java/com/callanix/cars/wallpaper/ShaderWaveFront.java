/*
 * Provides one shared shader program that draws a texture with circular ripples spreading from a
 * fixed point. The vertex shader turns each vertex's clip-space position into a sampling
 * coordinate. The fragment shader samples the texture there after shifting it along the radius by
 * a wave of distance and time. link caches uniform locations in static fields, bind uploads the
 * matrix, texture unit and static time, and setup registers an engine handler that advances that
 * time each frame.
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

public class ShaderWaveFront extends ShaderProgram {
	/**
	 * The ripple centre is (0.2, 0.5). genWave1 maps sine to 0..1, subtracts 0.3 and cubes, giving
	 * −0.027..0.343, so the largest shift at the centre is 0.343 / 5 ≈ 0.069, shrinking by 1 / (1
	 * + 5·len) farther out. The phase is 8π·len − 5·time, so crests move outward as time grows.
	 */
	public static final String FRAGMENTSHADER = 
			"precision highp float;\n"
			+"uniform sampler2D u_texture_0;\n"
			+"varying mediump vec2 v_textureCoordinates;\n"
			+"varying vec2 v_fragdivres;\n"
			+"uniform float time;"
			
			+ "const float PI = 3.1415926535897932;"
			+ "float time2; "
			
			+ "float genWave1(float len){"
			+ "\tfloat wave = sin(8.0 * PI * len + time2);"
			+ "\twave = (wave + 1.0) * 0.5; "
			+ "\twave -= 0.3;"
			+ "\twave *= wave * wave;"
			+ "\treturn wave;"
			+ "} "

			+ "float genWave2(float len){"
			+ "\tfloat wave = sin(7.0 * PI * len + time2);"
			+ "\tfloat wavePow = 1.0 - pow(abs(wave*1.1), 0.8);"
			+ "\twave = wavePow * wave; "
			+ "\treturn wave;"
			+ "} "

			+ "void main(void) {"
			+ " time2 = -time*5.0;"
			+ " vec2 uv =v_fragdivres;"
			+ " vec2 so =vec2(0.2,0.5);"
			+ " vec2 pos2 = vec2(uv - so); "
			+ " vec2 pos2n = normalize(pos2);"
			
			+ " float len = length(pos2)*5.0;"
			
			+ " float wave = genWave1(len);"
			+ " vec2 uv2 = -pos2n * wave/(1.0 + 5.0 * len);"
			+ " gl_FragColor =texture2D(u_texture_0, uv + uv2/5.0);"
			
			+ " }";

	/**
	 * Sampling coordinates come from clip space rather than a_textureCoordinates: x becomes 0.2·x
	 * + 0.2 and y becomes −0.5·y, so clip −1..1 maps to 0..0.4 in x and 0.5..−0.5 in y.
	 */
	public static final String VERTEXSHADER =
			"uniform mat4 u_modelViewProjectionMatrix;\n"
					+ "attribute vec4 a_position;\n"
					+ "attribute vec2 a_textureCoordinates;\n"
					+ "varying vec2 v_textureCoordinates;\n"
					+ "varying vec2 v_fragdivres;\n"
					+ "void main() {\n"
					+ "\tv_textureCoordinates = a_textureCoordinates;\n"
					+ "\t v_fragdivres= (u_modelViewProjectionMatrix * a_position).xy;"
					+ "v_fragdivres.y=-0.5*v_fragdivres.y+0.0 ;"
					+ "v_fragdivres.x=0.2*v_fragdivres.x+0.2;"

					+ "gl_Position = u_modelViewProjectionMatrix * a_position;\n"
					+ "}";

	/**
	 * These stay −1 until link runs, and GL ignores glUniform calls at location −1.
	 */
	public static int sUniformModelViewPositionMatrixLocation = -1;
	public static int sUniformTexture0Location = -1;
	public static int sUniformResolution = -1; 
	public static int sUniformCoordDivRes = -1;
	public static int sUniformTime = -1;
	
	private static ShaderWaveFront instance = null;

	public static float scrWidth = 480;
	public static float scrHeight = 800;
    /**
     * Static, so every instance and every registered handler shares one clock.
     */
    public static float time = 6.28f;
	public static float arr[] = new float[8];
	int mCurrentWaveLength = 0;
	
	private static final String UNIFORM_RESOLUTION = "resolution";
	private static final String UNIFORM_COORD_DIV_RES = "coorddivres";
	private static final String UNIFORM_TIME = "time";

	   public ShaderWaveFront() {
	        super(VERTEXSHADER, FRAGMENTSHADER);
	    }

	    public static ShaderWaveFront getInstance() {
	        if (null == instance) {
	            instance = new ShaderWaveFront();
	        }
	        return instance;
	    }

	    @Override
	    public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
	        // The vertex shader declares no color attribute, so the color array is off while this
	        // program is bound and is re-enabled in unbind.
	        GLES20.glDisableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
	        super.bind(pGLState, pVertexBufferObjectAttributes);

	        GLES20.glUniformMatrix4fv(sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
	        GLES20.glUniform1i(sUniformTexture0Location, 0);
	        GLES20.glUniform1f(sUniformTime, time);
	    }



	    @Override
	    protected void link(final GLState pGLState) throws ShaderProgramLinkException {
	        // Attribute bindings take effect only when the program links, so they must come before
	        // super.link.
	        GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION, "a_position");
	        GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION, "a_textureCoordinates");
	        super.link(pGLState);

	        sUniformModelViewPositionMatrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix");
	        sUniformTexture0Location = this.getUniformLocation("u_texture_0");
	        sUniformTime = this.getUniformLocation("time");
	    }

	    public void setup(LimitedFPSEngine mEngine, float pScrWidth,float pScrHeight) {
			scrWidth=pScrWidth;
			scrHeight=pScrHeight;
			// Each call registers another handler, and every handler advances the same static
			// time.
			mEngine.registerUpdateHandler(new IUpdateHandler() {
				@Override
				public void reset() {}				
				@Override
				public void onUpdate(float pSecondsElapsed) {
					// Time grows at half real speed, e.g. 5 after 10 s, and restarts at 6.28 once
					// past 2512.
					time += pSecondsElapsed*0.5f;
					if(time>2512){
						time=6.28f;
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

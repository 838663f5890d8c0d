/*
 * Renders textured sprites tinted by a uniform ambient color, as an AndEngine shader program. link
 * fixes the attribute slots, links the program, then stores the uniform locations in static
 * fields. bind uses those locations to upload the model-view-projection matrix, texture unit 0 and
 * the ambient RGB for every draw. The tint comes from setup, so link and setup must both run
 * before bind for the tint to show.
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

public class AmbientShader extends ShaderProgram {
	/**
	 * Uniform locations are static, so every instance shares them. They stay -1 until link fills
	 * them in, and GL silently ignores uniform calls at location -1.
	 */
	public static int sUniformModelViewPositionMatrixLocation = -1;
	public static int sUniformTexture0Location = -1;
	public static int sAmbientColor = -1;
	public static int sUniformResolution = -1;
	public static int sUniformCoordDivRes = -1;
	/**
	 * The channels multiply the texel. They start at 0, which renders black until setup stores a
	 * tint. A value of 1 leaves the channel unchanged.
	 */
	float ambientR, ambientG, ambientB;
	static int dayNight;
	public static float time, scrWidth=480, scrHeight=800;
	private static AmbientShader instance;
	 int mCurrentWaveLength=0;
	static boolean alpha1=true, alpha2=true;

	public AmbientShader() {
		super(
				VERTEXSHADER,
				FRAGMENTSHADER);
	}

	/**
	 * Lazily creates one shared program, so the static uniform locations match the instance that
	 * was linked.
	 */
	public static AmbientShader getInstance() {
		if (instance == null)
			instance = new AmbientShader();
		return instance;
	}

	@Override
	public void bind(final GLState pGLState,
			final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		// The base bind makes this program current first, which is needed because glUniform calls
		// apply to the program in use.
		super.bind(pGLState, pVertexBufferObjectAttributes);
		GLES20.glUniformMatrix4fv(sUniformModelViewPositionMatrixLocation, 1,
				false, pGLState.getModelViewProjectionGLMatrix(), 0);

		GLES20.glUniform1i(sUniformTexture0Location, 0);

		// Alpha is fixed at 1, so the tint changes color only and keeps the texel's transparency.
		GLES20.glUniform4f(sAmbientColor, ambientR, ambientG, ambientB, 1.0f);
	}

	private static final String VERTEXSHADER =
			"attribute vec4 a_position;\n"
					+ "attribute vec4 a_color;\n"
					+ "attribute vec2 a_texCoord0;\n"
					+ "uniform mat4 u_projTrans;\n"
					+ "varying vec4 vColor;\n"
					+ "varying vec2 vTexCoord;\n"
					+ "void main() {\n"
					+ " vColor=a_color;"
					+ " vTexCoord=a_texCoord0;"
					+ " gl_Position=u_projTrans * a_position; \n}";


	/**
	 * Output is vertex color × texel × ambient. For example, a white vertex, texel (1, 0.5, 0.5,
	 * 1) and ambient (0.5, 0.5, 0.5, 1) give (0.5, 0.25, 0.25, 1).
	 */
	private static final String FRAGMENTSHADER =
			"#ifdef GL_ES\n"
			+ "#define LOWP lowp\n"
			+ "precision mediump float;\n"
			+ "#else\n"
			+ "#define LOWP\n"
			+ "#endif\n"
			+ "varying LOWP vec4 vColor;\n"
			+ "varying vec2 vTexCoord;\n"
			+ "uniform sampler2D u_texture;\n"
			+ "uniform LOWP vec4 ambientColor;\n"
			+ "void main() {\n"
			+ " vec4 diffuseColor=texture2D(u_texture,vTexCoord);"
			+ " vec3 ambient=ambientColor.rgb * ambientColor.a;"
			+ " vec3 final=vColor.rgb * diffuseColor.rgb * ambient;"
			+ " gl_FragColor=vColor * diffuseColor * ambientColor; \n}";

	@Override
	protected void link(final GLState pGLState)
			throws ShaderProgramLinkException {

		// attribute slots: position 0, color 1, texture coordinates 3
		GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION,
				"a_position");
		GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION,
				"a_color");

		GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION,
				"a_texCoord0");

		// Attribute bindings take effect only at link time, so they must be set before this call.
		super.link(pGLState);

		sUniformModelViewPositionMatrixLocation = this.getUniformLocation("u_projTrans");
		sUniformTexture0Location = this.getUniformLocation("u_texture");
		sAmbientColor = this.getUniformLocation("ambientColor");
	}

	/**
	 * Stores the tint that bind will upload. The new tint reaches the GPU only on the next bind.
	 */
	public void setup(float scrWidth, float scrHeight, float red, float green, float blue,int dayNight) {
		this.scrWidth = scrWidth;
		this.scrHeight = scrHeight;
		this.ambientR = red;
		this.ambientG = green;
		this.ambientB = blue;
		this.dayNight = dayNight;
	}

	public void setup(LimitedFPSEngine engine, float scrWidth, float scrHeight) {
		this.scrWidth = scrWidth;
		this.scrHeight = scrHeight;
		engine.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {

			}

			@Override
			public void reset() {

			}

		});
		 
	}

	@Override
	public void unbind(final GLState pGLState) throws ShaderProgramException {
		// Leaves the color attribute array enabled when this program releases its state.
		GLES20.glEnableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
		super.unbind(pGLState);
	}
}

/*
 * Drives a ripple distortion shader for AndEngine. setup registers an update handler that advances
 * the shared static time by elapsed seconds times speed. The shader program reads time, time2 and
 * the screen size from static fields each time it is bound. The program is a lazily created
 * singleton. link must run before bind, because link records the uniform locations in static
 * fields that bind later uses, and those fields stay -1 until then.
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

public class Water2DSurface {
	private static final Water2DSurface INSTANCE = new Water2DSurface();

	/**
	 * Animation time, fed to the shader as time.x; at the default speed of 0.5 it grows by 0.5 per
	 * real second.
	 */
	public static float time = 0.f;
	/**
	 * Fed to the shader as time.y, which scales both ripple frequency and amplitude. At 0 the
	 * shader adds no offset; at 1 the radius factor is 18 and the amplitude is 0.05.
	 */
	public static float time2 = 0.f;
	public static float speed = 0.5f;
	/**
	 * These must match the rendered surface size in pixels, because the shader divides
	 * gl_FragCoord by them to get coordinates from 0 to 1.
	 */
	public static float scrWidth = 480.0f;
	public static float scrHeight = 800.0f;
	
	public static Water2DSurface getInstance(){
		return INSTANCE;
	}
	
	public Water2DSurface(){
		
	}

	public WaterMaskEffectShaderProgram getShaderProgram(){
		return WaterMaskEffectShaderProgram.getInstance();
	}
	
	public void setup(LimitedFPSEngine engine){
		
		engine.registerUpdateHandler(new IUpdateHandler(){

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Scaling by speed lets the ripple phase run slower or faster than wall time; for
				// example, a 16 ms frame at speed 0.5 adds 0.008.
				Water2DSurface.time += (pSecondsElapsed*Water2DSurface.speed);
			}

			@Override
			public void reset() {
				
			}
			
		});
	}
	
	public static class WaterMaskEffectShaderProgram extends ShaderProgram{

		/**
		 * Passes texture coordinates through unchanged and transforms each position by the
		 * model-view-projection matrix.
		 */
		public static final String VERTEXSHADER =
	                "uniform mat4 u_modelViewProjectionMatrix;\n" +
	                "attribute vec4 a_position;\n" +
	                "attribute vec2 a_textureCoordinates;\n" +
	                "varying vec2 v_textureCoordinates;\n" +
				    "void main() {\n" +
				    "\tv_textureCoordinates = a_textureCoordinates;\n" +
	                "\tgl_Position = u_modelViewProjectionMatrix * a_position;\n" +
				    "}";
		
		/**
		 * The ripple centre is tap = (w - w/2, h/2), the screen centre given what bind supplies,
		 * so tPos is (0,0). Each fragment samples the texture at its screen position, pushed
		 * radially by cos(distance * radius - 4 * time.x) * amplitude, and keeps the alpha of the
		 * unshifted texture coordinate.
		 */
		public static final String FRAGMENTSHADER =

		            "precision mediump float;\n"+
		    		"uniform sampler2D u_texture_0;\n" +
                    "varying mediump vec2 v_textureCoordinates;\n"+
		            "uniform vec4 resolution;\n" +
		            "uniform vec2 time;\n"+
		            "void main() {\n"+
		            "\tvec2 tap = resolution.zw;\n"+
		            "\ttap.x = resolution.x - tap.x;\n"+
		            "\tvec2 tPos = -1.0 + 2.0 * tap.xy / resolution.xy;\n" +
		            "\tvec2 cPos = -1.0 + 2.0 * gl_FragCoord.xy / resolution.xy;\n"+
		            "\tcPos = cPos + tPos;\n"+
		            "\tfloat cLength = length(cPos);\n"+
		            "\tfloat radius = 18.0 * time.y;\n"+
		            "\tfloat amplitude = 0.05 * time.y;\n"+
		            "\tvec2 uv = gl_FragCoord.xy/resolution.xy+(cPos/cLength)*cos(cLength*radius-time.x *4.0)*amplitude;\n" +
		            "\tvec3 col = texture2D(u_texture_0,uv).xyz;\n" +
		            "\tgl_FragColor = vec4(col, texture2D(u_texture_0,v_textureCoordinates).a); \n"+
		            "}";

		private static final String UNIFORM_RESOLUTION = "resolution";
		private static final String UNIFORM_TIME = "time";
		
		
		public static int sUniformModelViewPositionMatrixLocation = -1;
		public static int sUniformTexture0Location = -1;
		public static int sUniformResolution = -1;
		public static int sUniformTime = -1;
		
		private static WaterMaskEffectShaderProgram instance;
		/**
		 * @return the instance
		 */
		public static WaterMaskEffectShaderProgram getInstance() {
			// Created on first request, so the GL program is built only when first needed.
			if(instance == null){
				instance = new WaterMaskEffectShaderProgram();
			}
			return instance;
		}

		private WaterMaskEffectShaderProgram() {
			super(WaterMaskEffectShaderProgram.VERTEXSHADER, WaterMaskEffectShaderProgram.FRAGMENTSHADER);
		}
	
		@Override
		public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
			// The shader declares no color attribute, so the color array is disabled before the
			// base bind; unbind re-enables it for the engine's other programs.
			GLES20.glDisableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);

			super.bind(pGLState, pVertexBufferObjectAttributes);

			// Uniforms are set after super.bind because glUniform calls apply to the program
			// currently in use; texture unit 0 matches u_texture_0 being set to 0.
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glUniformMatrix4fv(WaterMaskEffectShaderProgram.sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);			
			GLES20.glUniform1i(WaterMaskEffectShaderProgram.sUniformTexture0Location, 0);
			
			GLES20.glUniform2f(WaterMaskEffectShaderProgram.sUniformTime, Water2DSurface.time, Water2DSurface.time2);
			// The z and w components carry half the size; for example, 480x800 gives (480, 800,
			// 240, 400), which places the ripple centre mid-screen.
			GLES20.glUniform4f(WaterMaskEffectShaderProgram.sUniformResolution, Water2DSurface.scrWidth, Water2DSurface.scrHeight, Water2DSurface.scrWidth/2.0f, Water2DSurface.scrHeight/2.0f);
		}
		
		@Override
		protected void link(final GLState pGLState) throws ShaderProgramLinkException {
			// Attribute bindings only take effect when the program is linked, so they must come
			// before super.link to match the fixed locations used by the engine's vertex buffers.
			GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION, ShaderProgramConstants.ATTRIBUTE_POSITION);
			GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES);

			super.link(pGLState);

			// Uniform locations can only be queried from a linked program, so these lookups come
			// after super.link.
			WaterMaskEffectShaderProgram.sUniformModelViewPositionMatrixLocation = this.getUniformLocation(ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX);
			WaterMaskEffectShaderProgram.sUniformTexture0Location = this.getUniformLocation(ShaderProgramConstants.UNIFORM_TEXTURE_0);
			
			WaterMaskEffectShaderProgram.sUniformTime = this.getUniformLocation(WaterMaskEffectShaderProgram.UNIFORM_TIME);
			WaterMaskEffectShaderProgram.sUniformResolution = this.getUniformLocation(WaterMaskEffectShaderProgram.UNIFORM_RESOLUTION);
		}
		
		@Override
		public void unbind(final GLState pGLState) throws ShaderProgramException {
			GLES20.glEnableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
			
			super.unbind(pGLState);
		}
	}
}

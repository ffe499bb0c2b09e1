/*
 * Sets up GL state and builds the HUD pieces when the surface is created, fixes the projection on
 * each size change, then clears and draws the gun, map, knob and flash every frame.
 * onSurfaceCreated must run before onDrawFrame, since the fields start null.
 */
package com.blogspot.zenvarix.comsnipcs;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// Draws the HUD in a 480 x 320 space with y up.
public class GameRenderer implements GLSurfaceView.Renderer {

	Map map;
	JoystickKnob joystickKnob;
	MuzzleFlash muzzleFlash;
	GunM16w gun;

	// Engine.context must be set by now: the textures and the model load through it.
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0.45f, 0.6f, 0.35f, 1.0f);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Alpha blending lets the transparent texels of the HUD textures show what was drawn
		// before them.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		map = new Map(gl);
		joystickKnob = new JoystickKnob(60.0f, 60.0f, 0.0f, 50.0f);
		joystickKnob.loadAllTextures(gl, Engine.context);
		muzzleFlash = new MuzzleFlash(gl, 280.0f, 100.0f, 0.0f, 100.0f);
		gun = new GunM16w(gl, 380.0f, 60.0f, 0.0f, 120.0f);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0.0f, 480.0f, 0.0f, 320.0f, -1.0f, 1.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// In this order, each later piece covers the earlier ones where they overlap.
		gun.draw(gl);
		map.draw(gl);
		joystickKnob.draw(gl);
		muzzleFlash.draw(gl);
	}
}

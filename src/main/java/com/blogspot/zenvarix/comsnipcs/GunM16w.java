package com.blogspot.zenvarix.comsnipcs;

import javax.microedition.khronos.opengles.GL10;

import net.ixredor.libs.GameObject3D;
import net.ixredor.libs.SerializedObjectLoader;
import net.ixredor.libs.Vertices3;

// The player's M16, drawn on the HUD with its muzzle where MuzzleFlash shows.
public class GunM16w extends GameObject3D {

	// Rounds left; each press of fire uses one up.
	public static int ammo = 30;

	final Vertices3 model;

	public GunM16w(GL10 gl, float x, float y, float z, float height) {
		super(x, y, z, height);
		model = SerializedObjectLoader.load(gl, "models/m16w.v3da");
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(position.x, position.y, position.z);

		// The model has no texture coordinates: it is drawn in a plain colour.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glColor4f(0.25f, 0.25f, 0.25f, 1.0f);
		model.draw(GL10.GL_TRIANGLES);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glPopMatrix();
	}
}

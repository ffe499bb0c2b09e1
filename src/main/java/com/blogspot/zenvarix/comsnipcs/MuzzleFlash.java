/*
 * Draws a 100-by-100 flash sprite at the fixed point (280,100), rotated by a random angle. It
 * appears only on the first draw after the fire button goes down, and only while GunM16w.ammo is
 * positive. isShown acts as a latch: it is set when the flash is drawn and cleared once the button
 * is seen released, so holding fire shows the flash for a single frame.
 */
package com.blogspot.zenvarix.comsnipcs;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import net.ixredor.libs.GameObject3D;
import net.ixredor.libs.PC;
import net.ixredor.libs.Texture;
import net.ixredor.libs.Vector2;

public class MuzzleFlash extends GameObject3D{

	Texture tTexture;

	Random random = new Random();
	/**
	 * Latch that makes the flash show once per press.
	 */
	boolean isShown = false;

	Vector2 myPos;
	Vector2 camPos;
	
	
	private float vertices[] = {
			-50.0f, -50.0f,    0.0f,
			50.0f, -50.0f, 	0.0f,
			-50.0f, 50.0f, 	0.0f,
			50.0f,  50.0f,	0.0f
	};

	private float texture[] = {
			0.0f, 0.0f,
			1.0f, 0.0f, 
			0.0f, 1.0f, 
			1.0f, 1.0f 
	};

	private float normals[] = {
			0.0f, 0.0f,    1.0f,
			0.0f, 0.0f, 	1.0f,
			0.0f, 0.0f, 	1.0f,
			0.0f,  0.0f,	1.0f
	};

	public MuzzleFlash(GL10 gl, float x, float y, float z, float height) {

		super(x, y, z, height);
		
		myPos = new Vector2();
		camPos = new Vector2();

		this.tTexture = new Texture(gl,"gfx/muzzleflash2.png",Engine.context,false);
	}

	// takes the vertices and texture arrays and draws the object,
	// once per press of the fire button
	public void draw(GL10 gl) {

		// At zero ammo nothing runs, including the latch reset.
		if(GunM16w.ammo > 0) {

			if(!Engine.isFireButtonPressed) {
				isShown = false;
			}

			// Trace: frame 1 has fire pressed and the latch clear, so it draws and sets the latch;
			// frame 2, still pressed, skips; frame 3, released, clears the latch; frame 4, pressed
			// again, draws.
			if(Engine.isFireButtonPressed && !isShown) { 
				isShown = true;

				gl.glPushMatrix(); 

				gl.glTranslatef(280.0f, 100.0f, 0.0f);

				// Rotate the flash by a random angle
				gl.glRotatef(random.nextInt(360), 0.0f, 0.0f, 1.0f);

				gl.glFrontFace(GL10.GL_CCW);

				gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
				gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

				tTexture.bind();

				gl.glVertexPointer(3, GL10.GL_FLOAT, 0, PC.makeFloatBuffer(vertices));
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, PC.makeFloatBuffer(texture));
				gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

				gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
				gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

				gl.glPopMatrix(); 
			}
		}
	}

}

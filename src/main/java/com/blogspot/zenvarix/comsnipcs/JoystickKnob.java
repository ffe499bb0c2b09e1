/*
 * Draws the joystick knob as a textured 50-by-50 square, shifted to one of five fixed offsets
 * chosen by the static Engine.playerMovementAction. loadAllTextures must run on the GL thread
 * before the first draw, because draw binds textures[0], which only receives a texture name there.
 * loadTexture decodes the image asset and uploads it into that slot. draw saves and restores the
 * current matrix around the offset, so the translation does not carry over to objects drawn later.
 */
package com.blogspot.zenvarix.comsnipcs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import net.ixredor.libs.GameObject3D;
import net.ixredor.libs.PC;

public class JoystickKnob extends GameObject3D{

	/**
	 * Holds one GL texture name, written by glGenTextures in loadAllTextures; draw always binds
	 * index 0.
	 */
	private int[] textures = new int[1];

	/**
	 * Corners run bottom-left, bottom-right, top-left, top-right, so a four-vertex triangle strip
	 * covers the square with counter-clockwise front faces; culling therefore keeps them under
	 * GL_CCW.
	 */
	private float vertices[] = {
			-25.0f, -25.0f,    0.0f,
			25.0f, -25.0f, 	0.0f,
			-25.0f, 25.0f, 	0.0f,
			25.0f,  25.0f,	0.0f
	};

	/**
	 * One UV pair per vertex in the same order, with (0,0) on the bottom-left corner.
	 */
	private float texture[] = {
			0.0f, 0.0f,
			1.0f, 0.0f, 
			0.0f, 1.0f, 
			1.0f, 1.0f 
	};

	public JoystickKnob(float x, float y, float z, float height) {
		super(x, y, z, height);
	}	


	// Offsets the knob according to the current joystick movement action
	private void update(GL10 gl) { 

		// Case 5 is the centre (60,60), and cases 1 to 4 move 20 units along one axis, e.g. case 2
		// gives x 80 and case 4 gives y 40. Any other value applies no offset, so the knob is
		// drawn at the origin.
		switch (Engine.playerMovementAction) {
		case 1:
			gl.glTranslatef(40.0f, 60.0f, 0.0f);
			break;
		case 2:
			gl.glTranslatef(80.0f, 60.0f, 0.0f);	
			break;
		case 3:
			gl.glTranslatef(60.0f, 80.0f, 0.0f);
			break;
		case 4:
			gl.glTranslatef(60.0f, 40.0f, 0.0f);
			break;
		case 5:
			gl.glTranslatef(60.0f, 60.0f, 0.0f);	
			break;
		default:
			break;
		}
	}

	public void draw(GL10 gl) {

		// Pushed before update, so the offset applied there is undone by the pop at the end.
		gl.glPushMatrix(); 

		update(gl);

		gl.glFrontFace(GL10.GL_CCW);
		gl.glEnable(GL10.GL_CULL_FACE);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, PC.makeFloatBuffer(vertices));
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, PC.makeFloatBuffer(texture));
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glPopMatrix(); 
	}



	public void loadAllTextures(GL10 gl, Context context) {

		// Must come before loadTexture, which binds textures[index] to upload into it.
		gl.glGenTextures(1, textures, 0);

		loadTexture(gl,"gfx/joystick_knob.png", context, 0);

	}

	public void loadTexture(GL10 gl, String imageName, Context context, int index) {

		Bitmap newBitmap = null;

		// Try-with-resources closes the asset stream; a failed open or decode is only logged.
		try (InputStream in = context.getAssets().open(imageName)) {
			newBitmap = BitmapFactory.decodeStream(in);
		}catch(Exception e) {
			Log.d("b","Exception: "+e.toString());
		}

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[index]);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

		// Uploads the bitmap as mip level 0. GL keeps its own copy, so the bitmap can be recycled
		// straight afterwards.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D,0,newBitmap,0);

		newBitmap.recycle();	
	}
}

/*
 * Draws a 100-by-100 textured square at the fixed translation (430,270), using gfx/map_gray.jpg
 * loaded once in the constructor. The constructor needs a GL context and Engine.context already
 * set. Each draw pushes the matrix, binds the texture, draws a four-vertex strip and pops the
 * matrix.
 */
package com.blogspot.zenvarix.comsnipcs;

import javax.microedition.khronos.opengles.GL10;

import net.ixredor.libs.PC;
import net.ixredor.libs.Texture;
import net.ixredor.libs.Vector3;

public class Map {
	
	Vector3 velocityVector; 
	
	Texture tTexture;

	private float vertices[] = {
			-50.0f, -50.0f,    0.0f,
			50.0f, -50.0f, 	0.0f,
			-50.0f, 50.0f, 	0.0f,
			50.0f,  50.0f,	0.0f
	};

	/**
	 * V is 1 on the bottom vertices and 0 on the top ones, which flips the image vertically
	 * compared with JoystickKnob's mapping.
	 */
	private float texture[] = {
			0.0f, 1.0f,
			1.0f, 1.0f, 
			0.0f, 0.0f, 
			1.0f, 0.0f 
	};
	
	public Map(GL10 gl) {

		this.tTexture = new Texture(gl,"gfx/map_gray.jpg",Engine.context,false);
		
	}
	
	// takes the vertices and texture arrays and draws the object
	public void draw(GL10 gl) {

		gl.glPushMatrix(); 

		// The fixed position is undone by the pop at the end of draw.
		gl.glTranslatef(430.0f, 270.0f, 0.0f);

		gl.glFrontFace(GL10.GL_CCW);
		gl.glEnable(GL10.GL_CULL_FACE);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		this.tTexture.bind();

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, PC.makeFloatBuffer(vertices));
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, PC.makeFloatBuffer(texture));
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glPopMatrix(); 
	}

}

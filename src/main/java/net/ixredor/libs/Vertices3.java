/*
 * Packs vertex attributes into one direct float buffer that the constructor sizes and setVertices
 * refills; draw points GL at each attribute within that buffer.
 */
package net.ixredor.libs;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

// Interleaved vertices: x, y, z, then r, g, b, a, then u, v, then nx, ny, nz, as present.
public class Vertices3 {

	final GL10 gl;
	final boolean hasColor, hasTexCoords, hasNormals;
	final int vertexSize;
	final FloatBuffer vertices;

	public Vertices3(GL10 gl, int maxVertices, int maxIndices, boolean hasColor, boolean hasTexCoords,
			boolean hasNormals) {
		this.gl = gl;
		this.hasColor = hasColor;
		this.hasTexCoords = hasTexCoords;
		this.hasNormals = hasNormals;
		// Bytes per vertex: with texture coordinates and normals but no colour, (3 + 2 + 3) * 4 =
		// 32.
		this.vertexSize = (3 + (hasColor ? 4 : 0) + (hasTexCoords ? 2 : 0) + (hasNormals ? 3 : 0)) * 4;
		this.vertices = PC.makeFloatBuffer(new float[maxVertices * vertexSize / 4]);
	}

	public void setVertices(float[] vertices, int offset, int length) {
		this.vertices.clear();
		this.vertices.put(vertices, offset, length);
		this.vertices.flip();
	}

	// Draws every vertex that was set.
	public void draw(int primitiveType) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, vertexSize, vertices);
		int next = 3;
		if (hasColor) {
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			// Each pointer call takes the buffer's current position as the start of its attribute,
			// so the position moves to that attribute's float offset before the call.
			vertices.position(next);
			gl.glColorPointer(4, GL10.GL_FLOAT, vertexSize, vertices);
			next += 4;
		}
		if (hasTexCoords) {
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			vertices.position(next);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, vertexSize, vertices);
			next += 2;
		}
		if (hasNormals) {
			gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
			vertices.position(next);
			gl.glNormalPointer(GL10.GL_FLOAT, vertexSize, vertices);
		}
		vertices.position(0);
		// The position goes back to 0 so the next draw's vertex pointer starts at x. The count is
		// the floats up to the limit times 4 over the bytes per vertex: setVertices' flip puts the
		// limit at length, so 24 floats at 32 bytes give 3 vertices.
		gl.glDrawArrays(primitiveType, 0, vertices.limit() * 4 / vertexSize);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
	}
}

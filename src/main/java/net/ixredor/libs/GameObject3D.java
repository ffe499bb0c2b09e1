/*
 * Keeps a position, built from x, y and z, and a height.
 */
package net.ixredor.libs;

public class GameObject3D {
	public final Vector3 position;
	public final float height;

	public GameObject3D(float x, float y, float z, float height) {
		this.position = new Vector3(x, y, z);
		this.height = height;
	}
}

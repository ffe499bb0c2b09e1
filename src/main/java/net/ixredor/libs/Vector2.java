/*
 * A plain pair of floats, both zero until assigned.
 */
package net.ixredor.libs;

public class Vector2 {
	public float x, y;
}

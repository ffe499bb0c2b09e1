package net.ixredor.libs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class PC {

	// A direct, native-order buffer holding arr, read from position 0, as GL's pointers need.
	public static FloatBuffer makeFloatBuffer(float[] arr) {
		FloatBuffer fb = ByteBuffer.allocateDirect(arr.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(arr);
		fb.position(0);
		return fb;
	}
}

/*
 * Builds a Vertices3 mesh for a GL10 context from a V3DA object read out of an app asset, passing
 * on its vertex count and texture and normal flags.
 */
package net.ixredor.libs;

import com.blogspot.zenvarix.comsnipcs.Engine;
import com.blogspot.zandroidgames.smc.V3DA;

import java.io.ObjectInputStream;

import javax.microedition.khronos.opengles.GL10;

public class SerializedObjectLoader {

	public static Vertices3 load(GL10 gl, String path) {
		V3DA v3da = null;
		try{
				ObjectInputStream ois = new ObjectInputStream(Engine.context.getAssets().open(path));
				v3da = (V3DA)ois.readObject();
				ois.close();
			}catch (Exception e) {
				// If the read fails, the exception is only printed and v3da stays null, so reading
				// its fields below throws NullPointerException.
				e.printStackTrace();
		}
		
		Vertices3 model = new Vertices3(gl, 
				v3da.maxVertices, 0, 
				false, v3da.hasTexCoords, v3da.hasNormals);
		model.setVertices(v3da.vertices, 0, v3da.vertices.length);
		return model;
	}

}

/*
 * Creates a GL texture name, decodes an asset image and uploads it to that name with nearest or
 * mipmapped filtering; bind() makes it current for later draws.
 */
package net.ixredor.libs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Texture {

	final GL10 gl;
	final int textureId;

	// Loads the asset bitmap at fileName into a new GL texture.
	public Texture(GL10 gl, String fileName, Context context, boolean mipmapped) {
		this.gl = gl;
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		textureId = ids[0];

		Bitmap bitmap;
		// A failed open or read of the asset becomes an unchecked exception naming the file, and
		// the constructor throws.
		try (InputStream in = context.getAssets().open(fileName)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture " + fileName, e);
		}

		bind();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				mipmapped ? GL10.GL_LINEAR_MIPMAP_NEAREST : GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
		if (mipmapped) {
			// Set before the upload below, so that uploading level 0 also builds the smaller
			// levels.
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP, GL10.GL_TRUE);
		}
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}

	public void bind() {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}
}

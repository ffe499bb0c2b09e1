package com.blogspot.zandroidgames.smc;

import java.io.Serializable;

// A model's vertex data as it is serialized into the assets; SerializedObjectLoader reads it.
public class V3DA implements Serializable {
	private static final long serialVersionUID = 1L;

	public int maxVertices;
	public boolean hasTexCoords;
	public boolean hasNormals;
	public float[] vertices;
}

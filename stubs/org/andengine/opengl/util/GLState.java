// Stand-in for the AndEngine engine: the GL state handed to shaders; there is no GL, so its matrix stays the identity.
package org.andengine.opengl.util;

public class GLState {
	private final float[] mModelViewProjectionGLMatrix = new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };

	public float[] getModelViewProjectionGLMatrix() {
		return mModelViewProjectionGLMatrix;
	}
}

// Stand-in for the AndEngine engine: a vertex buffer; only how it is drawn is named, as nothing is drawn.
package org.andengine.opengl.vbo;

public abstract class VertexBufferObject {
	public enum DrawType {
		STATIC
	}
}

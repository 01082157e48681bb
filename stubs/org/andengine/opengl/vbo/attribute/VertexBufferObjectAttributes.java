// Stand-in for the AndEngine engine: the layout of a vertex buffer; without GL it is only passed along.
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}

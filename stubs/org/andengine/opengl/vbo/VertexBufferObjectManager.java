// Stand-in for the AndEngine engine: the owner of vertex buffers; without GL it has none and is only passed along.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}

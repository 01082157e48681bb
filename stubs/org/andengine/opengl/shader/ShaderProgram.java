// Stand-in for the AndEngine engine: a shader program's sources; there is no GL, so it is never compiled, linked or bound.
package org.andengine.opengl.shader;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderProgram {
	private final String mVertexShaderSource;
	private final String mFragmentShaderSource;
	/** No GL program exists, so the id stays -1. */
	protected int mProgramID = -1;

	public ShaderProgram(final String pVertexShaderSource, final String pFragmentShaderSource) {
		mVertexShaderSource = pVertexShaderSource;
		mFragmentShaderSource = pFragmentShaderSource;
	}

	/**
	 * Empty here; AndEngine links with GL and throws on a failed link.
	 */
	protected void link(final GLState pGLState) throws ShaderProgramLinkException {
	}

	public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) throws ShaderProgramException {
	}

	public void unbind(final GLState pGLState) throws ShaderProgramException {
	}

	/** -1, as GL answers for a uniform a program does not have. */
	public int getUniformLocation(final String pUniformName) {
		return -1;
	}
}

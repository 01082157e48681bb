// Stand-in for the AndEngine engine: a shader program failed.
package org.andengine.opengl.shader.exception;

public class ShaderProgramException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}

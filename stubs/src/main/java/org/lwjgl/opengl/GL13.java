// Stand-in for LWJGL's GL13 (no native GL context here): the texture-combine constants used.
package org.lwjgl.opengl;

public class GL13 {
	public static final int GL_COMBINE = 0x8570, GL_COMBINE_RGB = 0x8571, GL_COMBINE_ALPHA = 0x8572,
			GL_PRIMARY_COLOR = 0x8577, GL_SOURCE0_RGB = 0x8580, GL_SOURCE0_ALPHA = 0x8588, GL_SOURCE1_ALPHA = 0x8589,
			GL_OPERAND0_RGB = 0x8590, GL_OPERAND0_ALPHA = 0x8598, GL_OPERAND1_ALPHA = 0x8599;
}

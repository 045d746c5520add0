package com.zalraro.slot;

import javax.microedition.khronos.opengles.GL10;

/**
 * The dash's font: printable ASCII in a 16 x 8 grid of the texture, row by row from the space.
 */
public class DashInfoFont extends Font {

	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;

	public DashInfoFont(GlTexture texture) {
		super(texture);
		// The space gets no glyph, so it takes half a size of width. For example, 'A' is cell 33:
		// column 1, row 2, spanning 1/16 to 2/16 across and 2/8 to 3/8 down.
		for (char c = '!'; c < 128; c++) {
			int cell = c - ' ';
			addCharacter(c, (cell % 16) / 16f, (cell / 16) / 8f, (cell % 16 + 1) / 16f, (cell / 16 + 1) / 8f);
		}
	}

	/** Shifts the text left by none, half or all of its width for left, centre or right alignment. */
	public void renderText(GL10 gl, int size, int x, int y, String text, int align) {
		// An align of 0, 1 or 2, times the width over 2, shifts by nothing, half the width or the
		// whole width.
		renderText(gl, size, x - (int) (getTextWidth(size, text) * align / 2), y, text);
	}
}

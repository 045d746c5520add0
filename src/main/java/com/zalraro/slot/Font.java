package com.zalraro.slot;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Text drawn from glyph boxes in a texture. A glyph is size pixels high and as wide as its box's
 * shape, times SPRITE_RATIO (the texture's width over its height); a character with no glyph
 * leaves half a size of space.
 */
public class Font {

	/**
	 * This is the texture's width over its height. With 1, a glyph box's fraction spans give its
	 * shape directly.
	 */
	protected float SPRITE_RATIO = 1;

	final GlTexture texture;
	final HashMap<Character, float[]> glyphs = new HashMap<Character, float[]>();

	public Font(GlTexture texture) {
		this.texture = texture;
	}

	public void addCharacter(char c, float left, float top, float right, float bottom) {
		glyphs.put(c, new float[] {left, top, right, bottom});
	}

	float glyphWidth(float[] glyph, int size) {
		// For example, a box 1/16 wide and 1/8 high at size 20 and ratio 1 is 20 * (1/16) / (1/8)
		// = 10 pixels wide.
		return glyph == null ? size / 2f : size * SPRITE_RATIO * (glyph[2] - glyph[0]) / (glyph[3] - glyph[1]);
	}

	public float getTextWidth(int size, String text) {
		float width = 0;
		for (int i = 0; i < text.length(); i++) {
			width += glyphWidth(glyphs.get(text.charAt(i)), size);
		}
		return width;
	}

	/** Draws text in pixels from x, centred on y. */
	public void renderText(GL10 gl, int size, int x, int y, String text) {
		float left = x;
		for (int i = 0; i < text.length(); i++) {
			float[] glyph = glyphs.get(text.charAt(i));
			float width = glyphWidth(glyph, size);
			if (glyph != null) {
				gl.glPushMatrix();
				// The quad's top sits half a size above y, so y is the middle of the text.
				gl.glTranslatef(left, y - size / 2f, 0);
				gl.glScalef(width, size, 1);
				texture.drawQuad(gl, glyph[0], glyph[1], glyph[2], glyph[3]);
				gl.glPopMatrix();
			}
			// A character with no glyph still advances, by the same width that getTextWidth
			// counts.
			left += width;
		}
	}
}

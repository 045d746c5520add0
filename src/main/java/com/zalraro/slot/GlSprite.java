package com.zalraro.slot;

import javax.microedition.khronos.opengles.GL10;

/**
 * A whole texture placed on the screen; coordinates are fractions of the screen, drawn under the
 * caller's glScalef(width, height, 1).
 */
public class GlSprite {

	final GlTexture texture;
	/**
	 * The defaults cover the whole unit square, which is the whole screen under the caller's
	 * scale.
	 */
	float left = 0, top = 0, right = 1, bottom = 1;

	public GlSprite(GlTexture texture) {
		this.texture = texture;
	}

	public void setCoords(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public void draw(GL10 gl) {
		// drawAt takes a width and a height, not a right and a bottom.
		drawAt(gl, left, top, right - left, bottom - top);
	}

	public void drawAt(GL10 gl, float x, float y, float width, float height) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glScalef(width, height, 1);
		texture.drawQuad(gl, 0, 0, 1, 1);
		gl.glPopMatrix();
	}
}

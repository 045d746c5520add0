package com.zalraro.slot;

import android.os.SystemClock;

import javax.microedition.khronos.opengles.GL10;

/**
 * Cycles through a range of a sheet's tiles while animating; otherwise shows the first.
 */
public class GlSpriteAnimation {

	static final long FRAME_MILLIS = 50;

	final GlSpriteSheet sheet;
	int first, end;
	boolean animating;

	public GlSpriteAnimation(GlSpriteSheet sheet) {
		this.sheet = sheet;
	}

	/** Tiles first to end, end excluded. */
	public void setAnimationRange(int first, int end) {
		this.first = first;
		this.end = end;
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
	}

	public void drawAt(GL10 gl, float x, float y, float width, float height) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glScalef(width, height, 1);
		sheet.drawTile(gl, animating ? frameAt(first, end) : first);
		gl.glPopMatrix();
	}

	/** The frame of first to end (excluded) that shows now, one every FRAME_MILLIS. */
	static int frameAt(int first, int end) {
		// Every animation reads the same uptime clock, so equal ranges show the same frame. With
		// first 4 and end 8 at 1234 ms: 4 + 24 % 4 = 4. end must be greater than first, or the
		// modulus divides by zero.
		return first + (int) (SystemClock.uptimeMillis() / FRAME_MILLIS % (end - first));
	}
}

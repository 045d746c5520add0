package com.zalraro.slot;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A texture decoded from a drawable resource. Every sprite, sheet and font draws through drawQuad.
 */
public class GlTexture {

	/**
	 * These are the unit square's corners in strip order: top left, top right, bottom left, bottom
	 * right, with y down.
	 */
	private static final FloatBuffer QUAD = floats(0, 0, 1, 0, 0, 1, 1, 1);
	/**
	 * One buffer is shared and rewritten by every draw. That holds only while all drawing stays on
	 * the GL thread.
	 */
	private static final FloatBuffer TEX_COORDS = floats(0, 0, 0, 0, 0, 0, 0, 0);

	final int resourceId;
	int textureId;

	public GlTexture(int resourceId) {
		this.resourceId = resourceId;
	}

	public void loadGLTexture(GL10 gl, Context context) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
		if (bitmap == null) {
			// decodeResource returns null for a resource that is not an image, and uploading it
			// would fail.
			throw new Resources.NotFoundException("texture 0x" + Integer.toHexString(resourceId));
		}
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		textureId = ids[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// The pixels are in GL after texImage2D, so the bitmap's memory is freed here.
		bitmap.recycle();
	}

	/**
	 * Draws the part (left, top)-(right, bottom) of the texture, as fractions, on the unit square
	 * with y down; the caller's matrix places and sizes it. Called on the GL thread only.
	 */
	void drawQuad(GL10 gl, float left, float top, float right, float bottom) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		// The corners follow QUAD's vertex order, so (left, top) lands on the quad's (0, 0).
		TEX_COORDS.put(0, left).put(1, top).put(2, right).put(3, top).put(4, left).put(5, bottom).put(6, right).put(7, bottom);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, QUAD);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TEX_COORDS);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	private static FloatBuffer floats(float... values) {
		// The buffer is direct and in native order because the GL pointer calls read its memory as
		// is; each float takes 4 bytes.
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}
}

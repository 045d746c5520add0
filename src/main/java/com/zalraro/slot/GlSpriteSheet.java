package com.zalraro.slot;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Tiles of one texture, each a box of texture fractions, drawn in a unit square.
 */
public class GlSpriteSheet {

	final GlTexture texture;
	final ArrayList<float[]> tiles = new ArrayList<float[]>();

	public GlSpriteSheet(GlTexture texture) {
		this.texture = texture;
	}

	/** grid x grid equal tiles, numbered row by row from the top left. */
	public GlSpriteSheet(GlTexture texture, int grid) {
		this(texture);
		float size = 1f / grid;
		for (int i = 0; i < grid * grid; i++) {
			// The arguments go in the order left, right, top, bottom. With grid 4, tile 5 spans
			// 0.25 to 0.5 both across and down.
			addTile(size * (i % grid), size * (i % grid + 1), size * (i / grid), size * (i / grid + 1));
		}
	}

	public int addTile(float left, float right, float top, float bottom) {
		// Tiles are stored in drawQuad's order: left, top, right, bottom.
		tiles.add(new float[] {left, top, right, bottom});
		return tiles.size() - 1;
	}

	public void drawTile(GL10 gl, int index) {
		float[] tile = tiles.get(index);
		texture.drawQuad(gl, tile[0], tile[1], tile[2], tile[3]);
	}
}

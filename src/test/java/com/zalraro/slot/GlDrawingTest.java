package com.zalraro.slot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/** Font layout, tile coordinates and frames, as the stand-in GL10 records them. */
@RunWith(RobolectricTestRunner.class)
public class GlDrawingTest {

	final List<Object[]> calls = new ArrayList<Object[]>();
	final GL10 gl = Host.standInGl(calls);
	final GlSpriteSheet grid = new GlSpriteSheet(new GlTexture(0), 16);

	/**
	 * Calls are cleared here, so each check sees only the text drawn since the previous one.
	 */
	List<Float> glyphsX() {
		List<Float> x = new ArrayList<Float>();
		for (Object[] call : calls) {
			if (call[0].equals("glTranslatef")) {
				x.add((Float) call[1]);
			}
		}
		calls.clear();
		return x;
	}

	float[] lastTexCoords() {
		for (int i = calls.size() - 1; ; i--) {
			if (calls.get(i)[0].equals("glTexCoordPointer")) {
				return (float[]) calls.get(i)[4];
			}
		}
	}

	/** The tile of the 16 x 16 grid that was drawn last. */
	int lastTile() {
		float[] coords = lastTexCoords();
		// The first u and v give the tile's column and row. For example, tile 17 has u = v = 1/16,
		// so 1 + 16 * 1 = 17.
		return Math.round(coords[0] * 16) + 16 * Math.round(coords[1] * 16);
	}

	@Test
	public void fontsDrawOneQuadPerGlyphAndAlignByWidth() {
		DashInfoFont font = new DashInfoFont(new GlTexture(0));
		// glyphs of size 20 are 10 wide, and a space with no glyph leaves 10
		font.renderText(gl, 20, 100, 50, "Ab 1", DashInfoFont.ALIGN_LEFT);
		// "Ab 1" is 40 wide: A at 100, b at 110, the space takes 10 with no quad, and 1 at 130.
		assertEquals(List.of(100f, 110f, 130f), glyphsX());
		font.renderText(gl, 20, 100, 50, "Ab 1", DashInfoFont.ALIGN_RIGHT);
		// Right alignment ends the text at x = 100, so it starts at 100 - 40 = 60.
		assertEquals(List.of(60f, 70f, 90f), glyphsX());
		font.renderText(gl, 20, 100, 50, "Ab 1", DashInfoFont.ALIGN_CENTER);
		// Centering starts the text at 100 - 40 / 2 = 80.
		assertEquals(List.of(80f, 90f, 110f), glyphsX());
	}

	@Test
	public void tilesUseTheirTextureCoordinates() {
		grid.drawTile(gl, 17);
		// The corners go left-top, right-top, left-bottom, right-bottom.
		assertArrayEquals(new float[] {1 / 16f, 1 / 16f, 2 / 16f, 1 / 16f, 1 / 16f, 2 / 16f, 2 / 16f, 2 / 16f}, lastTexCoords(), 0);
		GlSpriteSheet sheet = new GlSpriteSheet(new GlTexture(0));
		sheet.drawTile(gl, sheet.addTile(0.1f, 0.2f, 0.3f, 0.4f));
		assertArrayEquals(new float[] {0.1f, 0.3f, 0.2f, 0.3f, 0.1f, 0.4f, 0.2f, 0.4f}, lastTexCoords(), 0);
	}

	@Test
	public void animationsStepThroughTheirFramesEndExcluded() {
		GlSpriteAnimation animation = new GlSpriteAnimation(grid);
		animation.setAnimationRange(0, 27);
		// The clock moves while the animation is not running, and the first tile is still drawn.
		ShadowSystemClock.advanceBy(Duration.ofMillis(120));
		animation.drawAt(gl, 0, 0, 1, 1);
		assertEquals(0, lastTile());
		animation.setAnimating(true);
		animation.drawAt(gl, 0, 0, 1, 1);
		int first = lastTile();
		// Each frame lasts 50 ms.
		ShadowSystemClock.advanceBy(Duration.ofMillis(50));
		animation.drawAt(gl, 0, 0, 1, 1);
		assertEquals((first + 1) % 27, lastTile());
		// 26 more frames make 27 steps, a full cycle of tiles 0 to 26, so the tile is back to the
		// first.
		ShadowSystemClock.advanceBy(Duration.ofMillis(26 * 50));
		animation.drawAt(gl, 0, 0, 1, 1);
		assertEquals(first, lastTile());

		// The assertion below expects 15 frames starting at tile 162.
		Symbol symbol = new Symbol(1, grid, 162, 176);
		symbol.draw(gl);
		assertEquals(162, lastTile());
		symbol.animating = true;
		symbol.draw(gl);
		int frame = lastTile();
		ShadowSystemClock.advanceBy(Duration.ofMillis(50));
		symbol.draw(gl);
		assertEquals(162 + (frame - 162 + 1) % 15, lastTile());
	}

	@Test
	public void aMissingTextureFailsLoudly() {
		// loadGLTexture must let Resources.NotFoundException through, not hide it.
		assertThrows(Resources.NotFoundException.class,
				() -> new GlTexture(0x7f020000).loadGLTexture(gl, RuntimeEnvironment.getApplication()));
	}
}

package com.zalraro.slot;

import android.graphics.RectF;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Outlines a win: the paybox sprite drawn on each box, in fractions of the screen. The boxes are
 * set on the spin thread and drawn on the GL thread.
 */
public class OpenGlPayline {

	final GlSprite paybox;
	/**
	 * Copy on write lets the GL thread iterate while the spin thread clears and adds, with no lock
	 * and no concurrent modification exception.
	 */
	final CopyOnWriteArrayList<RectF> boxes = new CopyOnWriteArrayList<RectF>();

	public OpenGlPayline(float aspectRatio, GlSprite paybox) {
		this.paybox = paybox;
	}

	public void addClipBox(RectF box) {
		boxes.add(box);
	}

	public void clearClipBoxes() {
		boxes.clear();
	}

	/** Puts a box on each symbol of the chain. */
	void outline(SymbolChain chain) {
		// Without this, boxes from an earlier win would be drawn as well.
		clearClipBoxes();
		for (PositionedSymbol s : chain) {
			float[] box = Slot.getSymbolCoords(s.column, s.row);
			// getSymbolCoords gives a width and a height, but RectF takes a right and a bottom.
			addClipBox(new RectF(box[0], box[1], box[0] + box[2], box[1] + box[3]));
		}
	}

	public void draw(GL10 gl) {
		for (RectF box : boxes) {
			// Boxes are screen fractions, so the caller must already have scaled by the surface
			// size.
			paybox.drawAt(gl, box.left, box.top, box.width(), box.height());
		}
	}
}

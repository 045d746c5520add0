/*
 * Snapshot of the 5 x 3 grid that the reels show, built from each reel's current position through
 * the symbol factory. Payline tests read it by column and row or search a reel for a symbol id,
 * and the renderer draws each symbol in its box on the screen.
 */
package com.zalraro.slot;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * The 5 x 3 symbols that the reels show, each built fresh from the symbol factory.
 */
public class SpinResult {

	final Slot slot;
	/**
	 * Indexed [column][row], with row 0 at the bottom.
	 */
	final PositionedSymbol[][] symbols = new PositionedSymbol[5][3];

	SpinResult(Slot slot) {
		this.slot = slot;
		for (int column = 0; column < 5; column++) {
			for (int row = 0; row < 3; row++) {
				// The reels and symbolFactory must already be set, so this cannot be built before
				// initSymbolFactory and initReels.
				Symbol symbol = slot.symbolFactory.build(slot.reels[column].getSymbolId(row));
				symbols[column][row] = new PositionedSymbol(symbol, column, row);
			}
		}
	}

	public PositionedSymbol getTestableSymbol(int column, int row) {
		return symbols[column][row];
	}

	/**
	 * Matches by id only, so a wild counts only if it shares the id; returns an empty list when
	 * the reel has none.
	 */
	public ArrayList<PositionedSymbol> getSymbolsOnReel(int reel, int symbolId) {
		ArrayList<PositionedSymbol> found = new ArrayList<PositionedSymbol>();
		for (PositionedSymbol s : symbols[reel]) {
			if (s.getId() == symbolId) {
				found.add(s);
			}
		}
		return found;
	}

	public boolean reelHasSymbol(int reel, int symbolId) {
		return !getSymbolsOnReel(reel, symbolId).isEmpty();
	}

	public void animateSymbolsOnReel(int reel, int symbolId) {
		for (PositionedSymbol s : getSymbolsOnReel(reel, symbolId)) {
			animateSymbol(s);
		}
	}

	public void animateSymbol(PositionedSymbol s) {
		// Sets the flag on this Symbol object; its draw then cycles its frames.
		s.symbol.animating = true;
	}

	/** Draws each symbol in its box on the screen. */
	public void draw(GL10 gl) {
		for (PositionedSymbol[] column : symbols) {
			for (PositionedSymbol s : column) {
				float[] box = Slot.getSymbolCoords(s.column, s.row);
				gl.glPushMatrix();
				// Box fractions become pixels here because onDrawFrame calls this outside its
				// fraction scale.
				gl.glTranslatef(box[0] * slot.width, box[1] * slot.height, 0);
				gl.glScalef(box[2] * slot.width, box[3] * slot.height, 1);
				s.symbol.draw(gl);
				gl.glPopMatrix();
			}
		}
	}
}

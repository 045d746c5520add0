package com.zalraro.slot;

/**
 * A reel strip and its stop; row r, counted from the bottom, shows strip[(position + r) % length].
 */
public class Reel {

	final int[] strip;
	int position;

	public Reel(int id, Slot slot, int... symbolIds) {
		this.strip = symbolIds;
	}

	int getSymbolId(int row) {
		// The index wraps at the strip's end: on a 20-symbol strip at position 19, row 1 shows
		// strip[0].
		return strip[(position + row) % strip.length];
	}

	public boolean hasSymbol(int symbolId) {
		// Only the three visible rows count.
		for (int row = 0; row < 3; row++) {
			if (getSymbolId(row) == symbolId) {
				return true;
			}
		}
		return false;
	}
}

package com.zalraro.slot;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * A reel symbol: its frames in the sheet, what it pays for a count of it and its win sounds.
 */
public class Symbol {

	final int id;
	final GlSpriteSheet sheet;
	/**
	 * lastFrame is included in the cycle, unlike the end of a GlSpriteAnimation range.
	 */
	final int firstFrame, lastFrame;
	public int rank;
	protected boolean animating;
	HashMap<Integer, Integer> payMap;
	final ArrayList<Integer> winSounds = new ArrayList<Integer>();
	boolean scatter;

	public Symbol(int id, GlSpriteSheet sheet, int firstFrame, int lastFrame) {
		this.id = id;
		this.sheet = sheet;
		this.firstFrame = firstFrame;
		this.lastFrame = lastFrame;
	}

	public void setPayMap(HashMap<Integer, Integer> payMap) {
		this.payMap = payMap;
	}

	/** What count of this symbol pays per credit bet; nothing without a pay map entry. */
	int getPay(int count) {
		// Counts with no entry pay 0; a map of 3 to 5 pays nothing for 2.
		Integer pay = payMap == null ? null : payMap.get(count);
		return pay == null ? 0 : pay;
	}

	public void addWinSound(int soundId) {
		winSounds.add(soundId);
	}

	int getWinSound() {
		// One sound is picked at random for each win; the result is 0 when none were added.
		return winSounds.isEmpty() ? 0 : winSounds.get((int) (Math.random() * winSounds.size()));
	}

	public void setIsScatter() {
		scatter = true;
	}

	public boolean matches(int symbolId) {
		return symbolId == id;
	}

	/** True when every symbol already in the chain matches this one. */
	public boolean continuesChain(SymbolChain chain) {
		for (PositionedSymbol s : chain) {
			// Each chain member's own matches decides, so a subclass that overrides matches
			// controls what follows it.
			if (!s.symbol.matches(id)) {
				return false;
			}
		}
		return true;
	}

	public boolean isWild() {
		return false;
	}

	/** Draws the symbol in a unit square; its frames cycle while it animates. */
	public void draw(GL10 gl) {
		// The + 1 is needed because frameAt excludes its end, so frames 4 to 7 cycle 4, 5, 6, 7.
		sheet.drawTile(gl, animating ? GlSpriteAnimation.frameAt(firstFrame, lastFrame + 1) : firstFrame);
	}
}

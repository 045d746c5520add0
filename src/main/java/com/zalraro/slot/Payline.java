package com.zalraro.slot;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * A line through one row of each reel (rows from the bottom). Its chain runs from reel 0 while
 * each next symbol continues it, and pays the first non-wild symbol's pay for the chain's length,
 * or the leading wilds' own pay where that is more; scatters pay only as scatters.
 */
public class Payline extends PayTest {

	/**
	 * Each line has one row per reel 0 to 4, counted from the bottom: 0 is the bottom row and 2
	 * the top. So {2, 1, 0, 1, 2} is a V from the top.
	 */
	static final int[][] ROWS = {
		{1, 1, 1, 1, 1}, {2, 2, 2, 2, 2}, {0, 0, 0, 0, 0}, {2, 1, 0, 1, 2}, {0, 1, 2, 1, 0},
		{2, 2, 1, 0, 0}, {0, 0, 1, 2, 2}, {1, 2, 2, 2, 1}, {1, 0, 0, 0, 1}};

	final int[] rows;
	final OpenGlPayline openGlPayline;

	public Payline(int[] rows, float aspectRatio, GlSprite paybox) {
		this.rows = rows;
		openGlPayline = new OpenGlPayline(aspectRatio, paybox);
	}

	@Override
	protected boolean testWin(SpinResult spinResult) {
		super.testWin(spinResult);
		payAmount = findChain(spinResult);
		isWinner = payAmount > 0;
		if (isWinner) {
			openGlPayline.outline(chain);
		}
		return isWinner;
	}

	/** Fills the chain and returns its pay per credit bet. */
	protected int findChain(SpinResult spinResult) {
		for (int column = 0; column < 5; column++) {
			PositionedSymbol s = spinResult.getTestableSymbol(column, rows[column]);
			// The new symbol is checked against the chain so far. An empty chain always continues,
			// so reel 0 always starts it.
			if (!s.symbol.continuesChain(chain)) {
				break;
			}
			chain.add(s);
		}
		int wilds = 0;
		// This counts the leading wilds; W, W, A, A gives 2.
		while (wilds < chain.size() && chain.getSymbol(wilds).symbol.isWild()) {
			wilds++;
		}
		int pay = 0;
		// With two leading wilds in a chain of 4, the third symbol's pay for 4 applies. A scatter
		// there pays 0.
		if (wilds < chain.size() && !chain.getSymbol(wilds).symbol.scatter) {
			pay = chain.getSymbol(wilds).symbol.getPay(chain.size());
		}
		if (wilds > 0) {
			// The wilds alone pay the first wild's pay for their own count, which is kept only
			// when it is higher.
			pay = Math.max(pay, chain.getSymbol(0).symbol.getPay(wilds));
		}
		return pay;
	}

	@Override
	public void draw(GL10 gl, Context context) {
		openGlPayline.draw(gl);
	}
}

package com.zalraro.slot;

/**
 * Counts one symbol anywhere in the spin result and pays its pay map for the count times the
 * whole bet.
 */
public class ScatterPayline extends Payline {

	final int symbolId;

	public ScatterPayline(int symbolId, float aspectRatio, GlSprite paybox) {
		// No rows are given; the findChain below never reads them.
		super(null, aspectRatio, paybox);
		this.symbolId = symbolId;
	}

	@Override
	public boolean testWin(SpinResult spinResult) {
		return super.testWin(spinResult);
	}

	@Override
	protected int findChain(SpinResult spinResult) {
		for (int reel = 0; reel < 5; reel++) {
			chain.addSymbols(spinResult.getSymbolsOnReel(reel, symbolId));
		}
		// The count covers all reels, so three scatters anywhere pay the map's entry for 3.
		return chain.isEmpty() ? 0 : chain.getSymbol(0).symbol.getPay(chain.size());
	}

	@Override
	public int getWinAmount(int creditsPerBet, int betCount) {
		// The line count multiplies in too: 5 per credit at 2 credits per bet on 9 lines pays 90.
		return super.getWinAmount(creditsPerBet, betCount) * betCount;
	}
}

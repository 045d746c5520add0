package com.zalraro.slot;

import android.content.Context;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * One way a spin can win: a payline, a scatter or a game's bonus test.
 */
public class PayTest {

	public boolean isWinner;
	protected SymbolChain chain = new SymbolChain();
	protected int payAmount;

	protected boolean testWin(SpinResult spinResult) {
		// Every result is reset so that each spin starts empty; overrides call this first.
		isWinner = false;
		chain = new SymbolChain();
		payAmount = 0;
		return false;
	}

	public void applyWin(Slot slotGame) {
		slotGame.winningPaylines.add(this);
		slotGame.winningSymbols.addAll(getWinningSymbols());
	}

	public void draw(GL10 gl, Context context) {
	}

	/** A win sound of the first symbol in the chain that is not wild, else of the first; 0 for none. */
	public int getWinningSound() {
		for (PositionedSymbol s : chain) {
			if (!s.symbol.isWild()) {
				return s.symbol.getWinSound();
			}
		}
		// A chain made only of wilds plays the first wild's sound.
		return chain.isEmpty() ? 0 : chain.getSymbol(0).symbol.getWinSound();
	}

	public String getPaidMessage(int credits) {
		return "Paid: " + credits;
	}

	public int getWinAmount(int creditsPerBet, int betCount) {
		// The pay is per credit bet, so a pay of 5 at 2 credits per bet gives 10. ScatterPayline
		// also multiplies by betCount.
		return payAmount * creditsPerBet;
	}

	public void setWinAmount(int amount) {
		payAmount = amount;
	}

	public ArrayList<PositionedSymbol> getWinningSymbols() {
		return chain;
	}
}

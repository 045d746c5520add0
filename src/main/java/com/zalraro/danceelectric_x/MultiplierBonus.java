/*
 * Wins whenever the last reel shows the plus-one multiplier symbol and animates it there. On
 * payout it plays a sound and raises DeSlot's multiplier by one, so applyWin needs a DeSlot.
 */
package com.zalraro.danceelectric_x;

import com.zalraro.slot.PayTest;
import com.zalraro.slot.Slot;
import com.zalraro.slot.SpinResult;

public class MultiplierBonus extends PayTest {

	@Override
	protected boolean testWin(SpinResult spinResult) {
		super.testWin(spinResult);

		if (spinResult.reelHasSymbol(4, Symbols.PLUS_1_MULTIPLIER)) {
			isWinner = true;
			spinResult.animateSymbolsOnReel(4, Symbols.PLUS_1_MULTIPLIER);
		}
		
		return isWinner;
	}

	@Override
	public void applyWin(Slot slotGame) {
		super.applyWin(slotGame);

		slotGame.playSound(Sounds.ADD_MULTIPLIER);
		((DeSlot)slotGame).multiplier += 1;          
	}	
}

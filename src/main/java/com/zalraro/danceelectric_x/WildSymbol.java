/*
 * A wild symbol on frames 162 to 176 that pays from two up. It stands in for any symbol except
 * scatter, bonus, both free-spin symbols and the multiplier.
 */
package com.zalraro.danceelectric_x;

import com.zalraro.slot.GlSpriteSheet;
import com.zalraro.slot.PositionedSymbol;
import com.zalraro.slot.Symbol;
import com.zalraro.slot.SymbolChain;

import java.util.HashMap;

public class WildSymbol extends Symbol {

	public WildSymbol(GlSpriteSheet symbols) {
		super(Symbols.WILD, symbols, 162, 176);
		rank = 1;              
        HashMap<Integer, Integer> payMap = new HashMap<Integer, Integer>();
        payMap.put(2, 10);
        payMap.put(3, 50);
        payMap.put(4, 500);
        payMap.put(5, 5000);
        setPayMap(payMap);
        addWinSound(Sounds.WILD);
	}

	@Override
	public boolean matches(int symbolId) {

		// Any other id matches, WILD included.
		if (symbolId == Symbols.SCATTER) { return false; };
		if (symbolId == Symbols.BONUS) { return false; };
		if (symbolId == Symbols.FREE_SPIN_A) { return false; };
		if (symbolId == Symbols.FREE_SPIN_B) { return false; };
		if (symbolId == Symbols.PLUS_1_MULTIPLIER) { return false; };

		return true;
	}
	
	@Override
	public boolean continuesChain(SymbolChain chain) {
		
        boolean continuesChain = true;
        
        // An empty chain accepts the wild. Otherwise only the last symbol's id is checked, so a
        // chain ending in BONUS rejects it.
        if (chain.size() >= 1) {
            PositionedSymbol s = chain.getSymbol(chain.size() - 1);
            continuesChain = matches(s.getId());
        }
        
        return continuesChain;
	}

	@Override
	public boolean isWild() {
		return true;
	}

}

/*
 * A symbol drawn from the single sprite frame 146, with rank 6, its own pay table and a win sound.
 */
package com.zalraro.danceelectric_x;

import com.zalraro.slot.GlSpriteSheet;
import com.zalraro.slot.Symbol;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class SpotLightSymbol extends Symbol {

	public SpotLightSymbol(GlSpriteSheet symbols) {
		super(Symbols.SPOTLIGHT, symbols, 146, 146);
		rank = 6;
        HashMap<Integer, Integer> payMap = new HashMap<Integer, Integer>();
        payMap.put(3, 10);
        payMap.put(4, 35);
        payMap.put(5, 150);
        setPayMap(payMap);
        addWinSound(Sounds.SPOTLIGHT);
	}
	
    @Override
	public void draw(GL10 gl) {
		
		// The base draw is skipped entirely while animating.
		if (! animating) {
			super.draw(gl);
		}
	}

}

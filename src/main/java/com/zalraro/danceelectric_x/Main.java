/*
 * Starts this game by supplying a DeSlot, named after this package, as the slot game.
 */
package com.zalraro.danceelectric_x;

public class Main extends com.zalraro.slot.Main {

	@Override
	protected void createSlotGame() {
		slotGame = new DeSlot(this, dataAdapter, getClass().getPackage().getName());
	}
 
	
}

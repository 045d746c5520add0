package com.zalraro.slot;

/**
 * Builds the game's symbols by id.
 */
public abstract class SymbolFactory {

	/**
	 * Subclasses decide what each id builds and how unknown ids are handled.
	 */
	public abstract Symbol build(int symbolId);
}

package com.zalraro.slot;

import java.util.ArrayList;
import java.util.List;

/**
 * The symbols that a pay test found, in order.
 */
public class SymbolChain extends ArrayList<PositionedSymbol> {

	/**
	 * Throws IndexOutOfBoundsException when index is outside 0 to size minus one.
	 */
	public PositionedSymbol getSymbol(int index) {
		return get(index);
	}

	public void addSymbols(List<PositionedSymbol> symbols) {
		addAll(symbols);
	}
}

package com.zalraro.slot;

/**
 * A symbol at its place in a spin result; rows count from the bottom.
 */
public class PositionedSymbol {

	public final Symbol symbol;
	/**
	 * column is the reel, 0 to 4; row 0 is the bottom row.
	 */
	public int column, row;

	PositionedSymbol(Symbol symbol, int column, int row) {
		this.symbol = symbol;
		this.column = column;
		this.row = row;
	}

	public int getId() {
		return symbol.id;
	}
}

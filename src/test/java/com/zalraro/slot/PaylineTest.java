package com.zalraro.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay rules, on the game's own symbols. */
@RunWith(RobolectricTestRunner.class)
public class PaylineTest {

	static final int WILD = 1, HAT = 2, BONUS = 3, TURNTABLE = 5, DRINK = 6, EQ = 10, SCATTER = 12, PLUS_1 = 15;

	Slot slot;

	@Before
	public void start() {
		// A fresh game for each test, so reels set by show() don't carry over.
		slot = new Host(false, null).slot;
	}

	/** Sets the reels to show these columns, each {bottom, middle, top}. */
	void show(int[]... columns) {
		for (int i = 0; i < 5; i++) {
			slot.reels[i] = new Reel(i, slot, columns[i]);
		}
		slot.buildSpinResults();
	}

	int pays(int line) {
		Payline payline = slot.paylines.get(line);
		// testWin and a positive win amount must agree.
		assertEquals(payline.testWin(slot.spinResult), payline.getWinAmount(1, 9) > 0);
		// A bet of 1 credit on each of 9 lines.
		return payline.getWinAmount(1, 9);
	}

	/** What the middle row's line pays per credit with these symbols on it. */
	int middleRowPays(int... symbols) {
		int[][] columns = new int[5][];
		for (int i = 0; i < 5; i++) {
			columns[i] = new int[] {DRINK, symbols[i], DRINK};
		}
		show(columns);
		return pays(0);
	}

	@Test
	public void chainsPayFromReelZeroAndWildsContinueThem() {
		assertEquals(2, middleRowPays(TURNTABLE, HAT, EQ, HAT, EQ));
		assertEquals(0, middleRowPays(HAT, TURNTABLE, TURNTABLE, TURNTABLE, EQ));
		assertEquals(55, middleRowPays(WILD, WILD, HAT, HAT, EQ));
		assertEquals(10, middleRowPays(HAT, WILD, HAT, EQ, EQ));
		// every symbol of the chain must match the next, not just the wild before it
		assertEquals(0, middleRowPays(HAT, WILD, EQ, EQ, EQ));
		// wilds alone pay their own map, and win over what follows them when that pays less
		assertEquals(5000, middleRowPays(WILD, WILD, WILD, WILD, WILD));
		assertEquals(500, middleRowPays(WILD, WILD, WILD, WILD, HAT));
	}

	@Test
	public void symbolsWithoutPayAndScattersPayNothingOnLines() {
		assertEquals(0, middleRowPays(BONUS, BONUS, BONUS, BONUS, BONUS));
		assertEquals(0, middleRowPays(PLUS_1, PLUS_1, PLUS_1, EQ, EQ));
		assertEquals(0, middleRowPays(SCATTER, SCATTER, SCATTER, SCATTER, SCATTER));
		// a wild continues no chain into bonus symbols
		assertEquals(10, middleRowPays(WILD, WILD, BONUS, BONUS, BONUS));
	}

	@Test
	public void linesFollowTheirRowsFromTheBottom() {
		// a V from the top left: line 3 runs through rows 2, 1, 0, 1, 2
		show(new int[] {DRINK, EQ, HAT}, new int[] {EQ, HAT, DRINK}, new int[] {HAT, DRINK, EQ},
				new int[] {DRINK, EQ, DRINK}, new int[] {EQ, DRINK, EQ});
		assertEquals(10, pays(3));
		assertEquals(0, pays(0));
		assertEquals(0, pays(1));
	}

	@Test
	public void scattersPayAnywhereTimesTheWholeBet() {
		ScatterPayline scatter = new ScatterPayline(SCATTER, 1, null);
		show(new int[] {SCATTER, EQ, EQ}, new int[] {HAT, HAT, DRINK}, new int[] {EQ, SCATTER, EQ},
				new int[] {DRINK, EQ, DRINK}, new int[] {EQ, DRINK, SCATTER});
		assertTrue(scatter.testWin(slot.spinResult));
		// Paid on the whole bet of 9, so 27 is 3 per credit.
		assertEquals(27, scatter.getWinAmount(1, 9));
		show(new int[] {SCATTER, EQ, EQ}, new int[] {HAT, HAT, DRINK}, new int[] {EQ, SCATTER, EQ},
				new int[] {DRINK, EQ, DRINK}, new int[] {EQ, DRINK, DRINK});
		// Two scatters win nothing.
		assertFalse(scatter.testWin(slot.spinResult));
	}
}

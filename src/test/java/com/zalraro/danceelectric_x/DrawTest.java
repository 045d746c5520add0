package com.zalraro.danceelectric_x;

import static org.junit.Assert.assertEquals;

import com.zalraro.slot.Host;
import com.zalraro.slot.Reel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/** Frames drawn through Main's renderer with a stand-in GL10 that records the calls. */
@RunWith(RobolectricTestRunner.class)
public class DrawTest {

	// textures are numbered in load order
	static final int REELPLATE = 1, PAYBOX = 2, FONT = 5, SYMBOLS = 6, ATLAS = 7, BONUS_PLATE = 8, LOGO = 9,
			MULTIPLIER = 10, CDS = 11, LOSE_SPIN_CD = 12, SPOTLIGHT = 13;

	/**
	 * Filled by the GL proxy; frame() clears it before each draw.
	 */
	final List<Object[]> calls = new ArrayList<Object[]>();

	/** Draws a frame and counts the quads drawn with each texture. */
	HashMap<Integer, Integer> frame(Host host) {
		calls.clear();
		host.slot.onDrawFrame(host.gl);
		HashMap<Integer, Integer> quads = new HashMap<Integer, Integer>();
		int texture = 0;
		for (Object[] call : calls) {
			if (call[0].equals("glBindTexture")) {
				// call[2] is glBindTexture's texture name; call[1] is the target.
				texture = (Integer) call[2];
			} else if (call[0].equals("glDrawArrays")) {
				// Each glDrawArrays counts as one quad for the texture bound last, or 0 before any
				// bind.
				quads.merge(texture, 1, Integer::sum);
			}
		}
		return quads;
	}

	@Test
	public void framesDrawTheBaseGameAWinAndTheBonusRounds() {
		Host host = new Host(false, calls);
		DeSlot slot = (DeSlot) host.slot;
		HashMap<Integer, Integer> quads = frame(host);
		assertEquals(Set.of(REELPLATE, FONT, SYMBOLS, ATLAS), quads.keySet());
		// 15 symbols are 5 reels times 3 rows.
		assertEquals(15, (int) quads.get(SYMBOLS));
		assertEquals(2, (int) quads.get(ATLAS));

		// three spotlights on the middle row win alone: they animate under the spotlight, and
		// their static frames are not drawn
		int[][] columns = {{10, 9, 2}, {2, 9, 10}, {6, 9, 8}, {8, 4, 6}, {7, 7, 7}};
		for (int i = 0; i < 5; i++) {
			slot.reels[i] = new Reel(i, slot, columns[i]);
		}
		slot.buildSpinResults();
		slot.testPaylines();
		assertEquals(1, slot.winningPaylines.size());
		quads = frame(host);
		// 15 symbols less the 3 winning spotlights.
		assertEquals(12, (int) quads.get(SYMBOLS));
		assertEquals(3, (int) quads.get(SPOTLIGHT));
		assertEquals(3, (int) quads.get(PAYBOX));

		// a type B round while its reels fade in, with four losing spins
		slot.doingFreeSpins = true;
		slot.freeSpinType = slot.FREE_SPIN_B;
		slot.lostSpinCount = 4;
		slot.multiplier = 3;
		slot.doingFade = true;
		slot.tempSpinResult = slot.getSpinResult();
		quads = frame(host);
		// During the fade tempSpinResult adds its 15 symbols to the 12.
		assertEquals(12 + 15, (int) quads.get(SYMBOLS));
		// Type B's fade draws two bonus plates; type A without a fade draws one.
		assertEquals(2, (int) quads.get(BONUS_PLATE));
		assertEquals(1, (int) quads.get(LOGO));
		assertEquals(1, (int) quads.get(MULTIPLIER));
		assertEquals(1, (int) quads.get(CDS));
		// One lose-spin mark for each lost spin.
		assertEquals(4, (int) quads.get(LOSE_SPIN_CD));
		// "3x" in the bonus font and the two skittles
		assertEquals(4, (int) quads.get(ATLAS));

		slot.freeSpinType = slot.FREE_SPIN_A;
		slot.doingFade = false;
		quads = frame(host);
		assertEquals(1, (int) quads.get(BONUS_PLATE));
		// Type A draws no lose-spin marks.
		assertEquals(null, quads.get(LOSE_SPIN_CD));
	}
}

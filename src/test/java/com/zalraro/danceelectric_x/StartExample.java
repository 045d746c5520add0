/*
 * Plays the game as a player would and prints each tap's result. The number of taps comes from the
 * taps system property (default 5), and testSpins selects the game's chosen stops. After each tap,
 * waitIdle draws frames until the game rests. The test then prints the 3 x 5 grid of symbol ids,
 * the credit fields, the center message and each winning pay test with its symbols as
 * id@column,row.
 */
package com.zalraro.danceelectric_x;

import static org.junit.Assert.fail;

import com.zalraro.slot.Host;
import com.zalraro.slot.PayTest;
import com.zalraro.slot.PositionedSymbol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.PrintStream;

/**
 * The start: plays the game in its host as a player does and prints what the screen shows.
 * mvn -B test -Dtest=StartExample -Dtaps=5 [-DtestSpins=true]
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void play() throws Exception {
		Host host = new Host(Boolean.getBoolean("testSpins"), null);
		DeSlot slot = (DeSlot) host.slot;
		for (int tap = 1; tap <= Integer.getInteger("taps", 5); tap++) {
			System.out.println("Tap " + tap);
			host.tap();
			waitIdle(host, System.out);
			// Rows print from 2 down to 0, so row 0, the bottom one, comes last, as on screen.
			for (int row = 2; row >= 0; row--) {
				StringBuilder line = new StringBuilder("  ");
				for (int column = 0; column < 5; column++) {
					line.append(String.format("%3d", slot.spinResult.getTestableSymbol(column, row).getId()));
				}
				System.out.println(line);
			}
			System.out.println("  credits " + slot.credits + ", displayed " + slot.displayedCredits + ", paid "
					+ slot.lastPaid + ", message \"" + slot.centerMessage + "\"");
			for (PayTest payTest : slot.winningPaylines) {
				StringBuilder line = new StringBuilder("  " + payTest.getClass().getSimpleName() + " pays "
						+ payTest.getWinAmount(slot.creditsPerBet, slot.betCount) + ":");
				for (PositionedSymbol s : payTest.getWinningSymbols()) {
					line.append(" ").append(s.getId()).append("@").append(s.column).append(",").append(s.row);
				}
				System.out.println(line);
			}
		}
	}

	/**
	 * Draws frames until no spin, fade or bonus round runs, printing each new center message when
	 * out is given.
	 */
	static void waitIdle(Host host, PrintStream out) throws InterruptedException {
		DeSlot slot = (DeSlot) host.slot;
		String message = slot.centerMessage;
		// After 300 seconds the test fails instead of waiting forever.
		long end = System.currentTimeMillis() + 300_000;
		// idle goes back to 0 on any busy frame, so the loop ends only after three quiet frames in
		// a row. For example: busy, quiet, quiet, busy, quiet, quiet, quiet ends after the seventh
		// frame.
		for (int idle = 0; idle < 3; idle = slot.spinning || slot.doingFade || slot.doingFreeSpins ? 0 : idle + 1) {
			if (System.currentTimeMillis() > end) {
				fail("the game did not come to rest");
			}
			slot.onDrawFrame(host.gl);
			// Tasks posted to the main looper run here, after each frame, because Robolectric does
			// not run them by itself.
			ShadowLooper.idleMainLooper();
			// The 40 ms pause gives the spin thread time to move between frames.
			Thread.sleep(40);
			if (out != null && !slot.centerMessage.equals(message)) {
				message = slot.centerMessage;
				out.println("  > " + message);
			}
		}
	}
}

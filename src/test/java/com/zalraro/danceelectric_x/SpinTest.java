/*
 * Checks the base-game spin that a tap on the view starts: the bet taken, the sounds played and
 * the payout credited. paid adds up the amounts of the winning pay tests at the game's current
 * bet.
 */
package com.zalraro.danceelectric_x;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalraro.slot.Host;
import com.zalraro.slot.PayTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A touch spins the reels through Main as the program joins it. */
@RunWith(RobolectricTestRunner.class)
public class SpinTest {

	static int paid(DeSlot slot) {
		int paid = 0;
		for (PayTest payTest : slot.winningPaylines) {
			paid += payTest.getWinAmount(slot.creditsPerBet, slot.betCount);
		}
		return paid;
	}

	@Test
	public void aTouchTakesTheBetSpinsAndPays() throws Exception {
		Host host = new Host(false, null);
		DeSlot slot = (DeSlot) host.slot;
		host.tap();
		assertTrue(slot.spinning);
		// 491 is the starting 500 less a bet of 9.
		assertEquals(491, slot.credits);
		host.tap();
		// A tap during a spin takes no second bet.
		assertEquals(491, slot.credits);
		assertTrue(shadowOf(slot.soundPool).wasResourcePlayed(R.raw.lever_pull));
		StartExample.waitIdle(host, null);
		assertTrue(shadowOf(slot.soundPool).wasResourcePlayed(R.raw.reelstop));
		assertEquals(491 + paid(slot), slot.credits);
		assertEquals(slot.credits, slot.displayedCredits);
	}

	@Test
	public void withCreditsBelowTheBetATouchDoesNotSpin() {
		Host host = new Host(false, null);
		// 8 is below the bet of 9, so the spin is refused and a message is shown.
		host.slot.credits = 8;
		host.tap();
		assertFalse(host.slot.spinning);
		assertEquals(8, host.slot.credits);
		assertTrue(host.slot.centerMessage.contains("too low"));
	}

	@Test
	public void testSpinsStopWhereTheGameSays() throws Exception {
		// With testSpins on, the game chooses the stops. These are the trigger stops that
		// BonusRoundTest uses for round A (8) or round B (27).
		Host host = new Host(true, null);
		DeSlot slot = (DeSlot) host.slot;
		host.tap();
		StartExample.waitIdle(host, null);
		// the trigger spin's stops, kept through the bonus round they started, and then restored
		assertEquals(16, slot.reelPositions[0]);
		assertTrue(slot.reelPositions[2] == 8 || slot.reelPositions[2] == 27);
		assertEquals(15, slot.reelPositions[4]);
		assertArrayEquals(slot.reelPositions, slot.getReelPositions());
	}
}

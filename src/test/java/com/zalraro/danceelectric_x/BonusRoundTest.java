/*
 * Checks the two free-spin bonus rounds, type A and type B, from the spin that starts them to the
 * credits paid afterwards. trigger sets fixed reel stops, builds the spin result and runs the
 * payline tests on a second thread. It then waits for the round to start, taps once and draws
 * frames until the game is idle. achievements and achievementsShown reach the stored totals
 * through the activity's options menu and its alert dialog. The last test sets the bonus fields
 * directly to check multipliers, losing spins and how the achievement totals add up.
 */
package com.zalraro.danceelectric_x;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;

import com.zalraro.slot.Host;
import com.zalraro.slot.Reel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** Free spin rounds A and B, started by the trigger spin as the spin thread runs it. */
@RunWith(RobolectricTestRunner.class)
public class BonusRoundTest {

	/** Stops the reels on a trigger and runs what the spin thread runs once they stop. */
	static DeSlot trigger(Host host, int... stops) throws Exception {
		DeSlot slot = (DeSlot) host.slot;
		slot.setReelPositions(stops);
		slot.buildSpinResults();
		// spinning is set before the thread starts, as a real spin would have it; waitIdle later
		// counts spinning as busy.
		slot.spinning = true;
		// The payline tests run off the test thread, so the test can keep polling and tapping
		// while the round waits for input.
		new Thread(() -> {
			if (slot.prePaylineTest()) {
				slot.testPaylines();
			}
		}).start();
		// Polls every 20 ms with no time limit, so stops that start no round make this loop run
		// forever.
		while (!slot.doingFreeSpins) {
			Thread.sleep(20);
		}
		assertFalse(achievements(host).isEnabled());
		// A base-game tap would leave 491; 500 shows that this tap, made during the round, took no
		// bet.
		host.tap();
		assertEquals(500, slot.credits);
		StartExample.waitIdle(host, null);
		assertTrue(achievements(host).isEnabled());
		// The trigger spin's stops come back once the round ends, and the base storyboard plays
		// again.
		assertArrayEquals(stops, slot.getReelPositions());
		assertTrue(slot.storyBoardPlayer.isPlaying());
		assertFalse(slot.bonusStoryBoardPlayer.isPlaying());
		// the round's total is paid once, on its bonus payline, with the trigger spin's lines
		assertEquals(slot.freeSpinScore, slot.winningPaylines.get(0).getWinAmount(1, 9));
		// The bonus payline's win is part of paid, so it is counted once with the trigger spin's
		// other lines.
		assertEquals(500 + SpinTest.paid(slot), slot.credits);
		assertEquals(slot.credits, slot.displayedCredits);
		return slot;
	}

	/**
	 * A fresh menu is created and prepared on each call, so the item's enabled state matches the
	 * game at that moment.
	 */
	static MenuItem achievements(Host host) {
		RoboMenu menu = new RoboMenu(host.main);
		host.main.onCreateOptionsMenu(menu);
		host.main.onPrepareOptionsMenu(menu);
		return menu.getItem(0);
	}

	static String achievementsShown(Host host) {
		host.main.onOptionsItemSelected(achievements(host));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void typeAPaysTenFreeSpinsAndStoresTheRound() throws Exception {
		Host host = new Host(false, null);
		DeSlot slot = trigger(host, 16, 0, 8, 0, 15);
		assertSame(slot.freeSpinBonusA, slot.winningPaylines.get(0));
		assertEquals(0, slot.freeSpins);
		assertTrue(slot.multiplier >= 2);
		int score = slot.freeSpinScore;
		String shown = "Achievement 23: " + score + "\nAchievement 24: 1\nAchievement 26: " + score
				+ "\nBonus rounds: 1, credits won in them: " + score;
		assertEquals(shown, achievementsShown(host));
		// A second activity shows the same text, so the totals outlive the first one.
		assertEquals(shown, achievementsShown(new Host(false, null)));
	}

	@Test
	public void typeBEndsAfterTheFourthLosingSpin() throws Exception {
		Host host = new Host(false, null);
		// A stop of 27 on the middle reel, in place of 8, starts round B.
		DeSlot slot = trigger(host, 16, 0, 27, 0, 15);
		assertSame(slot.freeSpinBonusB, slot.winningPaylines.get(0));
		assertEquals(4, slot.lostSpinCount);
		assertTrue(shadowOf(slot.soundPool).wasResourcePlayed(R.raw.lose_spin));
		assertTrue(achievementsShown(host).contains("Achievement 25: 1\n"));
	}

	@Test
	public void freeSpinsAreFreeAndTheirWinsMultipliedIntoTheBonusTotal() {
		Host host = new Host(false, null);
		DeSlot slot = (DeSlot) host.slot;
		slot.doingFreeSpins = true;
		slot.freeSpinType = slot.FREE_SPIN_A;
		slot.multiplier = 2;
		// During free spins no bet is taken, so the starting 500 stays.
		slot.onDeductCredits();
		assertEquals(500, slot.credits);
		// PLUS_1_MULTIPLIER on the last reel adds one to the multiplier
		for (int i = 0; i < 5; i++) {
			// The middle row reads 7, 7, 7, 7 and then the multiplier symbol on the fifth reel.
			slot.reels[i] = new Reel(i, slot, 6, i == 4 ? Symbols.PLUS_1_MULTIPLIER : 7, 8);
		}
		slot.buildSpinResults();
		assertTrue(slot.prePaylineTest());
		assertEquals(3, slot.multiplier);
		// A win of 10 at multiplier 3 gives 30.
		assertEquals(30, slot.onWinCredits(10));
		slot.onIncrementCreditsWon(30);
		assertEquals(30, slot.freeSpinScore);
		assertEquals(30, slot.lastPaid);
		// The free-spin win goes to freeSpinScore and lastPaid, not to credits.
		assertEquals(500, slot.credits);
		assertEquals(500, slot.displayedCredits);
		// in type B only a spin that wins nothing is a losing spin
		slot.freeSpinType = slot.FREE_SPIN_B;
		slot.onWinCredits(5);
		slot.onWinCredits(0);
		assertEquals(1, slot.lostSpinCount);
		// the best bonus total is kept, the credits won add up
		slot.achievementManager.incrementAchievementProgress(23, 40, true);
		slot.achievementManager.incrementAchievementProgress(23, 30, true);
		slot.achievementManager.incrementAchievementProgress(26, 30);
		slot.achievementManager.incrementAchievementProgress(26, 30);
		assertEquals("Achievement 23: 40\nAchievement 26: 60\nBonus rounds: 0, credits won in them: 0", achievementsShown(host));
	}
}

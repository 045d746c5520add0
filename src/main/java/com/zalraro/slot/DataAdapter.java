/*
 * Keeps the game's counters as ints in the app's private "slot" preferences file and writes each
 * change with apply(), which updates the in-memory values at once and saves to disk in the
 * background.
 */
package com.zalraro.slot;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.TreeMap;

/**
 * The game's stored record: achievement progress and the bonus rounds played.
 */
public class DataAdapter {

	/**
	 * Key prefix: achievement 3's progress is stored under "achievement3", and getAchievements
	 * parses the id back from whatever follows this prefix.
	 */
	private static final String ACHIEVEMENT = "achievement";

	final SharedPreferences preferences;

	public DataAdapter(Context context) {
		preferences = context.getSharedPreferences("slot", Context.MODE_PRIVATE);
	}

	/**
	 * Reads both totals and writes each, plus its increment, in one editor; with 4 rounds and 120
	 * credits stored, recordBonusRound(30) leaves 5 and 150.
	 */
	public void recordBonusRound(int credits) {
		preferences.edit()
				.putInt("bonusRounds", getBonusRounds() + 1)
				.putInt("bonusCredits", getBonusCredits() + credits)
				.apply();
	}

	public int getBonusRounds() {
		return preferences.getInt("bonusRounds", 0);
	}

	public int getBonusCredits() {
		return preferences.getInt("bonusCredits", 0);
	}

	/**
	 * A key never written reads as 0, so an achievement starts from nothing.
	 */
	int getAchievementProgress(int id) {
		return preferences.getInt(ACHIEVEMENT + id, 0);
	}

	void setAchievementProgress(int id, int progress) {
		preferences.edit().putInt(ACHIEVEMENT + id, progress).apply();
	}

	/** Each stored achievement's progress by id. */
	public TreeMap<Integer, Integer> getAchievements() {
		// A TreeMap, so callers get the ids in ascending order.
		TreeMap<Integer, Integer> achievements = new TreeMap<Integer, Integer>();
		for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
			if (entry.getKey().startsWith(ACHIEVEMENT)) {
				achievements.put(Integer.valueOf(entry.getKey().substring(ACHIEVEMENT.length())), (Integer) entry.getValue());
			}
		}
		return achievements;
	}
}

package com.zalraro.slot;

/**
 * Adds to the achievements' progress, stored through the data adapter.
 */
public class AchievementManager {

	final DataAdapter dataAdapter;

	public AchievementManager(DataAdapter dataAdapter) {
		this.dataAdapter = dataAdapter;
	}

	public void incrementAchievementProgress(int id) {
		incrementAchievementProgress(id, 1);
	}

	public void incrementAchievementProgress(int id, int amount) {
		incrementAchievementProgress(id, amount, false);
	}

	/** With keepBest, the progress becomes the better of the stored one and amount. */
	public void incrementAchievementProgress(int id, int amount, boolean keepBest) {
		int stored = dataAdapter.getAchievementProgress(id);
		// Without keepBest the amount adds on, so 3 stored and 2 gives 5; with keepBest it gives
		// max(3, 2), which is 3.
		dataAdapter.setAchievementProgress(id, keepBest ? Math.max(stored, amount) : stored + amount);
	}
}

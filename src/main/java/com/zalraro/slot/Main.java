/*
 * Abstract activity that creates the data adapter, has the subclass create the Slot game, then
 * hosts the game in a GLSurfaceView that renders it and turns each touch-down into a spin attempt.
 * Its options menu lists stored achievements and the bonus totals in a dialog.
 */
package com.zalraro.slot;

import android.app.Activity;
import android.app.AlertDialog;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

/**
 * The game's activity: a GL view that the slot game renders and that hands it the player's
 * touches, and the Achievements menu item.
 */
public abstract class Main extends Activity {

	static final int MENU_ACHIEVEMENTS = 1;

	protected Slot slotGame;
	protected DataAdapter dataAdapter;
	GLSurfaceView glView;

	/**
	 * Must assign slotGame; onCreate calls initSounds on it straight after this returns.
	 */
	protected abstract void createSlotGame();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before createSlotGame so the subclass can hand it to the game it builds.
		dataAdapter = new DataAdapter(this);
		createSlotGame();
		slotGame.initSounds();
		// Taken from an intent extra; when true, spin() takes its stops from getTestSpin instead
		// of random ones.
		slotGame.testSpins = getIntent().getBooleanExtra("testSpins", false);
		glView = new GLSurfaceView(this);
		glView.setRenderer(slotGame);
		glView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Touch position is turned into fractions of the view, 0 to 1 on each axis;
					// only the touch-down is forwarded, so one tap makes at most one spin attempt.
					slotGame.handleTouchEvent(event.getX() / view.getWidth(), event.getY() / view.getHeight());
				}
				// Returning true consumes the gesture, so its later events keep coming to this
				// listener.
				return true;
			}
		});
		setContentView(glView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The GL view must be paused and resumed along with the activity so its render thread
		// stops and restarts with it.
		glView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_ACHIEVEMENTS, Menu.NONE, "Achievements");
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Checked each time the menu opens, so a change to achievementsTabEnabled shows on the
		// next open.
		menu.findItem(MENU_ACHIEVEMENTS).setEnabled(slotGame.achievementsTabEnabled);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != MENU_ACHIEVEMENTS) {
			return super.onOptionsItemSelected(item);
		}
		StringBuilder text = new StringBuilder();
		// Achievements come in ascending id order.
		for (Map.Entry<Integer, Integer> achievement : dataAdapter.getAchievements().entrySet()) {
			text.append("Achievement ").append(achievement.getKey()).append(": ").append(achievement.getValue()).append('\n');
		}
		text.append("Bonus rounds: ").append(dataAdapter.getBonusRounds())
				.append(", credits won in them: ").append(dataAdapter.getBonusCredits());
		new AlertDialog.Builder(this).setTitle("Achievements").setMessage(text).setPositiveButton("OK", null).show();
		return true;
	}
}

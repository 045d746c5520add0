/*
 * Runs the slot machine and renders it as the GLSurfaceView renderer. The constructor builds the
 * textures, sprites, nine paylines and achievement manager, then asks the subclass for assets,
 * symbols and reels and builds the first spin result. A tap calls spin(), which takes the bet on
 * the caller's thread and starts a worker thread; that thread steps the reels, stopping them left
 * to right, rebuilds spinResult after each step, then tests the paylines, pays, and shows each
 * winner in turn. The GL thread reads spinResult, currentPayingLine and centerMessage on every
 * frame.
 */
package com.zalraro.slot;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The slot engine: five reels, nine paylines, the credits, the sounds, and the renderer that draws
 * them. A game gives its assets, symbols and reels, and hooks into the spin cycle: spin() takes the
 * bet and starts a thread that moves the reels, stops them in order, then tests the paylines and
 * pays the winners.
 */
public abstract class Slot implements GLSurfaceView.Renderer {

	/**
	 * STEP_MILLIS is the wait before each reel step; SHOW_MILLIS is how long each winning payline
	 * stays on screen.
	 */
	static final long STEP_MILLIS = 60, SHOW_MILLIS = 500;
	/**
	 * Keys into soundPoolMap; initSounds loads only SOUND_COUNTER, and playSound does nothing for
	 * a key with no entry.
	 */
	static final int SOUND_COUNTER = 2, SOUND_LEVER = 23;

	public final Context context;
	public final DataAdapter dataAdapter;
	public final String packageName;
	/**
	 * Width over height of the display from DisplayMetrics, not of the GL surface; a 1280 x 720
	 * display gives about 1.78.
	 */
	public float aspectRatio;
	/**
	 * Surface size in pixels, set in onSurfaceChanged and used to turn screen fractions into
	 * pixels.
	 */
	public int width, height;
	public float fontScale = 1;
	public GlSprite specialPayboxSprite, scatterPayboxSprite;
	public Reel[] reels = new Reel[5];
	public SymbolFactory symbolFactory;
	/**
	 * Replaced whole by buildSpinResults on the spin thread while the GL thread draws whichever
	 * one it reads.
	 */
	public volatile SpinResult spinResult;
	public ArrayList<PayTest> winningPaylines = new ArrayList<PayTest>();
	public ArrayList<PositionedSymbol> winningSymbols = new ArrayList<PositionedSymbol>();
	public volatile PayTest currentPayingLine;
	public volatile String centerMessage = "";
	public volatile boolean spinning;
	public boolean achievementsTabEnabled = true;
	public boolean inTournament = false;
	public AchievementManager achievementManager;
	public int centsPerCredit = 1;
	/**
	 * credits is the balance that bets are checked against; displayedCredits is what the dash
	 * shows; lastPaid adds up what the current spin paid.
	 */
	public int credits = 500, displayedCredits = credits, lastPaid;
	/**
	 * betCount starts at getMaxPaylines(); a spin costs creditsPerBet * betCount, so 1 * 9 = 9
	 * credits by default.
	 */
	public int creditsPerBet = 1, betCount;
	public boolean testSpins;
	public DashInfoFont dashInfoFont;
	public SoundPool soundPool;
	public HashMap<Integer, Integer> soundPoolMap;
	public MediaPlayer storyBoardPlayer;

	/**
	 * Loaded in this order by initGl: reel plate, paybox, special paybox, scatter paybox, dash
	 * font.
	 */
	final GlTexture[] textures;
	final GlSprite reelPlate;
	final ArrayList<Payline> paylines = new ArrayList<Payline>();
	float[] centerMessageColor = {1, 1, 1};
	final Random random = new Random();

	public Slot(Context context, DataAdapter dataAdapter, String packageName) {
		this.context = context;
		this.dataAdapter = dataAdapter;
		this.packageName = packageName;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		aspectRatio = (float) metrics.widthPixels / metrics.heightPixels;
		textures = new GlTexture[] {new GlTexture(R.drawable.reelplate), new GlTexture(R.drawable.paybox),
				new GlTexture(R.drawable.special_paybox), new GlTexture(R.drawable.scatter_paybox),
				new GlTexture(R.drawable.dash_info_font)};
		reelPlate = new GlSprite(textures[0]);
		GlSprite payboxSprite = new GlSprite(textures[1]);
		specialPayboxSprite = new GlSprite(textures[2]);
		scatterPayboxSprite = new GlSprite(textures[3]);
		dashInfoFont = new DashInfoFont(textures[4]);
		// One Payline per ROWS entry, all sharing the plain paybox sprite.
		for (int[] rows : Payline.ROWS) {
			paylines.add(new Payline(rows, aspectRatio, payboxSprite));
		}
		achievementManager = new AchievementManager(dataAdapter);
		// Set before the subclass hooks run, so they can change it.
		betCount = getMaxPaylines();
		// The game's field initialisers run after this constructor and read what these set.
		initAssets();
		initSymbolFactory();
		initReels();
		// Reads symbolFactory and the reels, so it must run after initSymbolFactory and initReels.
		buildSpinResults();
	}

	protected abstract void initAssets();

	protected abstract void initSymbolFactory();

	protected abstract void initReels();

	/**
	 * Also the number of paylines testPaylines checks, taken from the front of the list; it must
	 * not exceed the nine built.
	 */
	public int getMaxPaylines() {
		return 9;
	}

	public SpinResult getSpinResult() {
		return new SpinResult(this);
	}

	public void buildSpinResults() {
		spinResult = getSpinResult();
	}

	public int[] getReelPositions() {
		int[] positions = new int[5];
		for (int i = 0; i < 5; i++) {
			positions[i] = reels[i].position;
		}
		return positions;
	}

	public void setReelPositions(int[] positions) {
		for (int i = 0; i < 5; i++) {
			reels[i].position = positions[i];
		}
	}

	/**
	 * A subclass can override this to choose the stops used when testSpins is set.
	 */
	protected int[] getTestSpin() {
		return randomStops();
	}

	private int[] randomStops() {
		int[] stops = new int[5];
		for (int i = 0; i < 5; i++) {
			// Each stop is drawn uniformly from 0 to the strip length minus 1.
			stops[i] = random.nextInt(reels[i].strip.length);
		}
		return stops;
	}

	/** A symbol's box, {left, top, width, height} as fractions of the screen; rows count from the bottom. */
	public static float[] getSymbolCoords(int column, int row) {
		// For column 2, row 0 (the bottom row): left 0.103 + 2 * 0.164 = 0.431, top 0.108 + 2 *
		// 0.201 = 0.510, the box 0.1346 wide and 0.201 high.
		return new float[] {0.103f + column * 0.164f, 0.108f + (2 - row) * 0.201f, 0.1346f, 0.201f};
	}

	public void handleTouchEvent(float x, float y) {
		// Taps are ignored while the reels move or wins are shown; spin() checks the flag again
		// under its lock.
		if (spinning) {
			return;
		}
		// With 1 credit per bet and 9 lines a spin needs 9 credits; at 8 only the message changes.
		if (credits >= creditsPerBet * betCount) {
			spin();
		} else {
			centerMessage = "Credits too low to bet " + creditsPerBet * betCount;
		}
	}

	/**
	 * Synchronized together with the flag check, so two concurrent calls cannot both start a spin.
	 */
	public synchronized void spin() {
		if (spinning) {
			return;
		}
		// Set before the worker starts and cleared at the end of testPaylines, so taps are ignored
		// for the whole cycle.
		spinning = true;
		winningPaylines.clear();
		winningSymbols.clear();
		clearCurrentPayline();
		lastPaid = 0;
		onPreSpin();
		onDeductCredits();
		playSound(SOUND_LEVER);
		// Stops are chosen here, before the worker starts; the worker only steps the reels and
		// then applies them.
		final int[] stops = testSpins ? getTestSpin() : randomStops();
		new Thread() {
			public void run() {
				spinReels(stops);
			}
		}.start();
	}

	/** Every moving reel steps each STEP_MILLIS; reel 0 stops after 6 steps, each next one 3 steps later. */
	void spinReels(int[] stops) {
		// Reel k stops at step 6 + 3k, so at steps 6, 9, 12, 15 and 18; with a sleep before each
		// step, all five stand still after 18 * 60 = 1080 ms.
		for (int step = 1, stopped = 0; stopped < 5; step++) {
			sleep(STEP_MILLIS);
			// Only reels from index stopped onward keep moving; stopped reels hold their stop.
			for (int i = stopped; i < 5; i++) {
				reels[i].position = (reels[i].position + 1) % reels[i].strip.length;
			}
			if (step == 6 + 3 * stopped) {
				// The reel jumps straight to its chosen stop, wherever the stepping had left it.
				reels[stopped].position = stops[stopped];
				onReelStop(stopped++);
			}
			// A new SpinResult after every step lets the GL thread see the reels move.
			buildSpinResults();
		}
		// When a game returns false, nothing here clears spinning; the game then calls
		// testPaylines, which clears it, or resets spinning itself.
		if (prePaylineTest()) {
			testPaylines();
		}
	}

	/** Tests the paylines, pays what won (with what is already in winningPaylines) and shows each winner. */
	public void testPaylines() {
		// Set again because a game may call this outside the spin thread.
		spinning = true;
		for (int i = 0; i < getMaxPaylines(); i++) {
			Payline payline = paylines.get(i);
			// testWin resets each payline's chain and pay first, so nothing from the last spin
			// carries over.
			if (payline.testWin(spinResult)) {
				payline.applyWin(this);
			}
		}
		// The hook can change the winning symbols before they are flagged to animate.
		onPreAnimateSymbols(winningSymbols, spinResult);
		for (PositionedSymbol s : winningSymbols) {
			spinResult.animateSymbol(s);
		}
		int total = 0;
		// ScatterPayline multiplies by betCount: a line paying 5 at 1 credit per bet adds 5, a
		// scatter paying 2 adds 2 * 1 * 9 = 18.
		for (PayTest payTest : winningPaylines) {
			total += payTest.getWinAmount(creditsPerBet, betCount);
		}
		// onWinCredits adds to the balance and returns the amount that onIncrementCreditsWon adds
		// to the dash and lastPaid.
		onIncrementCreditsWon(onWinCredits(total));
		for (PayTest payTest : winningPaylines) {
			// Each winner is shown for SHOW_MILLIS, so three winners keep spinning true 1.5 s
			// longer; the last one stays on screen afterwards.
			currentPayingLine = payTest;
			centerMessage = payTest.getPaidMessage(payTest.getWinAmount(creditsPerBet, betCount));
			playSound(payTest.getWinningSound());
			sleep(SHOW_MILLIS);
		}
		spinning = false;
		onTestPaylinesComplete();
	}

	protected void onPreSpin() {
	}

	/**
	 * The balance and the dash value both drop by the bet.
	 */
	protected void onDeductCredits() {
		credits -= creditsPerBet * betCount;
		displayedCredits -= creditsPerBet * betCount;
	}

	protected void onReelStop(int reelId) {
	}

	public boolean prePaylineTest() {
		return true;
	}

	protected void onPreAnimateSymbols(ArrayList<PositionedSymbol> symbols, SpinResult spinResult) {
	}

	protected int onWinCredits(int winAmount) {
		credits += winAmount;
		return winAmount;
	}

	protected void onIncrementCreditsWon(int creditsToPay) {
		displayedCredits += creditsToPay;
		lastPaid += creditsToPay;
	}

	protected boolean onTestPaylinesComplete() {
		return true;
	}

	public void setCenterMessageColor(float red, float green, float blue) {
		centerMessageColor = new float[] {red, green, blue};
	}

	public void clearCurrentPayline() {
		currentPayingLine = null;
	}

	public void playSound(int soundId) {
		// An id with no map entry, such as 0 when no win sound was given and nothing is mapped to
		// it, plays nothing.
		Integer sound = soundPoolMap.get(soundId);
		if (sound != null) {
			// Full volume on both sides, priority 1, no loop, normal rate.
			soundPool.play(sound, 1, 1, 1, 0, 1);
		}
	}

	public void initSounds() {
		soundPool = new SoundPool.Builder().setMaxStreams(8).build();
		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(SOUND_COUNTER, soundPool.load(context, R.raw.digicnt, 1));
		storyBoardPlayer = new MediaPlayer();
		try {
			// Addresses the raw resource by the app's package name and the resource id.
			storyBoardPlayer.setDataSource(context, Uri.parse("android.resource://" + packageName + "/" + R.raw.storyboard));
			storyBoardPlayer.prepare();
			storyBoardPlayer.setLooping(true);
			storyBoardPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void disableStoryboard() {
		storyBoardPlayer.pause();
	}

	public void enableStoryboard() {
		storyBoardPlayer.start();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Runs on the GL thread each time a surface is created, so textures are loaded there.
		initGl(gl, context);
	}

	public void initGl(GL10 gl, Context context) {
		for (GlTexture texture : textures) {
			texture.loadGLTexture(gl, context);
		}
		gl.glClearColor(0, 0, 0, 1);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Standard alpha blending, so transparent parts of sprites and glyphs show what is drawn
		// beneath them.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// drawQuad supplies vertex and texture-coordinate arrays, which are used only while these
		// states are enabled.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	/** Pixels, with y down. */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
		// Text scales against an 800-pixel-wide layout; a 1600-pixel-wide surface gives fontScale
		// 2.
		fontScale = width / 800f;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Top is 0 and bottom is height, so y grows downward, as in getSymbolCoords and the touch
		// fractions.
		gl.glOrthof(0, width, height, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glColor4f(1, 1, 1, 1);
		gl.glPushMatrix();
		// Scaling by the surface size lets the plate, paylines and skittles use screen fractions.
		gl.glScalef(width, height, 1);
		reelPlate.draw(gl);
		gl.glPopMatrix();
		onPostDrawReelPlate(gl);
		onPreDrawReels(gl);
		// Drawn outside the fraction scale because SpinResult turns its boxes into pixels itself.
		spinResult.draw(gl);
		onPostDrawReels(gl);
		gl.glPushMatrix();
		gl.glScalef(width, height, 1);
		// Read once into a local because the spin thread may change the field mid-frame; null when
		// no payline is shown.
		PayTest payline = currentPayingLine;
		if (payline != null) {
			payline.draw(gl, context);
		}
		// the skittles stand beside the reels, drawn in a unit square scaled to their place
		gl.glPushMatrix();
		gl.glTranslatef(0.02f, 0.108f, 0);
		gl.glScalef(0.06f, 0.603f, 1);
		drawLeftSkittle(gl);
		gl.glPopMatrix();
		// The right skittle uses the outer matrix again after the left one's pop, placed at 0.915
		// of the width.
		gl.glTranslatef(0.915f, 0.108f, 0);
		gl.glScalef(0.06f, 0.603f, 1);
		drawRightSkittle(gl);
		gl.glPopMatrix();
		// At 800 pixels wide the text is 25 pixels high; the dash sits 94% down the screen and the
		// centre message at 84%.
		int size = (int) (25 * fontScale), dashY = (int) (0.94f * height);
		dashInfoFont.renderText(gl, size, (int) (0.03f * width), dashY, "Credits: " + displayedCredits, DashInfoFont.ALIGN_LEFT);
		dashInfoFont.renderText(gl, size, width / 2, dashY, "Bet: " + creditsPerBet * betCount, DashInfoFont.ALIGN_CENTER);
		dashInfoFont.renderText(gl, size, (int) (0.97f * width), dashY, "Paid: " + lastPaid, DashInfoFont.ALIGN_RIGHT);
		// The colour applies to the centre message only and is reset to white after it.
		gl.glColor4f(centerMessageColor[0], centerMessageColor[1], centerMessageColor[2], 1);
		dashInfoFont.renderText(gl, size, width / 2, (int) (0.84f * height), centerMessage, DashInfoFont.ALIGN_CENTER);
		gl.glColor4f(1, 1, 1, 1);
		onPostDraw(gl);
	}

	public void onPostDrawReelPlate(GL10 gl) {
	}

	protected void onPreDrawReels(GL10 gl) {
	}

	public void onPostDrawReels(GL10 gl) {
	}

	public void onPostDraw(GL10 gl) {
	}

	protected void drawLeftSkittle(GL10 gl) {
	}

	protected void drawRightSkittle(GL10 gl) {
	}

	static void sleep(long millis) {
		try {
			// An interruption ends the wait early and is otherwise ignored.
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}

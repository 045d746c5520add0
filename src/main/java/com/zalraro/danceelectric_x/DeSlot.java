/*
 * Runs a five-reel slot game on top of the base Slot class. It builds its textures, sprites, reel
 * strips and sounds, and overrides the base hooks for spinning, paying and drawing to add two
 * free-spin bonus rounds. Round A runs a fixed number of spins starting at a 2x multiplier; round
 * B starts at 1x and runs until four spins win nothing. startFreeSpins saves the normal spin
 * result and reel positions and swaps in bonus strips. A background thread then ramps fadeAlpha
 * and plateFadeAlpha, which the draw hooks read, and starts the first bonus spin. endFreeSpins
 * restores the normal reels, records the bonus total and fades back before testing paylines.
 */
package com.zalraro.danceelectric_x;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zalraro.slot.DashInfoFont;
import com.zalraro.slot.DataAdapter;
import com.zalraro.slot.Font;
import com.zalraro.slot.GlSprite;
import com.zalraro.slot.GlSpriteAnimation;
import com.zalraro.slot.GlSpriteSheet;
import com.zalraro.slot.GlTexture;
import com.zalraro.slot.PositionedSymbol;
import com.zalraro.slot.Reel;
import com.zalraro.slot.ScatterPayline;
import com.zalraro.slot.Slot;
import com.zalraro.slot.SpinResult;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * The fields below are shared between the drawing hooks, the spin hooks and the fade threads
 * started by startFreeSpins and endFreeSpins.
 */
class DeSlot extends Slot {
	// game constants and variables
	/** spin results kept across the transitions into and out of bonus rounds */
	SpinResult tempSpinResult, originalSpinResult;
	/** holds original reel positions for restoring after bonus rounds */
	int[] reelPositions;
	/**
	 * These are the values stored in freeSpinType. Most branches test only for FREE_SPIN_A, so any
	 * other value takes the round-B path.
	 */
	int FREE_SPIN_A = 1, FREE_SPIN_B = 2;
	/**
	 * startFreeSpins resets freeSpins to 10, and onPreSpin takes one off before each bonus spin,
	 * so the first bonus spin shows "Free Spins: 9". Round A ends once onTestPaylinesComplete sees
	 * 0.
	 */
	int initialFreeSpins = 10, freeSpins = initialFreeSpins;
	/**
	 * While true, the draw hooks cross-fade the reels against tempSpinResult and draw the bonus
	 * plate at plateFadeAlpha.
	 */
	boolean doingFade = false;
	/** true if in bonus round */
	boolean doingFreeSpins = false;
	/**
	 * fadeAlpha goes from 0 to 1 in both fade threads and sets the opacity of the current reels.
	 * plateFadeAlpha rises with it on the way into a bonus round and falls as 1 - fadeAlpha on the
	 * way out.
	 */
	float fadeAlpha, plateFadeAlpha;
	/**
	 * Every win during free spins is multiplied by this value, and onPostDraw shows it as text
	 * such as "2x".
	 */
	int multiplier;
	/**
	 * Counts round-B spins that won nothing; at 4 the round ends, and onPostDraw draws one marker
	 * for each loss up to four.
	 */
	int lostSpinCount;
	/**
	 * Holds the multiplied wins of the current bonus round. It is shown as "Bonus:" on the plate
	 * and becomes the win amount of the triggering bonus payline in endFreeSpins.
	 */
	int freeSpinScore = 0;
	int freeSpinType;
	// OpenGL rendering constants
	int SKITTLES;
	
	/**
	 * Both bonus lines are tested on every spin in prePaylineTest, whose testWin result decides
	 * whether a round starts.
	 */
	FreeSpinBonusA freeSpinBonusA = new FreeSpinBonusA(aspectRatio, specialPayboxSprite);
	FreeSpinBonusB freeSpinBonusB = new FreeSpinBonusB(aspectRatio, specialPayboxSprite);
	MultiplierBonus multiplierBonus = new MultiplierBonus();
	/**
	 * The scatter line is tested and applied on every spin, whether or not a bonus round is
	 * running.
	 */
	ScatterPayline scatterPayline = new ScatterPayline(Symbols.SCATTER, aspectRatio, scatterPayboxSprite);
	GlSpriteSheet deAtlasSheet;
	GlTexture deAtlasTexture;
	GlSpriteSheet symbolsSheet;
	GlTexture symbolsTexture;
	// special text drawing object for bonus round
	Font bonusFont = new BonusFont(deAtlasTexture);
	// special reel plate shown during the bonus round
	GlTexture bonusReelPlateTexture = new GlTexture(R.drawable.reelplate_bonus);
	GlSprite bonusReelPlate = new GlSprite(bonusReelPlateTexture);
	GlSprite logoSprite, multiplierSprite;
	GlTexture logoTexture, multiplierTexture;
	GlSprite bonusCdsSprite;
	GlTexture bonusCdsTexture, loseSpinCdTexture;
	GlSprite loseSpinCdSprite;
	SpotLightDrawable spotLightDrawable;
	GlTexture spotLightTexture;
	/**
	 * initSounds prepares this player and sets it to loop. startFreeSpins rewinds it to 0 and
	 * starts it, and endFreeSpins pauses it.
	 */
	MediaPlayer bonusStoryBoardPlayer;
	
	DeSlot(Context context, DataAdapter dataAdapter, String packageId){
		super(context, dataAdapter, packageId);
	}
	
	/**
	 * Reels 0 and 4 get fixed stops of 16 and 15, and reel 2 gets 27 or 8 with equal odds. Reels 1
	 * and 3 get a random stop from 0 to 63, matching the 64 values each Reel below receives after
	 * its first two arguments.
	 */
	protected int[] getTestSpin(){
		int pos[] = new int[5];
		pos[0] = 16;
		pos[1] = (int) (Math.random() * 64);
		pos[2] = Math.random() > 0.5 ? 27 : 8;
		pos[3] = (int) (Math.random() * 64);
		pos[4] = 15;
		return pos;
	}

	/**
	 * Touches are ignored while doingFreeSpins, because onTestPaylinesComplete starts each bonus
	 * spin itself.
	 */
	public void handleTouchEvent(float x, float y){
		if(!doingFreeSpins){
			super.handleTouchEvent(x, y);
		}
	}
	
	// initialize all textures and sprites in this method
	protected void initAssets(){
		// Textures are only created here; initGl uploads them later. The setCoords values are
		// screen fractions that the draw hooks scale by width and height through glScalef.
		deAtlasTexture = new GlTexture(R.drawable.de_atlas);
		symbolsTexture = new GlTexture(R.drawable.symbols);
		symbolsSheet = new GlSpriteSheet(symbolsTexture, 16);
		logoTexture = new GlTexture(R.drawable.logo);
		logoSprite = new GlSprite(logoTexture);
		logoSprite.setCoords(0.3375f, 0.00625f, 0.7108f, 0.07625f);
		multiplierTexture = new GlTexture(R.drawable.multiplier);
		multiplierSprite = new GlSprite(multiplierTexture);
		multiplierSprite.setCoords(0.675f, 0.025f, 0.827f, 0.08125f);
		bonusCdsTexture = new GlTexture(R.drawable.bonus_cds);
		bonusCdsSprite = new GlSprite(bonusCdsTexture);
		bonusCdsSprite.setCoords(0.072916664f, 0.015625f, 0.533333f, 0.1f);
		
		loseSpinCdTexture = new GlTexture(R.drawable.lose_spin_cd);
		loseSpinCdSprite = new GlSprite(loseSpinCdTexture);
		spotLightTexture = new GlTexture(R.drawable.spotlight);
		spotLightDrawable = new SpotLightDrawable(spotLightTexture);
	}
	
	/**
	 * This reads symbolsSheet and deAtlasTexture, so it depends on initAssets having built them
	 * first.
	 */
	protected void initSymbolFactory(){
		symbolFactory = new DeSymbolFactory(symbolsSheet);
		deAtlasSheet = new GlSpriteSheet(deAtlasTexture);
		SKITTLES = deAtlasSheet.addTile(0.8125f, 0.90625f, 0.1875f, 0.9921875f);
	}
	
	/**
	 * Every texture drawn by this class is uploaded here after the base setup, including the bonus
	 * reel plate texture created when the field was initialised.
	 */
	public void initGl(GL10 gl, Context context){
		super.initGl(gl, context);
		symbolsTexture.loadGLTexture(gl, context);
		deAtlasTexture.loadGLTexture(gl, context);
		bonusReelPlateTexture.loadGLTexture(gl, context);
		logoTexture.loadGLTexture(gl, context);
		multiplierTexture.loadGLTexture(gl, context);
		bonusCdsTexture.loadGLTexture(gl, context);
		loseSpinCdTexture.loadGLTexture(gl, context);
		spotLightTexture.loadGLTexture(gl, context);
	}
	
	// limits the number of paylines in the game
	public int getMaxPaylines(){
		return 9;
	}
	
	/**
	 * In round A the count is decremented before the spin, so the message shows the spins left
	 * after this one; round B shows the losses so far. Stopping the spotlight keeps the last
	 * spin's animation off the new reels.
	 */
	protected void onPreSpin(){
		if(doingFreeSpins){
			// set center presser message to display free spins count
			setCenterMessageColor(1.0f, 0.5f, 0);
			if(freeSpinType == FREE_SPIN_A){
				freeSpins--;
				centerMessage = "Free Spins: " + freeSpins;
			}else{
				centerMessage = "Losing Spins: " + lostSpinCount;
			}
		}
		spotLightDrawable.stop();
	}
	
	/**
	 * used to handle any pre-paytable animations such as symbol flashing
	 */
	protected void onPreAnimateSymbols(ArrayList<PositionedSymbol> symbols, SpinResult spinResult){
		spotLightDrawable.resetPositions();
		// The grid is a fixed 5 columns by 3 rows of visible symbols.
		for(int i=0; i<5; i++){
			for(int j=0; j<3; j++){
				PositionedSymbol s = spinResult.getTestableSymbol(i, j);
				// Spotlights go only on spotlight symbols that are also in the given winning list.
				// Positions are cleared first so earlier spins leave none behind.
				if(s.getId()==Symbols.SPOTLIGHT && symbols.contains(s)){
					spotLightDrawable.addPosition(i, j);
				}
			}
		}
		spotLightDrawable.start();
	}
	
	/**
	 * Bonus spins cost no credits: the base deduction is skipped while doingFreeSpins.
	 */
	protected void onDeductCredits(){
		if(!doingFreeSpins){
			super.onDeductCredits();
		}
	}
	
	/**
	 * During free spins the win is multiplied, added to freeSpinScore and also returned; for
	 * example, a win of 50 at multiplier 2 adds 100 and returns 100. In round B a zero win counts
	 * as a lost spin and plays LOSE_SPIN.
	 */
	protected int onWinCredits(int winAmount){
		if(doingFreeSpins){
			freeSpinScore += winAmount*multiplier;
			if(freeSpinType == FREE_SPIN_B && winAmount == 0){
				lostSpinCount++;
				playSound(Sounds.LOSE_SPIN);
			}
			return winAmount*multiplier;
		}else{
			return super.onWinCredits(winAmount);
		}
	}
	
	/**
	 * During free spins the displayed credits stay unchanged while lastPaid still grows; the
	 * round's total appears on the plate instead.
	 */
	protected void onIncrementCreditsWon(int creditsToPay){
		if(!doingFreeSpins){
			// don't add winning credits to the display if doing free spins
			displayedCredits += creditsToPay;
		}
		lastPaid += creditsToPay;
	}
	
	/**
	 * Returns false when either bonus line triggered, so testing stops there. The multiplier bonus
	 * is tested only during free spins, and its symbols join winningSymbols before its win is
	 * applied.
	 */
	public boolean prePaylineTest(){
		boolean continueTesting = true;
		scatterPayline.testWin(spinResult);
		if(scatterPayline.isWinner){
			scatterPayline.applyWin(this);
		}
		if(doingFreeSpins){
			multiplierBonus.testWin(spinResult);
			if(multiplierBonus.isWinner){
				winningSymbols.addAll(multiplierBonus.getWinningSymbols());
				multiplierBonus.applyWin(this);
			}
		}
		if(freeSpinBonusA.testWin(spinResult)){
			winningPaylines.add(freeSpinBonusA);
			currentPayingLine = freeSpinBonusA;
			playSound(Sounds.BONUS);
			freeSpinType = FREE_SPIN_A;
			// Each sleep holds this thread for two seconds, once before and once after the switch
			// into the bonus round.
			try{
				Thread.sleep(2000L);
			}catch(InterruptedException e){}
			startFreeSpins();
			try{
				Thread.sleep(2000L);
			}catch(InterruptedException e){}
			continueTesting = false;
		}
		if(freeSpinBonusB.testWin(spinResult)){
			winningPaylines.add(freeSpinBonusB);
			currentPayingLine = freeSpinBonusB;
			playSound(Sounds.BONUS);
			freeSpinType = FREE_SPIN_B;
			try{
				Thread.sleep(2000L);
			}catch(InterruptedException e){}
			startFreeSpins();
			try{
				Thread.sleep(2000L);
			}catch(InterruptedException e){}
			continueTesting = false;
		}
		return continueTesting;
	}
	
	protected void onReelStop(int reelId){
		// 1002 is the plain reel-stop sound. Trigger sounds escalate only while the earlier reels
		// hold the needed symbols: BONUS on reel 0, then FREE_SPIN_A or FREE_SPIN_B on reel 2,
		// then BONUS again on reel 4.
		int stopSound = 1002;
		if(reelId == 0 && reels[0].hasSymbol(Symbols.BONUS)){
			stopSound = Sounds.BONUS_TRIG1;
		}else if(reelId == 2 && reels[0].hasSymbol(Symbols.BONUS)){
			if(reels[2].hasSymbol(Symbols.FREE_SPIN_A)){
				stopSound = Sounds.BONUS_TRIG2A;
			}else if(reels[2].hasSymbol(Symbols.FREE_SPIN_B)){
				stopSound = Sounds.BONUS_TRIG2B;
			}
		}else if(reelId == 4 && reels[0].hasSymbol(Symbols.BONUS) && reels[4].hasSymbol(Symbols.BONUS) && (reels[2].hasSymbol(Symbols.FREE_SPIN_A) || reels[2].hasSymbol(Symbols.FREE_SPIN_B))){
			stopSound = Sounds.BONUS_TRIG3;
		}
		playSound(stopSound);
	}
	
	/**
	 * The colour is reset to opaque white after each tinted draw so later drawing is not faded or
	 * coloured. During free spins the plate is drawn fully, with the score right-aligned at 91.8%
	 * of width and 76.5% of height.
	 */
	public void onPostDrawReelPlate(GL10 gl){
		if(doingFade){
			gl.glColor4f(1, 1, 1, plateFadeAlpha);
			gl.glPushMatrix();
			gl.glScalef(width, height, 1);
			bonusReelPlate.draw(gl);
			gl.glPopMatrix();
			gl.glColor4f(1, 1, 1, 1);
		}
		if(doingFreeSpins){
			gl.glPushMatrix();
			gl.glScalef(width, height, 1);
			bonusReelPlate.draw(gl);
			gl.glPopMatrix();
			gl.glColor4f(1, 0.5f, 0, 1);
			dashInfoFont.renderText(gl, (int)(25*fontScale), (int)(0.918*width), (int)(0.765*height), "Bonus: "+freeSpinScore, DashInfoFont.ALIGN_RIGHT);
			gl.glColor4f(1, 1, 1, 1);
		}
	}
	
	/**
	 * This fade alpha applies to the reels the base draws next; onPostDrawReels puts the colour
	 * back.
	 */
	protected void onPreDrawReels(GL10 gl){
		if(doingFade){
			gl.glColor4f(1, 1, 1, fadeAlpha);
		}
	}
	
	/**
	 * The old result is drawn over the new reels at 1 - fadeAlpha, so at fadeAlpha 0.25 the new
	 * reels show at 0.25 and the old ones at 0.75. Spotlights are always drawn opaque, scaled to
	 * the screen.
	 */
	public void onPostDrawReels(GL10 gl){
		if(doingFade){
			gl.glColor4f(1, 1, 1, 1.0f - fadeAlpha);
			tempSpinResult.draw(gl);
		}
		gl.glColor4f(1, 1, 1, 1);
		gl.glPushMatrix();
		gl.glScalef(width, height, 1);
		spotLightDrawable.draw(gl);
		gl.glPopMatrix();
	}
	
	public void onPostDraw(GL10 gl){
		if(doingFreeSpins){
			// The multiplier is drawn as text such as "3x" at 85.5% of width and 4.8% of height.
			bonusFont.renderText(gl, (int)(40*fontScale), (int)(0.855f*width), (int)(0.048f*height), Integer.toString(multiplier)+'x');
			
			gl.glPushMatrix();
			gl.glScalef(width, height, 1);
			logoSprite.draw(gl);
			multiplierSprite.draw(gl);
			// In round B each marker sits about 0.039 further left, so two losses draw markers at
			// 0.32 and 0.2807.
			if(freeSpinType==FREE_SPIN_B){
				bonusCdsSprite.draw(gl);
				// one lost-spin marker per losing spin
				if(lostSpinCount>0){
					loseSpinCdSprite.drawAt(gl, 0.32f, 0.016f, 0.048f, 0.085f);
				}
				if(lostSpinCount>1){
					loseSpinCdSprite.drawAt(gl, 0.2807f, 0.016f, 0.048f, 0.085f);
				}
				if(lostSpinCount>2){
					loseSpinCdSprite.drawAt(gl, 0.24133f, 0.016f, 0.048f, 0.085f);
				}
				if(lostSpinCount>3){
					loseSpinCdSprite.drawAt(gl, 0.202f, 0.016f, 0.048f, 0.085f);
				}
			}
			gl.glPopMatrix();
		}
	}
	
	/**
	 * The left and right skittles draw the same atlas tile.
	 */
	protected void drawLeftSkittle(GL10 gl){
		deAtlasSheet.drawTile(gl, SKITTLES);
	}

	protected void drawRightSkittle(GL10 gl){
		deAtlasSheet.drawTile(gl, SKITTLES);
	}

	/**
	 * Returning false means a new spin has already been started. Round A spins again while
	 * freeSpins > 0; round B spins again while lostSpinCount < 4, so a third loss spins once more
	 * and a fourth ends the round after a two-second pause.
	 */
	protected boolean onTestPaylinesComplete(){
		if(doingFreeSpins){
			if(freeSpinType == FREE_SPIN_A){
				if(freeSpins>0){
					clearCurrentPayline();
					try{
						Thread.sleep(2000L);
					}catch(InterruptedException e){}
					spin();
					return false;
				}else{
					try{
						Thread.sleep(2000L);
					}catch(InterruptedException e){}
					endFreeSpins();
				}
			}else{
				if(lostSpinCount<4){
					clearCurrentPayline();
					try{
						Thread.sleep(2000L);
					}catch(InterruptedException e){}
					spin();
					return false;
				}else{
					try{
						Thread.sleep(2000L);
					}catch(InterruptedException e){}
					endFreeSpins();
				}
			}
		}
		return true;
	}
	
	/**
	 * The order matters here. The normal result and reel positions are saved before
	 * initBonusReelsA or initBonusReelsB replaces the reels. doingFade is set before the swap, so
	 * the draw hooks already blend against tempSpinResult, and buildSpinResults runs only after
	 * the new strips exist.
	 */
	void startFreeSpins(){
		setCenterMessageColor(1, 1, 1);
		centerMessage = "Free Spins Activated";
		// fade out original reels
		originalSpinResult = spinResult;
		// seekTo can throw when the player is not in a usable state, so the error is printed and
		// the music still starts.
		try{
			bonusStoryBoardPlayer.seekTo(0);
		}catch(Exception e){
			e.printStackTrace();
		}
		disableStoryboard();
		bonusStoryBoardPlayer.start();
		bonusStoryBoardPlayer.setVolume(1, 1);
		freeSpinScore = 0;
		freeSpins = initialFreeSpins;
		lostSpinCount = 0;
		// Round A starts at a 2x multiplier and round B at 1x.
		if(freeSpinType == FREE_SPIN_A){
			multiplier = 2;
		}else{
			multiplier = 1;
		}
		tempSpinResult = getSpinResult();
		reelPositions = getReelPositions();
		fadeAlpha = 0;
		plateFadeAlpha = 0;
		doingFade = true;
		try{
			Thread.sleep(50);
		}catch(InterruptedException e){}
		if(freeSpinType == FREE_SPIN_A){
			initBonusReelsA();
		}else{
			initBonusReelsB();
		}
		buildSpinResults();
		achievementsTabEnabled = false;
		// The fade adds 0.05 every 60 ms, about twenty steps or roughly 1.2 seconds. It then pins
		// both alphas at 1, sets doingFreeSpins, clears spinning and calls spin() for the first
		// bonus spin.
		new Thread(){
			public void run(){
				fadeAlpha = 0;
				plateFadeAlpha = 0;
				// fade in bonus reels
				while(fadeAlpha < 1.0f){
					fadeAlpha += 0.05;
					plateFadeAlpha = fadeAlpha;
					try{
						Thread.sleep(60);
					}catch(InterruptedException e){}
				}
				fadeAlpha = 1.0f;
				plateFadeAlpha = 1.0f;
				doingFade = false;
				doingFreeSpins = true;
				clearCurrentPayline();
				spinning = false;
				spin();
			}
		}.start();
	}
	
	/**
	 * The bonus result is captured in tempSpinResult before initReels, so the bonus reels fade out
	 * over the restored ones. winningPaylines is cleared and then given only the triggering bonus
	 * line, carrying freeSpinScore, for the testPaylines call at the end of the fade.
	 */
	void endFreeSpins(){
		enableStoryboard();
		bonusStoryBoardPlayer.pause();
		fadeAlpha = 0;
		// plateFadeAlpha starts at 1 so the bonus plate begins fully visible and fades out.
		plateFadeAlpha = 1.0f;
		winningPaylines.clear();
		winningSymbols.clear();
		tempSpinResult = getSpinResult();
		doingFade = true;
		
		initReels();
		setReelPositions(reelPositions);
		spinResult = originalSpinResult;
		
		doingFreeSpins = false;
		// Achievement progress is skipped in tournaments, but the bonus round is still recorded
		// through dataAdapter.
		if(!inTournament){
			achievementManager.incrementAchievementProgress(26,
															freeSpinScore*centsPerCredit );
			achievementManager.incrementAchievementProgress(23,
															freeSpinScore,
															true );
		}
		dataAdapter.recordBonusRound(freeSpinScore);

		if(freeSpinType == FREE_SPIN_A){
			freeSpinBonusA.setWinAmount(freeSpinScore);
			winningPaylines.add(freeSpinBonusA);
			if(!inTournament)
				achievementManager.incrementAchievementProgress(24);
		}else{
			freeSpinBonusB.setWinAmount(freeSpinScore);
			winningPaylines.add(freeSpinBonusB);
			if(!inTournament)
				achievementManager.incrementAchievementProgress(25);
		}
		achievementsTabEnabled = true;
		// This mirrors the fade in startFreeSpins, except the plate goes from 1 to 0. testPaylines
		// runs only after the fade has finished.
		new Thread(){
			public void run(){
				fadeAlpha = 0;
				plateFadeAlpha = 1.0f;
				// fade the normal reels back in
				while(fadeAlpha < 1.0f){
					fadeAlpha += 0.05;
					plateFadeAlpha = 1.0f - fadeAlpha;
					try{
						Thread.sleep(60);
					}catch(InterruptedException e){}
				}
				fadeAlpha = 1.0f;
				plateFadeAlpha = 0;
				doingFade = false;
				testPaylines();
			}
		}.start();
	}

	/**
	 * This builds the normal strips, each Reel taking its index, this slot, and then a list of
	 * values. endFreeSpins also calls it to replace the bonus strips.
	 */
	protected void initReels(){
		reels[0] = new Reel(0, this, 2, 4, 2, 5, 9, 8, 7, 5, 9, 7, 10, 9, 8, 12, 9, 4, 3, 6, 4, 5, 1, 6, 7, 2, 10, 5, 8, 3, 10, 1, 9, 12, 2, 8, 3, 8, 4, 9, 7, 10, 3, 4, 8, 12, 6, 9, 1, 5, 3, 9, 10, 1, 5, 8, 9, 6, 4, 7, 6, 10, 2, 6, 8, 10);
		reels[1] = new Reel(1, this, 2, 4, 2, 5, 10, 8, 6, 5, 8, 9, 10, 2, 7, 12, 9, 4, 1, 6, 4, 5, 2, 7, 9, 2, 10, 4, 8, 1, 10, 6, 9, 12, 2, 8, 5, 8, 4, 9, 6, 10, 7, 4, 8, 12, 6, 7, 9, 5, 6, 9, 10, 1, 7, 8, 9, 2, 4, 5, 6, 10, 2, 6, 8, 10);
		reels[2] = new Reel(2, this, 2, 4, 2, 5, 9, 7, 6, 5, 13, 9, 10, 9, 8, 12, 9, 4, 13, 6, 4, 5, 7, 6, 13, 7, 10, 4, 8, 14, 10, 6, 1, 12, 2, 1, 14, 8, 4, 1, 6, 10, 14, 4, 8, 12, 7, 9, 2, 5, 14, 9, 10, 1, 2, 8, 13, 2, 4, 5, 7, 10, 2, 6, 8, 10);
		reels[3] = new Reel(3, this, 2, 4, 2, 5, 10, 8, 1, 5, 8, 9, 10, 2, 7, 12, 9, 4, 7, 6, 4, 5, 2, 1, 9, 2, 10, 4, 8, 1, 10, 6, 9, 8, 6, 8, 5, 8, 4, 9, 6, 10, 7, 4, 8, 12, 6, 7, 9, 5, 6, 9, 10, 1, 7, 8, 9, 2, 4, 5, 6, 10, 2, 6, 8, 10);
		reels[4] = new Reel(4, this, 2, 4, 2, 5, 10, 8, 7, 5, 2, 9, 10, 9, 8, 12, 1, 4, 3, 6, 4, 5, 8, 10, 7, 2, 10, 4, 8, 3, 10, 2, 9, 8, 2, 5, 3, 8, 4, 9, 7, 10, 3, 4, 8, 12, 1, 9, 6, 5, 3, 2, 10, 1, 6, 7, 9, 6, 4, 5, 6, 10, 2, 6, 7, 10);
	}
	
	/**
	 * These strips replace the normal ones during round A; startFreeSpins installs them and
	 * endFreeSpins swaps them out through initReels.
	 */
	void initBonusReelsA(){
		reels[0] = new Reel(0, this, 2, 4, 2, 5, 9, 8, 6, 5, 2, 9, 10, 5, 8, 12, 9, 7, 6, 8, 4, 5, 8, 9, 5, 2, 10, 4, 1, 9, 10, 2, 9, 12, 2, 7, 7, 10, 4, 7, 9, 10, 7, 4, 8, 12, 6, 2, 7, 5, 1, 9, 10, 7, 6, 8, 9, 6, 4, 5, 6, 10, 2, 6, 8, 10);
		reels[1] = new Reel(1, this, 2, 4, 2, 5, 9, 8, 6, 7, 2, 9, 7, 5, 8, 12, 9, 4, 1, 7, 4, 5, 7, 6, 9, 2, 10, 7, 8, 9, 10, 2, 9, 12, 2, 8, 7, 10, 4, 9, 6, 10, 7, 4, 8, 12, 7, 2, 4, 5, 1, 9, 10, 1, 6, 8, 9, 6, 4, 5, 6, 10, 2, 6, 8, 10);
		reels[2] = new Reel(2, this, 2, 4, 2, 5, 9, 8, 6, 5, 2, 9, 10, 5, 8, 12, 9, 7, 1, 8, 4, 7, 8, 6, 9, 2, 10, 4, 1, 9, 10, 2, 9, 12, 2, 8, 7, 10, 4, 9, 6, 10, 7, 4, 8, 12, 6, 2, 4, 5, 7, 9, 10, 1, 6, 8, 9, 7, 4, 5, 6, 10, 2, 6, 7, 10);
		reels[3] = new Reel(3, this, 2, 4, 2, 5, 9, 8, 7, 5, 2, 9, 10, 5, 8, 12, 9, 7, 6, 8, 4, 5, 8, 6, 9, 2, 10, 7, 8, 9, 10, 2, 9, 12, 2, 8, 7, 10, 4, 9, 1, 10, 7, 4, 8, 12, 6, 2, 4, 5, 7, 9, 10, 1, 6, 8, 9, 6, 4, 5, 6, 10, 2, 6, 7, 10);
		reels[4] = new Reel(4, this, 2, 4, 2, 5, 9, 8, 6, 15, 2, 8, 10, 7, 8, 12, 9, 4, 6, 8, 4, 7, 8, 5, 9, 2, 10, 1, 8, 9, 10, 2, 9, 12, 2, 8, 15, 10, 4, 8, 6, 10, 7, 4, 8, 12, 6, 2, 4, 7, 7, 9, 10, 1, 6, 7, 9, 6, 7, 5, 6, 10, 2, 6, 7, 10);
	}
	
	/**
	 * These strips replace the normal ones during round B, with the same swap in and out as round
	 * A.
	 */
	void initBonusReelsB(){
		reels[0] = new Reel(0, this, 2, 4, 2, 5, 9, 8, 4, 5, 2, 9, 10, 5, 8, 1, 9, 4, 7, 8, 4, 5, 8, 1, 4, 2, 10, 4, 7, 9, 10, 2, 9, 1, 2, 8, 5, 10, 4, 9, 1, 10, 5, 7, 8, 12, 6, 2, 4, 5, 1, 9, 10, 1, 6, 2, 9, 6, 7, 5, 6, 10, 2, 6, 8, 10);
		reels[1] = new Reel(1, this, 2, 7, 5, 2, 9, 8, 6, 5, 2, 9, 10, 5, 1, 4, 9, 4, 6, 8, 4, 5, 8, 1, 9, 2, 10, 5, 8, 9, 10, 2, 9, 12, 2, 4, 7, 10, 4, 9, 1, 10, 7, 4, 8, 12, 1, 2, 4, 5, 7, 9, 10, 1, 6, 8, 9, 6, 4, 5, 6, 10, 2, 6, 8, 10);
		reels[2] = new Reel(2, this, 2, 5, 7, 2, 9, 8, 6, 5, 2, 9, 10, 5, 4, 12, 9, 4, 1, 8, 4, 5, 8, 4, 9, 2, 10, 4, 5, 9, 10, 2, 9, 12, 2, 8, 7, 10, 4, 9, 1, 10, 7, 4, 8, 12, 1, 2, 4, 5, 1, 9, 10, 1, 6, 8, 9, 6, 7, 5, 6, 10, 2, 6, 8, 10);
		reels[3] = new Reel(3, this, 2, 4, 2, 5, 9, 8, 4, 5, 2, 9, 10, 5, 7, 12, 9, 4, 1, 8, 4, 5, 7, 1, 9, 2, 10, 5, 8, 9, 10, 2, 9, 12, 2, 8, 7, 10, 4, 9, 6, 10, 7, 4, 8, 12, 6, 2, 12, 5, 1, 9, 10, 1, 6, 8, 9, 6, 4, 5, 6, 10, 2, 6, 8, 10);
		reels[4] = new Reel(4, this, 2, 5, 7, 2, 9, 8, 6, 5, 2, 9, 10, 5, 1, 12, 9, 7, 1, 8, 4, 5, 8, 12, 9, 2, 10, 4, 8, 9, 10, 2, 4, 12, 2, 8, 5, 10, 4, 9, 12, 10, 1, 4, 8, 12, 6, 2, 4, 5, 1, 7, 10, 1, 6, 7, 9, 6, 4, 5, 6, 10, 2, 6, 8, 10);
	}
	
	/**
	 * The music player is prepared synchronously, and failures in setDataSource or prepare are
	 * swallowed. The 1002 key loaded below matches the default stopSound in onReelStop.
	 */
	public void initSounds(){
		super.initSounds();
		// bonus music
		bonusStoryBoardPlayer = new MediaPlayer();
		bonusStoryBoardPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try{
			bonusStoryBoardPlayer.setDataSource(context, Uri.parse("android.resource://" + packageName + "/" + R.raw.bonus_storyboard));
			bonusStoryBoardPlayer.prepare();
		}catch(Exception e){}
		bonusStoryBoardPlayer.setLooping(true);
		// sound effects
		soundPoolMap.put(1002, soundPool.load(context, R.raw.reelstop, 1));
		// special symbol sounds
		soundPoolMap.put(Sounds.WILD, soundPool.load(context, R.raw.discoball, 1));
		soundPoolMap.put(Sounds.HAT, soundPool.load(context, R.raw.cowboy_hat, 1));
		soundPoolMap.put(Sounds.TURNTABLE, soundPool.load(context, R.raw.turntable, 1));
		soundPoolMap.put(Sounds.EQ, soundPool.load(context, R.raw.meter, 1));
		soundPoolMap.put(Sounds.SPEAKERS, soundPool.load(context, R.raw.speaker, 1));
		soundPoolMap.put(Sounds.BRACELETS, soundPool.load(context, R.raw.bracelets, 1));
		soundPoolMap.put(Sounds.LIGHT, soundPool.load(context, R.raw.light, 1));
		soundPoolMap.put(Sounds.SPOTLIGHT, soundPool.load(context, R.raw.spotlight, 1));
		soundPoolMap.put(Sounds.DRINK, soundPool.load(context, R.raw.cocktail, 1));
		// bonus trigger sounds
		soundPoolMap.put(Sounds.BONUS_TRIG1, soundPool.load(context, R.raw.bonustrig1, 1));
		soundPoolMap.put(Sounds.BONUS_TRIG2A, soundPool.load(context, R.raw.bonustrig2a, 1));
		soundPoolMap.put(Sounds.BONUS_TRIG2B, soundPool.load(context, R.raw.bonustrig2b, 1));
		soundPoolMap.put(Sounds.BONUS_TRIG3, soundPool.load(context, R.raw.bonustrig3, 1));
		// scatter win and lever pull
		soundPoolMap.put(Sounds.SCATTER, soundPool.load(context, R.raw.boots, 1));
		soundPoolMap.put(Sounds.LEVER, soundPool.load(context, R.raw.lever_pull, 1));
		// bonus mode sounds
		soundPoolMap.put(Sounds.BONUS, soundPool.load(context, R.raw.bonus, 1));
		soundPoolMap.put(Sounds.ADD_MULTIPLIER, soundPool.load(context, R.raw.add_multiplier, 1));
		soundPoolMap.put(Sounds.LOSE_SPIN, soundPool.load(context, R.raw.lose_spin, 1));
	}
	
	/**
	 * Inner class for drawing spotlight animations
	 */
	class SpotLightDrawable{
		ArrayList<Float> xPositions = new ArrayList<Float>();
		ArrayList<Float> yPositions = new ArrayList<Float>();
		GlSpriteSheet spotLightSheet;
		GlSpriteAnimation spotLightAnimation;
		boolean active = false;
		
		SpotLightDrawable(GlTexture texture){
			spotLightSheet = new GlSpriteSheet(texture);
			// The texture is cut into a 9-by-3 grid: tile i takes column i % 9 and row i / 9, each
			// 0.107421875 by 0.234375. For example, tile 10 spans 0.107 to 0.215 in its first pair
			// and 0.234 to 0.469 in its second.
			for(int i = 0; i < 27; i++){
				spotLightSheet.addTile(0.107421875f * (i % 9),
										0.107421875f * ((i % 9) + 1),
										0.234375f * (i / 9),
										0.234375f * ((i / 9) + 1)
										);
			}
			spotLightAnimation = new GlSpriteAnimation(spotLightSheet);
			// The animation range covers all 27 tiles built above.
			spotLightAnimation.setAnimationRange(0, 27);
		}
		
		/**
		 * Nothing is drawn unless start() has run; each position is drawn 0.232 by 0.37, as
		 * fractions scaled by the caller's glScalef.
		 */
		public void draw(GL10 gl){
			if(active){
				int max = xPositions.size();
				for(int i = 0; i < max; i++){
					spotLightAnimation.drawAt(gl,	xPositions.get(i),
													yPositions.get(i),
													0.23239002f,
													0.37f
											);
				}
			}
		}
		
		public void resetPositions(){
			xPositions.clear();
			yPositions.clear();
		}
		
		/**
		 * x and y are kept in parallel lists at the same index. The offsets move the larger
		 * spotlight frame left and up from the symbol coordinates.
		 */
		public void addPosition(int col, int row){
			float coords[] = getSymbolCoords(col, row);
			xPositions.add(coords[0] - 0.049212005f);
			yPositions.add(coords[1] - 0.17f);
		}
		
		/**
		 * Called after positions are added; stop() in onPreSpin undoes it before the next spin.
		 */
		public void start(){
			active = true;
			spotLightAnimation.setAnimating(true);
		}
		
		public void stop(){
			active = false;
			spotLightAnimation.setAnimating(false);
		}
	}

}

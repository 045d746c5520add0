/*
 * Detects a free-spin trigger: a BONUS on the first reel, FREE_SPIN_A on the middle reel and a
 * BONUS on the last. On a hit it gathers every such symbol into the chain, animates each, and
 * builds one clip box per symbol for the payline overlay that draw renders. The win amount is
 * whatever payAmount holds.
 */
package com.zalraro.danceelectric_x;

import android.content.Context;
import android.graphics.RectF;

import com.zalraro.slot.GlSprite;
import com.zalraro.slot.OpenGlPayline;
import com.zalraro.slot.PayTest;
import com.zalraro.slot.PositionedSymbol;
import com.zalraro.slot.SpinResult;

import javax.microedition.khronos.opengles.GL10;

public class FreeSpinBonusA extends PayTest {

	GlSprite payboxSprite;
    OpenGlPayline openGlPayline;
    
    FreeSpinBonusA(float displayAspectRatio, GlSprite payboxSprite) {
    	this.payboxSprite = payboxSprite;
        openGlPayline = new OpenGlPayline(displayAspectRatio, payboxSprite);
    }

	@Override
	protected boolean testWin(SpinResult spinResult) {
		super.testWin(spinResult);
		
        if (spinResult.reelHasSymbol(0, Symbols.BONUS) && 
    		spinResult.reelHasSymbol(2, Symbols.FREE_SPIN_A) &&
    		spinResult.reelHasSymbol(4, Symbols.BONUS)) {
            isWinner = true;

            chain.addSymbols(spinResult.getSymbolsOnReel(0, Symbols.BONUS));
            chain.addSymbols(spinResult.getSymbolsOnReel(2, Symbols.FREE_SPIN_A));
            chain.addSymbols(spinResult.getSymbolsOnReel(4, Symbols.BONUS));

            openGlPayline.clearClipBoxes();
            int chainSize = chain.size();
            
            for (int i = 0; i < chainSize; i++) {
                PositionedSymbol s = chain.getSymbol(i);
                
                spinResult.animateSymbol(s);
                
                // rows are counted from the bottom; the clip box is placed from the top
                int rowIndex = 2 - s.row;
                // Assumes three rows, 0 to 2. Example: row 0 in column 4 gives rowIndex 2, top
                // 0.108 + 0.402 = 0.51, bottom 0.711, left 0.103 + 0.656 = 0.759, right 0.8936.
                float top = 0.108f + (rowIndex * 0.201f);
                float left = 0.103f + ( s.column * 0.164f);
                // The box width 0.1346 is less than the 0.164 column step, leaving a gap between
                // neighbouring boxes.
                float right = left + 0.1346f;
                float bottom = top + 0.201f;
                
                openGlPayline.addClipBox(new RectF(left, top, right, bottom));
            }
        }
		
		return isWinner;
	}

	@Override
	public void draw(GL10 gl, Context context) {
		openGlPayline.draw(gl);
	}

	@Override
	public int getWinningSound() {
		return 0;
	}

	@Override
	public String getPaidMessage(int credits) {
		return "Spins Paid:" + credits;
	}

	@Override
	public int getWinAmount(int creditsPerBet, int betCount) {
		// Both bet arguments are ignored.
		return payAmount;
	}	
	
}

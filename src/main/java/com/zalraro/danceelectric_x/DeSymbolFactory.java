/*
 * Turns a numeric symbol id into a configured Symbol for this game. Each id gets its range of
 * frames on the shared sprite sheet and, where it pays, a pay table, a rank and a win sound. Two
 * ids are built by subclasses that configure themselves.
 */
package com.zalraro.danceelectric_x;

import com.zalraro.slot.GlSpriteSheet;
import com.zalraro.slot.Symbol;
import com.zalraro.slot.SymbolFactory;

import java.util.HashMap;

class DeSymbolFactory extends SymbolFactory {

    GlSpriteSheet symbols;
    
    DeSymbolFactory(GlSpriteSheet symbols) {
        this.symbols = symbols;
    }
    
    @Override
    public Symbol build(int symbolId) {
        Symbol s;
        HashMap<Integer, Integer> payMap;
        
        // BONUS and the two free-spin ids get frames only, with no pay map or sound;
        // FreeSpinBonusA and FreeSpinBonusB test for them instead.
        if (symbolId == Symbols.BONUS) {
            s = new Symbol(symbolId, symbols, 0, 13);  
        }
        else if (symbolId == Symbols.FREE_SPIN_A)
        {
        	s = new Symbol(symbolId, symbols, 14, 27);
        }
        else if (symbolId == Symbols.FREE_SPIN_B)
        {
        	s = new Symbol(symbolId, symbols, 28, 41);
        }
        else if (symbolId == Symbols.SCATTER)
        {
        	s = new Symbol(symbolId, symbols, 42, 50);
        	// Only the scatter is flagged this way; its keys 3, 4 and 5 pay 3, 15 and 50.
        	s.setIsScatter();
        	payMap = new HashMap<Integer, Integer>();
        	payMap.put(3, 3);
        	payMap.put(4, 15);
        	payMap.put(5, 50);
        	s.setPayMap(payMap);
        	s.addWinSound(Sounds.SCATTER);
        }
        else if (symbolId == Symbols.BRACELETS) {
            s = new Symbol(symbolId, symbols, 51, 65);  
            payMap = new HashMap<Integer, Integer>();
            payMap.put(3, 5);
            payMap.put(4, 20);
            payMap.put(5, 100);
            s.setPayMap(payMap);
            s.addWinSound(Sounds.BRACELETS);
        }
        else if (symbolId == Symbols.DRINK) {
        	s = new Symbol(symbolId, symbols, 66, 80);
        	// Ranks follow the five-key pay: turntable 1000 is rank 2, speaker 500 rank 3, EQ 300
        	// rank 4, hat 200 rank 5, spotlight 150 rank 6, light 130 rank 7, drink 120 rank 8.
        	// Bracelets and scatter set no rank.
        	s.rank = 8;
        	payMap = new HashMap<Integer, Integer>();
        	payMap.put(3, 5);
        	payMap.put(4, 25);
        	payMap.put(5, 120);
        	s.setPayMap(payMap);
        	s.addWinSound(Sounds.DRINK);
        }
        else if (symbolId == Symbols.HAT) {
        	s = new Symbol(symbolId, symbols, 81, 95);
        	s.rank = 5;
        	payMap = new HashMap<Integer, Integer>();
        	payMap.put(3, 10);
        	payMap.put(4, 55);
        	payMap.put(5, 200);
        	s.setPayMap(payMap);
        	s.addWinSound(Sounds.HAT);
        }
        else if (symbolId == Symbols.LIGHT) {
        	s = new Symbol(symbolId, symbols, 96, 109);
        	s.rank = 7;
        	payMap = new HashMap<Integer, Integer>();
        	payMap.put(3, 5);
        	payMap.put(4, 50);
        	payMap.put(5, 130);
        	s.setPayMap(payMap);
        	s.addWinSound(Sounds.LIGHT);
        }
        else if (symbolId == Symbols.EQ) {
        	s = new Symbol(symbolId, symbols, 110, 121);
        	s.rank = 4;
        	payMap = new HashMap<Integer, Integer>();
        	payMap.put(3, 15);
        	payMap.put(4, 75);
        	payMap.put(5, 300);
        	s.setPayMap(payMap);
        	s.addWinSound(Sounds.EQ);
        }
        else if (symbolId == Symbols.PLUS_1_MULTIPLIER) {
        	s = new Symbol(symbolId, symbols, 122, 135);
        	// Gets an empty pay map and no win sound; MultiplierBonus applies its effect.
        	payMap = new HashMap<Integer, Integer>();
        	s.setPayMap(payMap);
        }
        else if (symbolId == Symbols.SPEAKER) {
        	s = new Symbol(symbolId, symbols, 136, 145);
        	s.rank = 3;
        	payMap = new HashMap<Integer, Integer>();
        	payMap.put(3, 20);
        	payMap.put(4, 150);
        	payMap.put(5, 500);
        	s.setPayMap(payMap);
        	s.addWinSound(Sounds.SPEAKERS);
        }
        else if (symbolId == Symbols.SPOTLIGHT) {
        	// Frame 146 belongs to SpotLightSymbol, which sets its own rank, pay map and sound.
        	s = new SpotLightSymbol(symbols);
        }
        else if (symbolId == Symbols.TURNTABLE) {
        	s = new Symbol(symbolId, symbols, 147, 161);
        	s.rank = 2;
        	payMap = new HashMap<Integer, Integer>();
        	// Turntable alone also has keys 1 and 2, paying 2 and 5.
        	payMap.put(1, 2);
        	payMap.put(2, 5);
        	payMap.put(3, 30);
        	payMap.put(4, 250);
        	payMap.put(5, 1000);
        	s.setPayMap(payMap);
        	s.addWinSound(Sounds.TURNTABLE);
        }
        else if (symbolId == Symbols.WILD) {
        	// WildSymbol takes frames 162 to 176 and defines its own matching.
        	s = new WildSymbol(symbols);
        }
        else {
            s = null;
        }
        
        return s;
    }
}

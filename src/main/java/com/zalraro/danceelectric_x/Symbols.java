/*
 * Integer ids that DeSymbolFactory.build and the bonus tests compare against; all are distinct,
 * and 0 and 11 are not assigned.
 */
package com.zalraro.danceelectric_x;

class Symbols {

    static final int BONUS = 3;
    static final int WILD = 1;
    static final int SPEAKER = 4;
    static final int TURNTABLE = 5;
    static final int HAT = 2;
    static final int DRINK = 6;
    static final int BRACELETS = 7;
    static final int LIGHT = 8;
    static final int SPOTLIGHT = 9;
    static final int EQ = 10;
    static final int SCATTER = 12;
    static final int FREE_SPIN_A = 13;
    static final int FREE_SPIN_B = 14;
    static final int PLUS_1_MULTIPLIER = 15;
    
}

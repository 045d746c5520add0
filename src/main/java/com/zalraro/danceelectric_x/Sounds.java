/*
 * Numeric sound ids that symbols pass to addWinSound and bonuses pass to playSound.
 */
package com.zalraro.danceelectric_x;

class Sounds {

    /**
     * Values are distinct but not contiguous: none here takes 0x07 to 0x0A, 0x0C or 0x15, and
     * LEVER (0x17) is listed before SCATTER (0x16).
     */
    public static final int REEL_STOP = 0x01;
    public static final int COUNTER = 0x02;
    public static final int BONUS_TRIG1 = 0x03;
    public static final int BONUS_TRIG2A = 0x04;
    public static final int BONUS_TRIG2B = 0x05;
    public static final int BONUS_TRIG3 = 0x06;
    public static final int WILD = 0x0B;
    public static final int HAT = 0x0D;
    public static final int TURNTABLE = 0x0E;
    public static final int EQ = 0x0F;
    public static final int SPEAKERS = 0x10;
    public static final int BRACELETS = 0x11;
    public static final int LIGHT = 0x12;
    public static final int SPOTLIGHT = 0x13;
    public static final int DRINK = 0x14;
    public static final int LEVER = 0x17;
    public static final int SCATTER = 0x16;
    public static final int BONUS = 0x18;
    public static final int ADD_MULTIPLIER = 0x19;
    public static final int LOSE_SPIN = 0x1A;
}

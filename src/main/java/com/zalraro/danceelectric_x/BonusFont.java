/*
 * Defines a bitmap font from a single texture that holds the ten digits and a lowercase x,
 * registering each glyph as a rectangle within that texture.
 */
package com.zalraro.danceelectric_x;

import com.zalraro.slot.Font;
import com.zalraro.slot.GlTexture;

class BonusFont extends Font {

    protected BonusFont(GlTexture texture) {
        super(texture);

        SPRITE_RATIO = 1;
        
        // All glyphs share one strip, 0 to 0.11328125 vertically, and run left to right; every
        // coordinate is a fraction between 0 and 1.
        addCharacter('0', 0f, 0f, 0.0625f, 0.11328125f);
        addCharacter('1', 0.078125f, 0f, 0.11328125f, 0.11328125f);
        addCharacter('2', 0.15234375f, 0f, 0.21875f, 0.11328125f);
        addCharacter('3', 0.234375f, 0f, 0.296875f, 0.11328125f);
        addCharacter('4', 0.30859375f, 0f, 0.3828125f, 0.11328125f);
        addCharacter('5', 0.38671875f, 0f, 0.453125f, 0.11328125f);
        addCharacter('6', 0.4609375f, 0f, 0.5390625f, 0.11328125f);
        addCharacter('7', 0.546875f, 0f, 0.609375f, 0.11328125f);
        addCharacter('8', 0.62109375f, 0f, 0.6875f, 0.11328125f);
        addCharacter('9', 0.69921875f, 0f, 0.765625f, 0.11328125f);
        addCharacter('x', 0.77734375f, 0f, 0.84765625f, 0.11328125f);
    }

}

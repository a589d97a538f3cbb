/*
 * Holds fixed layout sizes as floats set once when the class loads; mainPaddingHalf is 8, half of
 * mainPadding's 16.
 */
package com.renbetia.androidtv;

public abstract class Dimens {
    public static final float mainPadding;
    public static final float mainPaddingHalf;
    public static final float historyLogoHeight;
    public static final float historyLogoWidth;
    
    static {
        mainPadding = 16;
        mainPaddingHalf = 8;
        historyLogoHeight = 54;
        historyLogoWidth = 96;
    }
}

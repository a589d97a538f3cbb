/*
 * Holds shared Compose colors as packed ARGB long values, each computed once from a hex literal
 * with full alpha when the class loads.
 */
package com.renbetia.androidtv;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Colors {
    public static final long errorColor;
    public static final long blueColor;
    public static final long proDaysCountGreenColor;
    
    static {
        errorColor = ColorKt.Color(0xFF4A252BL);
        blueColor = ColorKt.Color(0xFF007AFFL);
        proDaysCountGreenColor = ColorKt.Color(0xFF30D158L);
        ColorKt.Color(0xFF313131L);
    }
}

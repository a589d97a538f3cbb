/*
 * Builds the app's TV Material typography from bundled Inter font files and exposes a shape for
 * cards. The Inter files are grouped into one font family, and each of the fifteen text styles
 * takes its face from that family by weight, so changing a style's weight swaps the file used
 * without touching the font list. Every style also sets TextMotion.Animated, and the whole value
 * is computed once, when this file's top-level properties are first initialized.
 */
package com.renbetia.androidtv.ui.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ShapeDefaults
import androidx.tv.material3.Typography

import com.renbetia.androidtv.R

/**
 * The run block keeps the font lists local to this initializer; inside it, Typography(...)
 * resolves to the androidx.tv.material3 constructor, because this property's value cannot be
 * invoked.
 */
val Typography: Typography = run {
        // Nine resource fonts, one per weight from Thin to Black; all use the default normal
        // style, so an italic request is served by synthesizing the slant from these files.
        val interFontWeightSet = listOf(
            Font(R.font.inter_black, FontWeight.Black),
            Font(R.font.inter_bold, FontWeight.Bold),
            Font(R.font.inter_extra_bold, FontWeight.ExtraBold),
            Font(R.font.inter_extra_light, FontWeight.ExtraLight),
            Font(R.font.inter_light, FontWeight.Light),
            Font(R.font.inter_medium, FontWeight.Medium),
            Font(R.font.inter_regular, FontWeight.Normal),
            Font(R.font.inter_semi_bold, FontWeight.SemiBold),
            Font(R.font.inter_thin, FontWeight.Thin)
        )
        // A style asks for a weight and the family returns the matching file, e.g. titleMedium
        // requests FontWeight.Medium and gets inter_medium; a weight with no file of its own would
        // get the nearest one.
        val interFontFamily = FontFamily(interFontWeightSet)
        // This family holds a single Medium face, so any other weight requested from it is matched
        // to that one file.
        val exoFontWeightSet = listOf(
            Font(R.font.lexend_exa_medium, FontWeight.Medium)
        )
        val exoFontFamily = FontFamily(exoFontWeightSet)
        // Line height always exceeds font size, e.g. bodyMedium draws 14 sp glyphs on 20 sp lines,
        // leaving 6 sp of leading; letter spacing is also in sp, so it scales with the user's font
        // size setting, and displayLarge's -0.25 sp tightens its large glyphs.
        Typography(
            displayLarge = TextStyle(
                lineHeight = 64.sp,
                fontFamily = interFontFamily,
                fontSize = 57.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.25).sp,
                textMotion = TextMotion.Animated
            ),
            displayMedium = TextStyle(
                lineHeight = 52.sp,
                fontFamily = interFontFamily,
                fontSize = 45.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp,
                textMotion = TextMotion.Animated
            ),
            displaySmall = TextStyle(
                lineHeight = 44.sp,
                fontFamily = interFontFamily,
                fontSize = 36.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp,
                textMotion = TextMotion.Animated
            ),
            headlineLarge = TextStyle(
                lineHeight = 40.sp,
                fontFamily = interFontFamily,
                fontSize = 32.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp,
                textMotion = TextMotion.Animated
            ),
            headlineMedium = TextStyle(
                lineHeight = 36.sp,
                fontFamily = interFontFamily,
                fontSize = 28.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp,
                textMotion = TextMotion.Animated
            ),
            headlineSmall = TextStyle(
                lineHeight = 32.sp,
                fontFamily = interFontFamily,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp,
                textMotion = TextMotion.Animated
            ),
            titleLarge = TextStyle(
                lineHeight = 28.sp,
                fontFamily = interFontFamily,
                fontSize = 22.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp,
                textMotion = TextMotion.Animated
            ),
            titleMedium = TextStyle(
                lineHeight = 24.sp,
                fontFamily = interFontFamily,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.15.sp,
                textMotion = TextMotion.Animated
            ),
            titleSmall = TextStyle(
                lineHeight = 20.sp,
                fontFamily = interFontFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.1.sp,
                textMotion = TextMotion.Animated
            ),
            bodyLarge = TextStyle(
                lineHeight = 24.sp,
                fontFamily = interFontFamily,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.5.sp,
                textMotion = TextMotion.Animated
            ),
            bodyMedium = TextStyle(
                lineHeight = 20.sp,
                fontFamily = interFontFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.25.sp,
                textMotion = TextMotion.Animated
            ),
            bodySmall = TextStyle(
                lineHeight = 16.sp,
                fontFamily = interFontFamily,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.2.sp,
                textMotion = TextMotion.Animated
            ),
            labelLarge = TextStyle(
                lineHeight = 20.sp,
                fontFamily = interFontFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.1.sp,
                textMotion = TextMotion.Animated
            ),
            labelMedium = TextStyle(
                lineHeight = 16.sp,
                fontFamily = interFontFamily,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.25.sp,
                textMotion = TextMotion.Animated
            ),
            labelSmall = TextStyle(
                lineHeight = 16.sp,
                fontFamily = interFontFamily,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.1.sp,
                textMotion = TextMotion.Animated
            )
        )
    }

/**
 * Reuses the library's ExtraSmall rounded shape, so cards that use this value share one corner
 * radius, and changing it here changes them all.
 */
val JetStreamCardShape: CornerBasedShape = ShapeDefaults.ExtraSmall

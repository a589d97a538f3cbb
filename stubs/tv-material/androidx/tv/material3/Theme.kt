// Stand-in for androidx.tv:tv-material (not served by the registry): only the members this app
// calls, built on compose foundation and material3.
package androidx.tv.material3

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalTvMaterial3Api

class ColorScheme(
    val primary: Color,
    val onPrimary: Color,
    val primaryContainer: Color,
    val onPrimaryContainer: Color,
    val inversePrimary: Color,
    val secondary: Color,
    val onSecondary: Color,
    val secondaryContainer: Color,
    val onSecondaryContainer: Color,
    val tertiary: Color,
    val onTertiary: Color,
    val tertiaryContainer: Color,
    val onTertiaryContainer: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
    val surfaceVariant: Color,
    val onSurfaceVariant: Color,
    val surfaceTint: Color,
    val inverseSurface: Color,
    val inverseOnSurface: Color,
    val error: Color,
    val onError: Color,
    val errorContainer: Color,
    val onErrorContainer: Color,
    val border: Color,
    val borderVariant: Color,
    val scrim: Color,
)

// The default values are material3's dark scheme; border takes its outline colours.
private val dark = androidx.compose.material3.darkColorScheme()

fun darkColorScheme(
    primary: Color = dark.primary,
    onPrimary: Color = dark.onPrimary,
    primaryContainer: Color = dark.primaryContainer,
    onPrimaryContainer: Color = dark.onPrimaryContainer,
    inversePrimary: Color = dark.inversePrimary,
    secondary: Color = dark.secondary,
    onSecondary: Color = dark.onSecondary,
    secondaryContainer: Color = dark.secondaryContainer,
    onSecondaryContainer: Color = dark.onSecondaryContainer,
    tertiary: Color = dark.tertiary,
    onTertiary: Color = dark.onTertiary,
    tertiaryContainer: Color = dark.tertiaryContainer,
    onTertiaryContainer: Color = dark.onTertiaryContainer,
    background: Color = dark.background,
    onBackground: Color = dark.onBackground,
    surface: Color = dark.surface,
    onSurface: Color = dark.onSurface,
    surfaceVariant: Color = dark.surfaceVariant,
    onSurfaceVariant: Color = dark.onSurfaceVariant,
    surfaceTint: Color = primary,
    inverseSurface: Color = dark.inverseSurface,
    inverseOnSurface: Color = dark.inverseOnSurface,
    error: Color = dark.error,
    onError: Color = dark.onError,
    errorContainer: Color = dark.errorContainer,
    onErrorContainer: Color = dark.onErrorContainer,
    border: Color = dark.outline,
    borderVariant: Color = dark.outlineVariant,
    scrim: Color = dark.scrim,
) = ColorScheme(
    primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary,
    secondary, onSecondary, secondaryContainer, onSecondaryContainer,
    tertiary, onTertiary, tertiaryContainer, onTertiaryContainer,
    background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, surfaceTint,
    inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer,
    border, borderVariant, scrim,
)

// The default styles are material3's.
private val type = androidx.compose.material3.Typography()

class Typography(
    val displayLarge: TextStyle = type.displayLarge,
    val displayMedium: TextStyle = type.displayMedium,
    val displaySmall: TextStyle = type.displaySmall,
    val headlineLarge: TextStyle = type.headlineLarge,
    val headlineMedium: TextStyle = type.headlineMedium,
    val headlineSmall: TextStyle = type.headlineSmall,
    val titleLarge: TextStyle = type.titleLarge,
    val titleMedium: TextStyle = type.titleMedium,
    val titleSmall: TextStyle = type.titleSmall,
    val bodyLarge: TextStyle = type.bodyLarge,
    val bodyMedium: TextStyle = type.bodyMedium,
    val bodySmall: TextStyle = type.bodySmall,
    val labelLarge: TextStyle = type.labelLarge,
    val labelMedium: TextStyle = type.labelMedium,
    val labelSmall: TextStyle = type.labelSmall,
)

object ShapeDefaults {
    val ExtraSmall: CornerBasedShape = RoundedCornerShape(4.dp)
    val Small: CornerBasedShape = RoundedCornerShape(8.dp)
    val Medium: CornerBasedShape = RoundedCornerShape(12.dp)
    val Large: CornerBasedShape = RoundedCornerShape(16.dp)
    val ExtraLarge: CornerBasedShape = RoundedCornerShape(28.dp)
}

class Shapes(
    val extraSmall: CornerBasedShape = ShapeDefaults.ExtraSmall,
    val small: CornerBasedShape = ShapeDefaults.Small,
    val medium: CornerBasedShape = ShapeDefaults.Medium,
    val large: CornerBasedShape = ShapeDefaults.Large,
    val extraLarge: CornerBasedShape = ShapeDefaults.ExtraLarge,
)

val LocalColorScheme = staticCompositionLocalOf { darkColorScheme() }
val LocalTypography = staticCompositionLocalOf { Typography() }
val LocalShapes = staticCompositionLocalOf { Shapes() }
val LocalContentColor = compositionLocalOf { Color.Black }

/**
 * Provides the scheme, shapes and typography; text inside takes bodyLarge unless it names a style.
 */
@Composable
fun MaterialTheme(
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    shapes: Shapes = MaterialTheme.shapes,
    typography: Typography = MaterialTheme.typography,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalColorScheme provides colorScheme,
        LocalShapes provides shapes,
        LocalTypography provides typography,
    ) {
        ProvideTextStyle(typography.bodyLarge, content)
    }
}

object MaterialTheme {
    val colorScheme: ColorScheme
        @Composable @ReadOnlyComposable get() = LocalColorScheme.current
    val typography: Typography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current
}

// The "on" colour of a scheme colour; any other colour keeps the current content colour.
@Composable
@ReadOnlyComposable
internal fun contentColorFor(color: Color): Color = with(MaterialTheme.colorScheme) {
    // Only six scheme colours are matched here. tv-material also maps the container, tertiary and
    // error colours to their "on" colours, so in this stub a colour such as primaryContainer falls
    // through to the current content colour.
    when (color) {
        primary -> onPrimary
        secondary -> onSecondary
        background -> onBackground
        surface -> onSurface
        surfaceVariant -> onSurfaceVariant
        inverseSurface -> inverseOnSurface
        else -> LocalContentColor.current
    }
}

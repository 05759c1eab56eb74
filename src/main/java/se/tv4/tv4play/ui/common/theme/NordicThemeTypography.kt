/*
 * Builds a Material 3 Typography that keeps the library's default sizes, line heights, weights and
 * letter spacing for every style and only swaps in the app's two font families, bold for the
 * larger styles and regular for the rest.
 */
package se.tv4.tv4play.ui.common.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Typography
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform

/**
 * Family holding one font registered at normal weight; the body and label styles below use it.
 */
val nordicFontFamily: FontFamily = FontFamily(Font(R.font.nordic_regular, FontWeight.Normal))

/**
 * Family holding one font registered at bold weight; the display, headline and title styles use
 * it.
 */
val nordicBoldFontFamily: FontFamily = FontFamily(Font(R.font.nordic_bold, FontWeight.Bold))

/**
 * Material typography in the app's families: bold for display, headline and title styles, regular
 * for body and label styles. The platform is passed on by NordicTheme; every platform uses the same
 * families.
 */
fun nordicTypography(targetPlatform: TargetPlatform): Typography {
    // Default Material typography supplies every metric, and copy replaces only fontFamily, so
    // every other value carries over unchanged.
    val base = Typography()
    // All fifteen styles are set here; any style left out would keep the library default and its
    // default font family.
    return Typography(
        displayLarge = base.displayLarge.copy(fontFamily = nordicBoldFontFamily),
        displayMedium = base.displayMedium.copy(fontFamily = nordicBoldFontFamily),
        displaySmall = base.displaySmall.copy(fontFamily = nordicBoldFontFamily),
        headlineLarge = base.headlineLarge.copy(fontFamily = nordicBoldFontFamily),
        headlineMedium = base.headlineMedium.copy(fontFamily = nordicBoldFontFamily),
        headlineSmall = base.headlineSmall.copy(fontFamily = nordicBoldFontFamily),
        titleLarge = base.titleLarge.copy(fontFamily = nordicBoldFontFamily),
        titleMedium = base.titleMedium.copy(fontFamily = nordicBoldFontFamily),
        titleSmall = base.titleSmall.copy(fontFamily = nordicBoldFontFamily),
        bodyLarge = base.bodyLarge.copy(fontFamily = nordicFontFamily),
        bodyMedium = base.bodyMedium.copy(fontFamily = nordicFontFamily),
        bodySmall = base.bodySmall.copy(fontFamily = nordicFontFamily),
        labelLarge = base.labelLarge.copy(fontFamily = nordicFontFamily),
        labelMedium = base.labelMedium.copy(fontFamily = nordicFontFamily),
        labelSmall = base.labelSmall.copy(fontFamily = nordicFontFamily)
    )
}

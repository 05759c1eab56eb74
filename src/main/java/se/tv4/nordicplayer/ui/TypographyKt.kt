/*
 * Builds a Material 3 type scale from one font family by setting weight and size for ten text
 * roles. Roles it leaves out keep the Typography constructor's defaults.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Sizes run from 35 sp for headlineMedium down to 10 sp for labelSmall. headlineMedium,
 * headlineSmall and titleMedium use normal weight and the rest use medium. Only bodySmall sets a
 * color, white, which takes precedence over the surrounding content color in Material Text.
 */
fun createTypography(fontFamily: FontFamily): Typography {
    return Typography(
        headlineMedium = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 35.sp,
            fontFamily = fontFamily
        ),
        headlineSmall = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 27.sp,
            fontFamily = fontFamily
        ),
        titleLarge = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 24.sp,
            fontFamily = fontFamily
        ),
        titleMedium = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 18.sp,
            fontFamily = fontFamily
        ),
        bodyLarge = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 18.sp,
            fontFamily = fontFamily
        ),
        bodyMedium = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            fontFamily = fontFamily
        ),
        bodySmall = TextStyle(
            color = Color.White,
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp,
            fontFamily = fontFamily
        ),
        labelLarge = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
            fontFamily = fontFamily
        ),
        labelMedium = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            fontFamily = fontFamily
        ),
        labelSmall = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 10.sp,
            fontFamily = fontFamily
        )
    )
}

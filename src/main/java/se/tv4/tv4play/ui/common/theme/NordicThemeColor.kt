/*
 * Provides a fixed palette of Compose colors, each written as 0xAARRGGBB, where the first byte is
 * alpha. In the opacity groups, that byte approximates the percentage in the name: OpacityWhite50
 * uses 0x80, which is 128/255, about 50%.
 */
package se.tv4.tv4play.ui.common.theme

import androidx.compose.ui.graphics.Color

/**
 * The colors live in a companion object, so they are read as NordicThemeColor.Red and no instance
 * is needed.
 */
internal class NordicThemeColor {
    companion object {
        val BackgroundDark = Color(0xFF0D0D0F)
        val SurfaceDark = Color(0xFF171719)
        val Red = Color(0xFFE00001)
        val RedLight = Color(0xFFFB666A)
        val Pink = Color(0xFFFDAFAF)
        val Purple = Color(0xFF8033EF)
        val Blue = Color(0xFF4762E0)
        val Grey = Color(0xFFA5A5A5)
        val RedDark = Color(0xFFB70304)
        val RedDeep = Color(0xFF370505)
        val GreyLight = Color(0xFFE6E6E6)
        val GreyMedium = Color(0xFF595959)
        val GreyDark = Color(0xFF3C3C3C)
        val GreyCharcoal = Color(0xFF333333)
        val Transparent = Color(0x00000000)

        /**
         * White with falling alpha, for example 0x4D = 77, about 30%, for OpacityWhite30.
         */
        val OpacityWhite100 = Color(0xFFFFFFFF)
        val OpacityWhite90 = Color(0xE5FFFFFF)
        val OpacityWhite80 = Color(0xCCFFFFFF)
        val OpacityWhite70 = Color(0xB2FFFFFF)
        val OpacityWhite60 = Color(0x99FFFFFF)
        val OpacityWhite50 = Color(0x80FFFFFF)
        val OpacityWhite40 = Color(0x66FFFFFF)
        val OpacityWhite30 = Color(0x4DFFFFFF)
        val OpacityWhite25 = Color(0x40FFFFFF)
        val OpacityWhite20 = Color(0x33FFFFFF)
        val OpacityWhite15 = Color(0x26FFFFFF)
        val OpacityWhite12 = Color(0x1FFFFFFF)
        val OpacityWhite10 = Color(0x1AFFFFFF)
        val OpacityWhite8 = Color(0x14FFFFFF)
        val OpacityWhite4 = Color(0x0AFFFFFF)
        val OpacityWhite5 = Color(0x0DFFFFFF)

        /**
         * The same alpha steps applied to black, and OpacityBlack0 has the same value as
         * Transparent.
         */
        val OpacityBlack100 = Color(0xFF000000)
        val OpacityBlack90 = Color(0xE6000000)
        val OpacityBlack80 = Color(0xCC000000)
        val OpacityBlack70 = Color(0xB2000000)
        val OpacityBlack60 = Color(0x99000000)
        val OpacityBlack50 = Color(0x80000000)
        val OpacityBlack40 = Color(0x66000000)
        val OpacityBlack30 = Color(0x4D000000)
        val OpacityBlack20 = Color(0x33000000)
        val OpacityBlack16 = Color(0x29000000)
        val OpacityBlack10 = Color(0x1A000000)
        val OpacityBlack0 = Color(0x00000000)

        /**
         * Crimson and LiveRed share the same value, 0xFFC02627.
         */
        val Crimson = Color(0xFFC02627)
        val Maroon = Color(0xFF811A1A)
        val Yellow = Color(0xFFEDC54D)
        val Green = Color(0xFF1DE077)
        val NearBlack = Color(0xFF1B1B1B)
        val LiveRed = Color(0xFFC02627)
        val Burgundy = Color(0xFF80194D)
        val CobaltBlue = Color(0xFF3459AE)
        val Navy = Color(0xFF17234D)
    }
}

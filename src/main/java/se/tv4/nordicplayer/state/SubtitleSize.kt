package se.tv4.nordicplayer.state

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Subtitle text sizes offered to the user, smallest first; fontSize is applied in sp.
 */
enum class SubtitleSize(val fontSize: TextUnit) {
    Small(14.sp),
    Medium(18.sp),
    Large(22.sp),
    XLarge(28.sp);

    companion object {
        fun defaultSize(): SubtitleSize = Medium

        // TV is watched from further away, so it starts one size up.
        fun defaultTvSize(): SubtitleSize = Large
    }
}

/*
 * Tints a SwitchCompat's track and thumb from color strings. When a string is null or empty, fixed
 * color resources are used instead. A non-empty string that Color.parseColor rejects throws and
 * does not fall back.
 */
package com.lansano.otpublishers.headless.UI.extensions

import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

/**
 * Raw resource ids, resolved against the switch's context.
 */
@ColorRes
private const val DEFAULT_TRACK_COLOR = 2131099903

@ColorRes
private const val DEFAULT_THUMB_COLOR = 2131099778

internal fun SwitchCompat.applyTrackAndThumbTint(
    trackColor: String?,
    thumbColor: String?,
) {
    trackColor
        ?.ifEmpty { null }
        ?.let(Color::parseColor)
        ?.let(trackDrawable::setTint)
        ?: trackDrawable.setTint(
            ContextCompat.getColor(context, DEFAULT_TRACK_COLOR)
        )
    thumbColor
        ?.ifEmpty { null }
        ?.let(Color::parseColor)
        ?.let(thumbDrawable::setTint)
        ?: thumbDrawable.setTint(
            ContextCompat.getColor(context, DEFAULT_THUMB_COLOR)
        )
}

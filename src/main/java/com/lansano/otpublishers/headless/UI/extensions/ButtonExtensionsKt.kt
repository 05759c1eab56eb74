/*
 * Styles a Button from a ButtonProperty by setting its typeface, text size and text color, then
 * handing the label and content description to ViewHelper's button style. Null or empty strings
 * are skipped, so the button keeps its current value for that setting.
 */
package com.lansano.otpublishers.headless.UI.extensions

import android.graphics.Color
import android.graphics.Typeface
import android.widget.Button
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.Helper.ViewHelper
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.FontProperty

internal fun Button.applyButtonProperty(
    buttonProperty: ButtonProperty,
    label: String?,
    textColor: String?,
    contentDescription: String?,
    configuration: OTConfiguration?,
) {
    val titleTextProperty = buttonProperty.fontProperty
    applyTypeface(titleTextProperty, configuration)
    // The size string is read as a float in sp, so "14" gives 14sp; a non-numeric string throws
    // NumberFormatException.
    titleTextProperty.fontSize
        ?.ifEmpty { null }
        ?.toFloat()
        ?.let(::setTextSize)

    applyTextColor(textColor)

    ViewHelper.applyButtonStyle(
        context,
        this,
        buttonProperty,
        label,
        contentDescription,
    )
}

/**
 * A font mapped by name in the configuration wins. The run block runs when the name is empty, the
 * configuration is null, or the map has no entry for the name.
 */
internal fun Button.applyTypeface(
    titleFontProperty: FontProperty,
    configuration: OTConfiguration?,
): Unit = titleFontProperty
    .fontName
    ?.ifEmpty { null }
    ?.let { configuration?.getOtTypeFaceMap(it) }
    ?.let { typeface = it }
    ?: run {
        // A textStyle of -1 keeps the current typeface's style, or -1 if there is no typeface.
        val desiredStyle = if (titleFontProperty.textStyle == -1) {
            typeface?.style ?: -1
        } else {
            titleFontProperty.textStyle
        }
        titleFontProperty
            .fontFamily
            ?.ifEmpty { null }
            ?.let { fontFamily ->
                typeface = Typeface.create(fontFamily, desiredStyle)
            }
            ?: run {
                typeface = Typeface.create(typeface, desiredStyle)
            }
    }

internal fun Button.applyTextColor(
    textColor: String?,
) {
    // A text like "#FF0000" sets red text; a format that Color.parseColor rejects throws
    // IllegalArgumentException.
    textColor
        ?.ifEmpty { null }
        ?.let(Color::parseColor)
        ?.let(::setTextColor)
}

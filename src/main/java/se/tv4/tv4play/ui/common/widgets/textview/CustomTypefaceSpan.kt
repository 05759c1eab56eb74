/*
 * Span that forces one typeface onto the paint both for measuring and for drawing, so line widths
 * agree with the glyphs actually drawn.
 */
package se.tv4.tv4play.ui.common.widgets.textview

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}

package se.tv4.tv4play.ui.tv.lists.basic

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * Header and sub header text drawn above a list's items by its item decoration.
 */
internal class BasicListHeader(
    private val headerFontSize: Int,
    private val headerText: String?,
    private val headerBeginDistance: Int,
    private val headerPerpendicularBeginDistance: Int,
    private val subHeaderFontSize: Int,
    private val subHeaderText: String?
) {
    private val headerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = headerFontSize.toFloat()
    }
    private val subHeaderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        textSize = subHeaderFontSize.toFloat()
    }

    private val hasHeader: Boolean
        get() = !headerText.isNullOrEmpty()

    private val hasSubHeader: Boolean
        get() = hasHeader && !subHeaderText.isNullOrEmpty()

    /** Space the header takes above the items: nothing when there is no header text. */
    val height: Int
        get() = if (hasHeader) {
            headerPerpendicularBeginDistance + headerFontSize + if (hasSubHeader) subHeaderFontSize else 0
        } else {
            0
        }

    /** Draws the header above the first laid out item, so it scrolls away with the rows of a grid. */
    fun draw(canvas: Canvas, parent: View, firstItemTop: Int) {
        if (!hasHeader) return
        val x = headerBeginDistance.toFloat()
        val top = firstItemTop - height
        val headerBaseline = (top + headerPerpendicularBeginDistance + headerFontSize).toFloat()
        canvas.drawText(headerText!!, x, headerBaseline, headerPaint)
        if (hasSubHeader) {
            canvas.drawText(subHeaderText!!, x, headerBaseline + subHeaderFontSize, subHeaderPaint)
        }
    }
}

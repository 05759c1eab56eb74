package se.tv4.tv4play.ui.common.util

import android.content.Context
import android.util.TypedValue

/**
 * Converts a length in density-independent pixels to whole pixels for the given context's display.
 */
fun dpToPx(context: Context, dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

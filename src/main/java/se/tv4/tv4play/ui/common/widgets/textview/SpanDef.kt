/*
 * Settings for one annotation match in applyAnnotationSpans; a null colorRes, styleRes,
 * replacementText or onClick skips that step, and the defaults give bold brand-colored text.
 */
package se.tv4.tv4play.ui.common.widgets.textview

import android.graphics.Typeface
import androidx.annotation.ColorRes
import se.tv4.tv4playtab.R

class SpanDef(
    val annotationValue: String,
    val replacementText: String?,
    @ColorRes val colorRes: Int? = R.color.text_brand_primary,
    val styleRes: Int? = Typeface.BOLD,
    val underlined: Boolean = false,
    val onClick: (() -> Unit)? = null
)

/*
 * Helpers that put styled text on a TextView or hide it when there is nothing to show.
 * applyAnnotationSpans copies a string resource into a builder and layers click, style and color
 * spans and replacement text onto each matching link annotation. setUpsellText colors a fixed
 * label and an optional tier name differently, and setTextOrHide pairs setting text with showView
 * or hideView. None of them keeps state between calls.
 */
package se.tv4.tv4play.ui.common.widgets.textview

import android.graphics.Color
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import se.tv4.tv4play.domain.model.content.misc.Upsell
import se.tv4.tv4play.ui.common.widgets.view.hideView
import se.tv4.tv4play.ui.common.widgets.view.showView
import se.tv4.tv4playtab.R

/**
 * Apply styling and click listeners to annotation links. Following syntax is used
 *
 * "Download App" -> use <annotation link="single_word_value">Download App</annotation>
 * "Create" or "Create an account" -> use <annotation link="multiple words value">Create an account</annotation>
 * "Go back to Home page" -> use <annotation link="multiple words value">Go back to <annotation link="another value">Home page</annotation></annotation>
 *
 * Currently supported operations are :
 *
 * replacementText - To replace text
 * styleRes - To set font style (bold, italic)
 * colorRes - To set text color
 * underline - To underline text. Will only work if click listener is set.
 * onClick - To set click listeners
 */
fun TextView.applyAnnotationSpans(@StringRes stringRes: Int, vararg spanDefs: SpanDef) {
    // The resource must carry markup, since getText returns a Spanned only when the string has
    // styling or annotations; a plain String here would fail the cast.
    text = context?.let { context ->
        var spanned = context.getText(stringRes) as Spanned
        var spannedText =
            SpannableStringBuilder(spanned)
        // Annotations are listed once from the original text, and each is checked against every
        // SpanDef; only those keyed link whose value equals annotationValue apply, so two SpanDefs
        // sharing a value stack their spans on one range.
        spanned.getSpans(
            0,
            spanned.length,
            Annotation::class.java
        )
            .forEach { annotation ->
                spanDefs.forEach { spanDef ->
                    if ((annotation.key == "link") &&
                        (annotation.value == spanDef.annotationValue)
                    ) {
                        val iSpanStart = spanned.getSpanStart(annotation)
                        val iSpanEnd = spanned.getSpanEnd(annotation)

                        if (spanDef.onClick != null) {
                            spannedText.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    spanDef.onClick?.invoke()
                                }

                                // super is not called, so ClickableSpan's default link color and
                                // underline are dropped; color comes only from the
                                // ForegroundColorSpan and underline only from spanDef.underlined.
                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = spanDef.underlined
                                }
                            }, iSpanStart, iSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                        spanDef.styleRes?.let { styleRes ->
                            spannedText.setSpan(
                                StyleSpan(styleRes),
                                iSpanStart,
                                iSpanEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        spanDef.colorRes?.let { colorRes ->
                            spannedText.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                                iSpanStart,
                                iSpanEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        spanDef.replacementText?.let { replacementText ->
                            spannedText = spannedText.replace(iSpanStart, iSpanEnd, replacementText)
                            // Copying the edited builder back into spanned keeps later offsets in
                            // step: after a 6-character range becomes 3 characters, an annotation
                            // after it that started at 10 is read at 7.
                            spanned = SpannedString.valueOf(spannedText)
                        }
                    }
                }
            }

        SpannableString.valueOf(spannedText)
    }

    // Set when any SpanDef has onClick, even if no annotation matched it, because ClickableSpan
    // taps need this movement method; otherwise the existing one stays.
    val containsClick = spanDefs.any { it.onClick != null }
    if (containsClick) {
        movementMethod = LinkMovementMethod.getInstance()
    }
}

fun TextView.setUpsellText(upsell: Upsell?) {
    val upsellText = resources?.getText(R.string.epg_cell_upsell)

    if (upsellText == null) {
        hideView()
    } else {
        // A present tier name gets a leading space; a missing one adds nothing, so the label is
        // just the resource text.
        val upsellLabel = upsell?.tierName?.let { " $it" } ?: ""
        // String templating flattens upsellText to a plain String, so any styling in the resource
        // is lost in both branches.
        val upsellLabelText = "$upsellText$upsellLabel"
        // Length grows only when a tier name was appended: for a 10-character label and tier "X",
        // gray covers 0..10 and white covers 10..12, space included. An empty tier name still adds
        // one space and takes this branch.
        if (upsellLabelText.length > upsellText.length) {
            val upsellSpannable = SpannableString(upsellLabelText)
            upsellSpannable.setSpan(ForegroundColorSpan(Color.GRAY),
                0,
                upsellText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            upsellSpannable.setSpan(ForegroundColorSpan(Color.WHITE),
                upsellText.length,
                upsellLabelText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = upsellSpannable
        } else {
            text = upsellLabelText
        }
        showView()
    }
}

fun TextView.setTextOrHide(text: CharSequence?) {
    // Whitespace-only text counts as missing; when hiding, the view keeps its previous text.
    if (text.isNullOrBlank()) {
        hideView()
    } else {
        this.text = text
        showView()
    }
}

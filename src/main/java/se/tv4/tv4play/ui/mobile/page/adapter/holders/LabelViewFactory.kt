/*
 * Sets up a TV4Label from optional params. With params, the label gets the floating layout and is
 * bound. Without them, it is hidden.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.content.Context
import se.tv4.tv4play.ui.common.widgets.labels.TV4Label
import se.tv4.tv4play.ui.common.widgets.labels.TV4LabelParams
import se.tv4.tv4play.ui.common.widgets.labels.bindLabel

// Variant 0 creates the label view from a context, any other variant updates an existing label.
internal class LabelViewFactory(
    private val params: TV4LabelParams?,
    private val variant: Int,
) : (Any) -> Any {

    override fun invoke(value: Any): Any {
        when (variant) {
            0 -> {
                // Variant 0 requires the argument to be a Context, otherwise the cast throws. It
                // returns the new label.
                val label = TV4Label(value as Context)
                if (params != null) {
                    label.layoutType = TV4Label.TV4LabelLayoutType.FLOATING
                    label.bindLabel(params)
                } else {
                    label.hide()
                }
                return label
            }
            else -> {
                // Any other variant requires an existing TV4Label. It changes that label in place
                // and returns Unit, so only the creating variant returns a usable value.
                val label = value as TV4Label
                if (params != null) {
                    label.layoutType = TV4Label.TV4LabelLayoutType.FLOATING
                    label.bindLabel(params)
                } else {
                    label.hide()
                }
                return Unit
            }
        }
    }
}

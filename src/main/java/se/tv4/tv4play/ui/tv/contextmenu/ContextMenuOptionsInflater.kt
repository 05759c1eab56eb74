/*
 * Inflates context-menu option rows and inserts them into a container at given positions.
 * addOptionView is the shared row builder: it sets the label and icon, tints the icon white, wires
 * the click and inserts the row. addOption builds a select/deselect toggle on top of it. On click,
 * the toggle reports the new state, removes itself and re-adds a replacement at the same index so
 * the label and icon match. selectedView and focusedView are public holders that the methods here
 * never read or write.
 */
package se.tv4.tv4play.ui.tv.contextmenu

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ContextMenuTvOptionItemBinding

class ContextMenuOptionsInflater(
    private val inflater: LayoutInflater,
    private val containerView: ViewGroup,
) {
    var selectedView: View? = null
    var focusedView: View? = null

    /**
     * index must still be this row's position when it is clicked. removeViewAt(index) removes
     * whatever view sits there at that moment.
     */
    fun addOption(
        index: Int,
        onSelectionChanged: (Boolean) -> Unit,
        isSelected: Boolean,
    ): View {
        // The label names the action the click performs, so a selected row reads "deselect" and an
        // unselected row reads "select".
        val selectedStringResId =
            if (isSelected) {
                R.string.context_menu_action_deselect_language
            } else {
                R.string.context_menu_action_select_language
            }
        val iconResId = if (isSelected) R.drawable.ic_check else R.drawable.ic_uncheck
        // The click lambda captures isSelected from this call, so each replacement row is built
        // with the flipped value and toggles back on its next click.
        return addOptionView(
            label = containerView.context?.getString(selectedStringResId),
            iconResId =
                iconResId,
            index = index,
            onClick = {
                // Replace the option with one showing the toggled state
                onSelectionChanged(!isSelected)
                containerView.removeViewAt(index)
                addOption(index, onSelectionChanged, !isSelected)
            },
        )
    }

    /**
     * The row is inflated without attaching and then added explicitly at index. This lets callers
     * choose its position instead of appending it.
     */
    fun addOptionView(
        label: String?,
        iconResId: Int,
        index: Int,
        onClick: () -> Unit,
    ): View =
        ContextMenuTvOptionItemBinding.inflate(inflater, containerView, false).apply {
            this.label = label
            this.iconResId = iconResId
            root.setOnClickListener {
                onClick()
            }
            ImageViewCompat.setImageTintList(
                iconView,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        iconView.context,
                        R.color.white,
                    ),
                ),
            )
            // index must lie between 0 and the container's current child count, or addView throws.
            containerView.addView(root, index)
        }.root
}

/*
 * Inflates context menu option rows into a container at given positions and gives every icon the
 * same tint. After each tap, the My list toggle row rebuilds itself in place, so its label and
 * icon follow the new state.
 */
package se.tv4.tv4play.ui.mobile.contextmenu

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ContextMenuOptionItemBinding

class ContextMenuOptionsInflater(val inflater: LayoutInflater, val containerView: ViewGroup) {

    var spareView: View? = null
    var optionView: View? = null

    fun addOption(label: String?, @DrawableRes iconResId: Int, index: Int, onClickListener: () -> Unit): View {
        // Inflated with attachToRoot false so the row can be added at the requested index below.
        val binding = DataBindingUtil.inflate<ContextMenuOptionItemBinding>(inflater, R.layout.context_menu_option_item, containerView, false)
        binding.setLabel(label)
        binding.setIconResId(iconResId)

        binding.root.setOnClickListener { onClickListener() }
        ImageViewCompat.setImageTintList(
            binding.iconView,
            ColorStateList.valueOf(ContextCompat.getColor(binding.iconView.context, R.color.context_menu_icon_tint))
        )

        containerView.addView(binding.root, index)
        return binding.root
    }

    fun addToggleOption(index: Int, onClick: (newChecked: Boolean) -> Unit, isChecked: Boolean): View {
        // String and drawable resources for the checked and unchecked state
        val label = if (isChecked) R.string.context_menu_button_remove_from_my_list else R.string.context_menu_button_add_to_my_list
        val iconResId = if (isChecked) R.drawable.ic_context_menu_my_list_added else R.drawable.ic_context_menu_my_list_add

        return addOption(containerView.context?.getString(label), iconResId, index) {
            // The callback receives the state the row showed when it was tapped, not the flipped
            // one.
            onClick(isChecked)

            // Replace the option with one showing the toggled state
            containerView.removeViewAt(index)
            addToggleOption(index, onClick, !isChecked)
        }
    }
}

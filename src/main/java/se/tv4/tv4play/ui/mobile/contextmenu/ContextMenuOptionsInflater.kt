package se.tv4.tv4play.ui.mobile.contextmenu

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import se.tv4.tv4playtab.databinding.ContextMenuOptionItemBinding

class ContextMenuOptionsInflater(val inflater: LayoutInflater, val container: ViewGroup) {

    var spareView: View? = null
    var optionView: View? = null

    /**
     * Each call inflates a new row and inserts it at index, which pushes later rows down one
     * place.
     */
    fun addOption(buttonTitle: String?, @DrawableRes icon: Int, position: Int, onClickListener: () -> Unit): View {
        val binding = ContextMenuOptionItemBinding.inflate(inflater, container, false)
        binding.setLabel(buttonTitle)
        binding.setIconResId(icon)

        binding.root.setOnClickListener { onClickListener() }
        ImageViewCompat.setImageTintList(
            binding.iconView,
            ColorStateList.valueOf(ContextCompat.getColor(binding.iconView.context, 2131100714))
        )

        container.addView(binding.root, position)
        return binding.root
    }

    /**
     * The callback gets the state shown before the tap, so the caller must invert it to get the
     * new state. For example, tapping a checked row calls onClick(true) and then shows the
     * unchecked row.
     */
    fun addToggleOption(position: Int, onCheckedChange: (newChecked: Boolean) -> Unit, isChecked: Boolean): View {
        // String and drawable resources for the checked and unchecked state
        val label = if (isChecked) 2132083741 else 2132083726
        val iconResId = if (isChecked) 2131231226 else 2131231225

        return addOption(container.context?.getString(label), iconResId, position) {
            onCheckedChange(isChecked)

            // Replace the option with one showing the toggled state
            container.removeViewAt(position)
            addToggleOption(position, onCheckedChange, !isChecked)
        }
    }
}

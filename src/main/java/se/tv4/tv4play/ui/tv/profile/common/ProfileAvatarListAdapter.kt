/*
 * Shows avatar URLs in a RecyclerView list and tracks one selected index. The selected cell gets a
 * white stroke and the profile initials, while the other cells get a gray4 stroke and no initials.
 * A click in a cell reports its adapter position to the adapter, which moves the selection,
 * refreshes the old and new rows and forwards the URL to the callback. Focus colouring is handed
 * to the focus listener and runnable.
 */
package se.tv4.tv4play.ui.tv.profile.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.common.widgets.image.loadImage
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.view.hideView
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellProfileAvatarBinding

class ProfileAvatarListAdapter(
    val onProfileAvatarSelected: (String) -> Unit
) : ListAdapter<String, ProfileAvatarListAdapter.ProfileAvatarViewHolder>(diffCallback) {

    /**
     * Starts at 0, so the first avatar shows as selected until a click moves it; this class does
     * not adjust it when a new list is submitted.
     */
    var selectedPosition = 0
    /**
     * Read at bind time, so changing it redraws nothing until rows are rebound.
     */
    var profileInitials = ""

    override fun onBindViewHolder(holder: ProfileAvatarViewHolder, position: Int) {
        holder.bind(profileInitials, getItem(position), position == selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileAvatarViewHolder {
        val inflate = CellProfileAvatarBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        inflate.profileProgressBar.setTotalSections(1)
        inflate.profileProgressBar.setStrokePreviousColor(parent.context.getColor(R.color.gray4))
        return ProfileAvatarViewHolder(inflate) { position, avatarUrl ->
            val oldSelectedPosition = selectedPosition
            // A click from a detached cell reports NO_POSITION (-1), which fails this range check
            // and leaves the selection unchanged, but the old row is still refreshed and the URL
            // still forwarded.
            if (position in 0 until itemCount) {
                selectedPosition = position
                notifyItemChanged(selectedPosition)
            }
            notifyItemChanged(oldSelectedPosition)
            onProfileAvatarSelected(avatarUrl)
        }
    }

    class ProfileAvatarViewHolder(
        val binding: CellProfileAvatarBinding,
        val onProfileAvatarSelected: (Int, String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(profileInitials: String, avatarUrl: String, selected: Boolean) {
            binding.profileAvatar.loadImage(avatarUrl, R.drawable.tv_placeholder_vertical)
            binding.profileProgressBar.setPreviousSections(1)
            // The position is read at click time rather than captured at bind time, so it follows
            // the row if the list shifts.
            binding.profileAvatarContainer.setOnClickListener { onProfileAvatarSelected(bindingAdapterPosition, avatarUrl) }
            // The selection flag is fixed here, so the focus listener uses the state from the last
            // bind.
            binding.profileAvatarContainer.setOnFocusChangeListener(ProfileAvatarFocusListener(binding, this, selected))

            binding.profileInitials.run {
                if (selected) {
                    binding.profileProgressBar.setStrokePreviousColor(itemView.context.getColor(R.color.white))
                    setTextOrHide(profileInitials)
                } else {
                    binding.profileProgressBar.setStrokePreviousColor(itemView.context.getColor(R.color.gray4))
                    hideView()
                }
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            // Items match only when the strings are equal, so a diff never rebinds an unchanged
            // URL; selection changes rely on notifyItemChanged instead.
            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return true
            }
        }
    }
}

/*
 * Builds the cells of a horizontal TV profile picker: one cell per user profile and an add-profile
 * button. Items are wrapped in the sealed ProfileItem type, and getItemViewType maps each item to
 * view type 0 or 1. onCreateViewHolder inflates the matching binding, and onBindViewHolder hands
 * the item to that holder's bind. The restricted flag is read only when a profile holder is
 * created, so changing it affects only holders made afterwards. Clicks go back out through the two
 * constructor callbacks.
 */
package se.tv4.tv4play.ui.tv.profile.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.ui.common.widgets.image.loadImage
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellAddProfileButtonBinding
import se.tv4.tv4playtab.databinding.CellTvProfileBinding

class ProfileListAdapter(
    private val onAddProfile: () -> Unit,
    private val onProfileSelected: (ProfileItem) -> Unit,
) : ListAdapter<ProfileListAdapter.ProfileItem, RecyclerView.ViewHolder>(callback) {
    /**
     * Copied into each ProfileViewHolder as dimmed when the holder is created; holders already
     * built or recycled keep the value they were created with.
     */
    var restricted = false

    /**
     * Profile options are type 0, and every other item, which the sealed class limits to
     * AddProfileButton, is type 1; onCreateViewHolder must use the same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ProfileItem.ProfileOption -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> ProfileViewHolder(
                binding = CellTvProfileBinding.inflate(layoutInflater, parent, false).apply {
                    // Each cell's progress bar has a single section drawn in the additional1 color
                    // as its previous stroke; bind marks that section as previous, and focus
                    // toggles its visibility.
                    this.progressBar.setTotalSections(1)
                    this.progressBar.setStrokePreviousColor(parent.context.getColor(R.color.additional1))
                },
                onProfileSelected = onProfileSelected,
                dimmed = restricted,
            )
            1 -> ProfileAddButtonViewHolder(
                binding = CellAddProfileButtonBinding.inflate(layoutInflater, parent, false).apply {
                    this.progressBar.setTotalSections(1)
                    this.progressBar.setStrokePreviousColor(parent.context.getColor(R.color.additional1))
                },
                onAddProfile = onAddProfile,
            )
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * The holder's class decides the cast: a ProfileViewHolder is only created for type 0, so its
     * item is always a ProfileOption.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProfileViewHolder -> holder.bind(getItem(position) as ProfileItem.ProfileOption)
            is ProfileAddButtonViewHolder -> holder.bind()
            else -> throw IllegalArgumentException("Unknown view holder: $holder")
        }
    }

    sealed class ProfileItem {
        data class ProfileOption(val profile: UserProfile) : ProfileItem()
        data object AddProfileButton : ProfileItem()
    }

    /**
     * View holder that handles its own click listeners.
     */
    class ProfileViewHolder(
        val binding: CellTvProfileBinding,
        val onProfileSelected: (ProfileItem) -> Unit,
        val dimmed: Boolean,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(profileItem: ProfileItem.ProfileOption) {
            // Alpha is 0.5 only for a child profile whose holder has dimmed set to false; a child
            // profile in a holder created while restricted was true stays at alpha 1.
            binding.root.alpha = if (profileItem.profile.isChild && !dimmed) 0.5f else 1f
            binding.profileAvatar.loadImage(
                url = profileItem.profile.avatarUrl,
                placeholder = R.drawable.ic_profile_user,
            )
            binding.profileName.text = profileItem.profile.name
            binding.profileInitial.text = profileItem.profile.initials
            binding.progressBar.setPreviousSections(1)
            // Listeners are replaced on every bind, so a recycled holder reports only the item it
            // was bound to last.
            binding.profileCard.setOnClickListener { onProfileSelected(profileItem) }
            // The bar shows only while the card has focus; INVISIBLE keeps its layout space, so
            // the cell does not shift when focus moves.
            binding.profileCard.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                binding.progressBar.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    class ProfileAddButtonViewHolder(
        val binding: CellAddProfileButtonBinding,
        val onAddProfile: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.progressBar.setPreviousSections(1)
            binding.addProfileButton.setOnClickListener { onAddProfile() }
            binding.addProfileButton.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                binding.progressBar.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    companion object {
        val callback = object : DiffUtil.ItemCallback<ProfileItem>() {
            override fun areItemsTheSame(
                oldItem: ProfileItem,
                newItem: ProfileItem,
            ): Boolean {
                // Two profiles count as the same item when both name and avatar URL match; a
                // rename or a new avatar makes DiffUtil treat it as a removal plus an insertion
                // rather than a change.
                if (oldItem is ProfileItem.ProfileOption && newItem is ProfileItem.ProfileOption) {
                    return oldItem.profile.name == newItem.profile.name && oldItem.profile.avatarUrl == newItem.profile.avatarUrl
                }

                // The add button is a single object, so any two add buttons match, and a profile
                // never matches the button.
                return oldItem is ProfileItem.AddProfileButton && newItem is ProfileItem.AddProfileButton
            }

            override fun areContentsTheSame(
                oldItem: ProfileItem,
                newItem: ProfileItem,
            ): Boolean {
                // Relies on ProfileOption being a data class, so this compares the wrapped
                // profiles with their equals.
                return oldItem == newItem
            }
        }
    }
}

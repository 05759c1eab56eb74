/*
 * Lists user profiles as focusable cells and reports the one the user clicks through the
 * onProfileSelected callback passed in. ListAdapter works out list changes with the DiffUtil
 * callback in the companion object. Each cell's progress bar is set up once at creation with one
 * section, marked as previous and stroked blue. Binding then fills in the avatar and name and
 * attaches the click and focus handlers.
 */
package se.tv4.tv4play.ui.tv.profile.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.ui.common.widgets.image.loadImage
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellEditProfileBinding

class EditProfileListAdapter(
    private val onProfileSelected: (UserProfile) -> Unit,
) : ListAdapter<UserProfile, EditProfileListAdapter.ProfileViewHolder>(callback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val binding = CellEditProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            progressBar.totalSections = 1
            progressBar.setStrokePreviousColor(parent.context.getColor(R.color.blue))
        }
        return ProfileViewHolder(binding, onProfileSelected)
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val binding = holder.binding
        val profile = getItem(position) as UserProfile
        binding.profileAvatar.loadImage(profile.avatarUrl, R.drawable.default_img)
        binding.nameText.text = profile.name
        binding.progressBar.previousSections = 1
        binding.clickArea.setOnClickListener {
            holder.onProfileSelected.invoke(profile)
        }
        // Copies the click area's focus onto the whole cell as its activated state, so the cell
        // can be styled as the focused item.
        binding.clickArea.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            holder.itemView.isActivated = hasFocus
        }
    }

    class ProfileViewHolder(
        val binding: CellEditProfileBinding,
        val onProfileSelected: (UserProfile) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val callback: DiffUtil.ItemCallback<UserProfile> =
            object : DiffUtil.ItemCallback<UserProfile>() {
                override fun areItemsTheSame(
                    oldItem: UserProfile,
                    newItem: UserProfile
                ): Boolean {
                    // Two profiles count as the same item only when both name and avatar URL
                    // match, so a rename is treated as a removal plus an insertion rather than an
                    // in-place update.
                    return oldItem.name == newItem.name && oldItem.avatarUrl == newItem.avatarUrl
                }

                override fun areContentsTheSame(
                    oldItem: UserProfile,
                    newItem: UserProfile
                ): Boolean {
                    // Uses UserProfile's equals, which decides whether a matched cell needs to be
                    // bound again.
                    return oldItem == newItem
                }
            }
    }
}

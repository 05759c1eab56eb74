/*
 * Recolours an avatar cell's progress-bar stroke when run. Focus takes priority and gives cyan;
 * otherwise the stroke is white if the cell was selected at bind time and gray4 if not.
 */
package se.tv4.tv4play.ui.tv.profile.common

import se.tv4.tv4playtab.R

class ProfileAvatarFocusRunnable(val focused: Boolean, val holder: ProfileAvatarListAdapter.ProfileAvatarViewHolder, val selected: Boolean) : Runnable {

    override fun run() {
        holder.run {
            when {
                focused -> {
                    binding.profileProgressBar.setStrokePreviousColor(itemView.context.getColor(R.color.cyan))
                }
                selected -> {
                    binding.profileProgressBar.setStrokePreviousColor(itemView.context.getColor(R.color.white))
                }
                else -> {
                    binding.profileProgressBar.setStrokePreviousColor(itemView.context.getColor(R.color.gray4))
                }
            }
        }
    }
}

/*
 * Defers avatar border recolouring: each focus change posts a runnable to the cell's root view,
 * carrying the new focus state and the bind-time selection flag.
 */
package se.tv4.tv4play.ui.tv.profile.common

import android.view.View
import se.tv4.tv4playtab.databinding.CellProfileAvatarBinding

class ProfileAvatarFocusListener(
    val binding: CellProfileAvatarBinding, val holder: ProfileAvatarListAdapter.ProfileAvatarViewHolder, val selected: Boolean
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, focused: Boolean) {
        binding.root.post(ProfileAvatarFocusRunnable(focused, holder, selected))
    }
}

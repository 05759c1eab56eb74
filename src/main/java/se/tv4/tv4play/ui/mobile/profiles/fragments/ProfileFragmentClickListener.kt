/*
 * Pops one level off the profile UI stack, from the confirm-delete screen for action 0 and from
 * the avatar selection screen for any other action. The fragment must match the action, or its
 * cast throws.
 */
package se.tv4.tv4play.ui.mobile.profiles.fragments

import android.view.View
import se.tv4.tv4play.ui.mobile.BaseFragment

class ProfileFragmentClickListener(
    val fragment: BaseFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // 0: leave the confirm delete screen, otherwise the avatar selection
            0 -> {
                (fragment as ConfirmDeleteProfileFragment).apply {
                    viewModel.popUiStack(1)
                }
            }

            else -> {
                (fragment as SelectAvatarFragment).apply {
                    viewModel.popUiStack(1)
                }
            }
        }
    }
}

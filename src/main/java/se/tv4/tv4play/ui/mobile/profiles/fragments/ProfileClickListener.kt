/*
 * Handles taps on the profile screens, where the integer action chooses what happens and how owner
 * and payload are cast. Action 0 validates the confirm-delete inputs, then either shows an error
 * toast or locks the button, shows the spinner and launches the removal. Action 1 pushes the
 * confirm-remove screen. Any other action stores the avatar URL passed as payload and pops one UI
 * level. Owner and payload must match the action, or the cast throws ClassCastException.
 */
package se.tv4.tv4play.ui.mobile.profiles.fragments

import android.transition.TransitionManager
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.ui.common.widgets.view.setVisibleOrInvisible
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentConfirmDeleteProfileBinding
import se.tv4.tv4playtab.databinding.FragmentManageProfileBinding

class ProfileClickListener(
    val action: Int,
    val owner: Any,
    val payload: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Confirm removal of a profile
            0 -> {
                val fragment = owner as ConfirmDeleteProfileFragment
                val binding = payload as FragmentConfirmDeleteProfileBinding

                // Only invalid inputs and valid removal inputs lead to any action here; every
                // other validation result is ignored.
                when (val result = fragment.viewModel.validateInputs()) {
                    is ManageProfilesViewModel.ProfileInputValidation.InvalidInputs -> {
                        val message = fragment.getString(R.string.uh_oh)
                        fragment.context?.let { context ->
                            Toast.makeText(
                                context,
                                message,
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }

                    is ManageProfilesViewModel.ProfileInputValidation.ValidInputs.ValidRemoveProfileInputs -> {
                        // This is turned off before the coroutine starts, so a second tap cannot
                        // launch another removal while one is running.
                        binding.confirmDeleteButton.isClickable = false
                        // The spinner and button changes are skipped when the fragment has no
                        // binding.
                        fragment.binding?.run {
                            TransitionManager.beginDelayedTransition(this.root)
                            loadingSpinner.background.show()
                            layoutButtons.setVisibleOrInvisible(false)
                        }

                        // The removal runs in the fragment's lifecycle scope, so it is cancelled
                        // if the fragment's lifecycle is destroyed.
                        fragment.lifecycleScope.launch {
                            fragment.removeProfile(result, binding)
                        }
                    }

                    else -> Unit
                }
            }

            // Open the remove confirmation from the manage profile screen
            1 -> {
                // The roles are reversed from action 0: here the owner is the binding and the
                // payload is the fragment.
                val binding = owner as FragmentManageProfileBinding
                val fragment = payload as ManageProfileFragment

                TransitionManager.beginDelayedTransition(binding.root)
                fragment.viewModel.pushUi(ManageProfilesViewModel.ManageProfilesUi.CONFIRM_REMOVE_PROFILE)
            }

            // An avatar was picked
            else -> {
                (owner as SelectAvatarFragment).apply {
                    viewModel.apply {
                        val urlString = payload as String
                        // The state is copied with only profileInputs.avatarUrl replaced, so all
                        // other inputs stay as they were.
                        setState(
                            getState().copy(
                                profileInputs = getState().profileInputs.copy(
                                    avatarUrl = urlString,
                                ),
                            ),
                        )
                    }
                    viewModel.popUiStack(1)
                }
            }
        }
    }
}

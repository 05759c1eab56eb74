/*
 * Handles clicks on the manage-profile screen, with the action chosen by an integer code fixed at
 * construction. Saving validates the inputs in the view model and shows the result through the
 * fragment. Invalid inputs that are missing an id or avatar URL also raise a short toast. Valid
 * inputs disable the save button, swap the button row for the background, and start the save in a
 * coroutine on the fragment's lifecycle scope. The other codes push the avatar picker, flip the
 * child flag, or pop one screen off the UI stack.
 */
package se.tv4.tv4play.ui.mobile.profiles.fragments

import android.transition.TransitionManager
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.ui.common.widgets.view.hideView
import se.tv4.tv4play.ui.common.widgets.view.showView
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel.ManageProfilesUi.ADD_PROFILE
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel.ManageProfilesUi.SELECT_AVATAR
import se.tv4.tv4playtab.R

class ManageProfileClickListener(
    private val fragment: ManageProfileFragment,
    private val actionType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            ACTION_SAVE -> {
                // Validate profile
                val validation = fragment.viewModel.validateInputs()
                fragment.showValidation(validation)

                // Handle error
                if (validation is ManageProfilesViewModel.ProfileInputValidation.InvalidInputs) {
                    if (validation.isMissingId || validation.isMissingAvatarUrl) {
                        val errorMessage = fragment.getString(R.string.manage_profile_missing_id)
                        fragment.context?.let { context ->
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else if (validation is ManageProfilesViewModel.ProfileInputValidation.ValidInputs) {
                    // Disabling the button before the coroutine starts keeps a second tap from
                    // launching another save.
                    fragment.binding?.saveButton?.isClickable = false

                    fragment.binding?.run {
                        TransitionManager.beginDelayedTransition(root)
                        backgroundContainer.background.showView()
                        layoutButtons.hideView()
                    }

                    fragment.lifecycleScope.launch {
                        fragment.validateAndSaveInputs(validation)
                    }
                }
            }
            ACTION_SELECT_AVATAR  -> {
                fragment.viewModel.pushUi(SELECT_AVATAR)
            }
            ACTION_TOGGLE_CHILD   -> {
                // The child flag is toggled only while adding a profile; in any other UI the click
                // does nothing.
                if (fragment.viewModel.getState().currentUi == ADD_PROFILE) {
                    fragment.viewModel.setState(
                        fragment.viewModel.getState().copy(
                            profileInputs = fragment.viewModel.getState().profileInputs.copy(
                                isChild = !fragment.viewModel.getState().profileInputs.isChild,
                            ),
                        ),
                    )
                }
            }
            else                  -> {
                // Any code not listed in the companion, for example 3, pops one entry off the UI
                // stack.
                fragment.viewModel.popUiStack(1)
            }
        }
    }

    companion object {
        const val ACTION_SAVE = 0
        const val ACTION_SELECT_AVATAR = 1
        const val ACTION_TOGGLE_CHILD = 2
    }
}

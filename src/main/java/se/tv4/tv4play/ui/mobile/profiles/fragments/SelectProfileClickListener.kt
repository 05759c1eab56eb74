/*
 * Handles the two header actions of the profile selection screen. The edit action toggles the top
 * of the UI stack between choosing a profile to use and choosing one to edit. It replaces rather
 * than pushes, so the stack depth stays the same, and it does nothing in any other UI. Every other
 * action code pushes the add-profile screen.
 */
package se.tv4.tv4play.ui.mobile.profiles.fragments

import android.view.View
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel.ManageProfilesUi.ADD_PROFILE
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel.ManageProfilesUi.SELECT_PROFILE_TO_EDIT
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel.ManageProfilesUi.SELECT_PROFILE_TO_USE

class SelectProfileClickListener(
    private val fragment: SelectProfileFragment,
    private val actionType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            ACTION_EDIT -> {
                when (fragment.viewModel.getState().currentUi) {
                    SELECT_PROFILE_TO_USE  -> fragment.viewModel.replaceTopUi(SELECT_PROFILE_TO_EDIT)

                    SELECT_PROFILE_TO_EDIT -> fragment.viewModel.replaceTopUi(SELECT_PROFILE_TO_USE)

                    else                   -> {}
                }
            }

            else                     -> {
                fragment.viewModel.pushUi(ADD_PROFILE)
            }
        }
    }

    companion object {
        const val ACTION_EDIT = 0
    }
}

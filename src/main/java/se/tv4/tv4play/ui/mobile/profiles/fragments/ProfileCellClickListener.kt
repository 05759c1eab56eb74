/*
 * Reacts to a tap on one profile cell according to the UI mode it was built with. In the use mode,
 * an adult profile is opened through the fragment in a coroutine, and so is any profile when
 * ignoreKidsLock is set. A child profile shakes the cell instead. In the edit mode, the profile's
 * fields are copied into form inputs and EDIT_PROFILE is pushed onto the UI stack in one state
 * update. A null or other mode ignores the tap.
 */
package se.tv4.tv4play.ui.mobile.profiles.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.ui.common.widgets.view.shake
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel.ManageProfilesUi.EDIT_PROFILE
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel.ManageProfilesUi.SELECT_PROFILE_TO_EDIT
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel.ManageProfilesUi.SELECT_PROFILE_TO_USE
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellProfileBinding

class ProfileCellClickListener(
    private val ui: ManageProfilesViewModel.ManageProfilesUi?,
    private val profile: UserProfile,
    private val ignoreKidsLock: Boolean,
    private val cellBinding: CellProfileBinding,
    private val fragment: SelectProfileFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (ui) {
            SELECT_PROFILE_TO_USE  -> {
                val rootView = cellBinding.root

                // Handle kid lock
                if (!profile.isChild || ignoreKidsLock) {
                    // Making the cell unclickable before launching stops repeated taps from
                    // opening the profile twice.
                    rootView.isClickable = false
                    // Select the profile
                    fragment.lifecycleScope.launch {
                        fragment.showProfile(profile, cellBinding)
                    }
                } else {
                    rootView.shake(null)
                }
            }
            SELECT_PROFILE_TO_EDIT -> {
                val profileInputs = with(profile) {
                    ManageProfilesViewModel.ProfileInputs(
                        profile = profile,
                        name = name,
                        yearOfBirth = yearOfBirth.toString(),
                        avatarUrl = avatarUrl,
                        isChild = isChild,
                    )
                }

                // The new stack and the copied inputs go into a single setState, so the edit
                // screen and its inputs appear in the same state.
                val newUiStack = fragment.viewModel.getState().uiStack + EDIT_PROFILE

                fragment.viewModel.setState(
                    fragment.viewModel.getState().copy(
                        uiStack = newUiStack,
                        profileInputs = profileInputs,
                    ),
                )
            }
            else                   -> {}
        }
    }
}

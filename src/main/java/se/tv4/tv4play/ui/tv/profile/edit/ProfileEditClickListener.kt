/*
 * Handles the three buttons of the profile edit screen, chosen by mode. Save validates every field
 * through the fragment and, when all of them pass, sends the values to the shared profiles view
 * model. Delete opens the delete prompt with the current values, and any other mode navigates
 * back.
 */
package se.tv4.tv4play.ui.tv.profile.edit

import android.view.View

class ProfileEditClickListener(private val fragment: ProfileEditFragment, private val mode: Int) :
    View.OnClickListener {

    // mode 0: save, 1: delete, otherwise: go back
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // All four checks run into vals before the combined test, so each field is
                // validated even when an earlier one fails; first decides whether saving may go
                // ahead and second carries the value.
                val validatedProfileId = fragment.validateProfileId()
                val validatedName = fragment.validateName()
                val validatedBirthDate = fragment.validateBirthDate()
                val validatedAvatar = fragment.validateAvatar()

                // A pin is needed only when isChild holds true; false or an unset value counts as
                // verified.
                val isPinVerified = fragment.editViewModel.isChild.value?.let {
                    if (it) fragment.profilesViewModel.isPinVerified()
                    else true
                } ?: true

                if (validatedProfileId.first && validatedName.first && validatedBirthDate.first &&
                    validatedAvatar.first && isPinVerified
                ) {
                    fragment.profilesViewModel.updateProfile(
                        validatedBirthDate.second,
                        validatedProfileId.second,
                        validatedName.second,
                        validatedAvatar.second,
                        fragment.editViewModel.isChild.value == true
                    )
                }
            }
            1 -> {
                val validatedProfileId = fragment.validateProfileId()
                val validatedName = fragment.validateName()
                val validatedAvatar = fragment.validateAvatar()
                // Delete passes the second values without looking at first.
                fragment.profilesViewModel.showDeleteProfile(
                    validatedProfileId.second,
                    validatedAvatar.second,
                    validatedName.second
                )
            }
            else -> fragment.profilesViewModel.goBack()
        }
    }
}

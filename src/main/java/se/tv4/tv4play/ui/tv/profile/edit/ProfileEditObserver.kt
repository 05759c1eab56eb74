/*
 * Reacts to LiveData values on the profile edit screen, with mode deciding what each value means.
 * A ShowEditProfile state fills the screen: it loads the avatars, copies the fragment's arguments
 * into the edit view model and sets which controls show or can take focus. A failed update offers
 * a retry dialog instead. The name and birth year modes copy view model text back into the input
 * fields. The fragment's binding must be set whenever a value arrives, because it is read with !!.
 */
package se.tv4.tv4play.ui.tv.profile.edit

import android.view.View
import se.tv4.tv4play.ui.common.dialogs.ErrorDialog
import se.tv4.tv4play.ui.common.widgets.view.setViewEnabled
import se.tv4.tv4play.ui.common.widgets.view.setViewVisible
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState.FailedToUpdateProfile
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState.ShowEditProfile

class ProfileEditObserver(private val fragment: ProfileEditFragment, private val mode: Int) : (Any?) -> Unit {

    // mode 0: profile state, 1: profile name text, 2: birth year text, otherwise: back press
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> onChanged(value as SelectProfileState?)
            1 -> {
                val name = value as String?
                if (name != fragment.binding!!.profileNameInput.text.toString()) {
                    fragment.binding!!.profileNameInput.setText(name)
                }
            }
            2 -> {
                val birthYear = value as String?
                if (birthYear != fragment.binding!!.profileBirthYearInput.text.toString()) {
                    fragment.binding!!.profileBirthYearInput.setText(birthYear)
                }
            }
            else -> fragment.profilesViewModel.goBack()
        }
    }

    private fun onChanged(state: SelectProfileState?) {
        if (state is ShowEditProfile) {
            fragment.avatarAdapter.submitList(state.avatars)

            // setProfileId returns Unit, so the let result is never null and goBack runs only when
            // the id argument is missing.
            fragment.arguments?.getString("PROFILE_ID_ARG")?.let {
                fragment.editViewModel.setProfileId(it)
            } ?: fragment.profilesViewModel.goBack()
            fragment.arguments?.getString("PROFILE_NAME_ARG")?.let {
                fragment.editViewModel.setProfileName(it)
            }
            fragment.arguments?.getString("PROFILE_BIRTH_DATE_ARG")?.let {
                fragment.editViewModel.setBirthYear(it)
            }
            fragment.arguments?.getString("PROFILE_AVATAR_URL_ARG")?.let { avatarUrl ->
                fragment.editViewModel.setAvatarUrl(avatarUrl)
                // indexOf gives -1 for a URL not in the list: with avatars [a, b, c], URL b
                // selects index 1 and URL d selects nothing.
                state.avatars.indexOf(avatarUrl).takeIf { it >= 0 }?.let {
                    fragment.avatarAdapter.setSelectedAvatar(it)
                }
            }
            fragment.arguments?.let {
                // getBoolean yields false for an absent key, so the remove button stays hidden
                // unless the argument sets it.
                val isRemovable = it.getBoolean("PROFILE_IS_REMOVABLE")
                fragment.binding!!.removeButton.visibility = if (isRemovable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            if (fragment.arguments != null) {
                val isChild = fragment.arguments!!.getBoolean("PROFILE_IS_CHILD")
                fragment.editViewModel.setChild(isChild)
                fragment.binding!!.profileBirthYearInput.setViewEnabled(!isChild)
            }
            // From here isChild comes from the state's profile, not the arguments. A child profile
            // whose avatar changed gets focus on the name after 200 ms; otherwise the
            // not-accessible notice shows.
            val isChild = state.userProfile.isChild
            val isProfileUpdated = state.avatarChanged
            if (isChild && isProfileUpdated) {
                val binding = fragment.binding!!
                binding.profileNameInput.postDelayed(
                    { binding.profileNameInput.requestFocus() },
                    200L
                )
            }

            fragment.binding!!.childProfileNotAccessible.setViewVisible(isChild && !isProfileUpdated)

            // This follows the same pin rule that the save click checks.
            fragment.binding!!.saveButton.isFocusable =
                !(fragment.editViewModel.isChild.value ?: false) ||
                        fragment.profilesViewModel.isPinVerified()
        } else if (state is FailedToUpdateProfile) {
            val context = fragment.requireContext()
            ErrorDialog.showErrorDialog(
                context,
                { fragment.saveAndUpdateProfile() },
                { fragment.profilesViewModel.goBack() },
                8
            )
        }
    }
}

/*
 * Routes clicks on the profile-creation screen by the kind code fixed at construction. Code 0
 * validates the form and asks the profiles view model to create a profile, 1 cancels creation, and
 * any other code flips the first flag of the birth-day validation state.
 */
package se.tv4.tv4play.ui.tv.profile.add

import android.view.View

class ProfileAddClickListener(val kind: Int, val fragment: ProfileAddFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            //createProfile
            0 -> {
                val isNameValid = fragment.validateName()
                val isBirthYearValid = fragment.validateBirthDay()
                fragment.binding!!
                val avatarUrl = fragment.addViewModel.avatarUrlLiveData.value
                    ?.takeIf { it.isNotEmpty() }
                // An empty or missing avatar URL fails validation and is paired with an empty
                // string, so the pair is never null.
                val isAvatarUrlValid = avatarUrl?.let { Pair(true, it) } ?: Pair(false, "")
                // True unless the flag's first value is true and the view model refuses a child
                // profile; a null value or a false flag yields true.
                val isBirthDayValid = fragment.addViewModel.birthDayValidationLiveData.value
                    ?.takeUnless { !it.first }
                    ?.run {
                        fragment.profilesViewModel.canCreateChildProfile()
                    } ?: true
                // Both validators are called before this check, so neither is skipped when the
                // other fails.
                if (isNameValid.first && isBirthYearValid.first && isAvatarUrlValid.first && isBirthDayValid) {
                    // The last argument is the flag toggled by the else branch, or false when no
                    // value is set.
                    fragment.profilesViewModel.createProfile(
                        isNameValid.second,
                        isBirthYearValid.second,
                        isAvatarUrlValid.second,
                        fragment.addViewModel.birthDayValidationLiveData.value?.first ?: false
                    )
                }
            }
            //cancelProfileCreation
            1 -> {
                fragment.profilesViewModel.cancelProfileCreation()
            }
            //toggle child profile
            else -> {
                fragment.addViewModel.birthDayValidationState.value = fragment.addViewModel.birthDayValidationState.value.copy(first = !fragment.addViewModel.birthDayValidationState.value.first)
            }
        }
    }

}

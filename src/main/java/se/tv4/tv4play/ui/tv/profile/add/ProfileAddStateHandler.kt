/*
 * Applies observed values to the add-profile screen, and the kind code decides what the untyped
 * input is cast to. Code 0 takes a profile-selection state, 1 and 2 take a name or birth-year
 * string, 3 takes a pair whose first element is the child-profile flag, and any other code takes
 * an OnBackPressedCallback. For the add-profile state it fills the avatar list, publishes the
 * first URL, focuses the name field and records the configured flag, which kind 3 later reads. A
 * value of the wrong type makes the cast throw.
 */
package se.tv4.tv4play.ui.tv.profile.add

import android.content.res.ColorStateList
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import se.tv4.tv4play.ui.common.dialogs.ErrorDialog
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.showIf
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState
import se.tv4.tv4playtab.R

class ProfileAddStateHandler(val kind: Int, val fragment: ProfileAddFragment) : (Any?) -> Unit {


    override fun invoke(f: Any?) {
        when (kind) {
            0 -> {
                // The bare cast smart-casts f for the when below, and a value of another type
                // throws here.
                f as SelectProfileState
                when (f) {
                    is SelectProfileState.ShowAddProfile -> {
                        fragment.avatarListAdapter.submitList(f.avatarUrls)
                        // An empty list yields an empty string, which is still published if the
                        // current value differs.
                        val avatarUrl = f.avatarUrls.firstOrNull() ?: ""
                        val avatarUrlState = fragment.addViewModel.avatarUrlState
                        // Only publish the first avatar when it differs from the current one
                        if (avatarUrl != avatarUrlState.value) {
                            avatarUrlState.value = avatarUrl
                        }
                        val binding = fragment.binding!!
                        // Focus is requested 200 ms later through the view's message queue rather
                        // than at once.
                        binding.profileNameInput.postDelayed(
                            {
                                binding.profileNameInput.requestFocus()
                            },
                            200L
                        )
                        // Kind 3 reads this to decide whether the child-profile-not-accessible
                        // notice shows.
                        fragment.configured = f.configured
                    }
                    is SelectProfileState.FailedToCreateProfile -> {
                        // Of the two callbacks handed to the dialog, one passes this failure back
                        // to the fragment and the other cancels profile creation.
                        ErrorDialog.show(
                            fragment.requireContext(),
                            { fragment.onFailedToCreateProfile(f) },
                            { fragment.profilesViewModel.cancelProfileCreation() }
                        )
                    }
                    else -> Unit
                }
            }
            //name
            1 -> {
                f as String
                // The text is rewritten only when it differs, so echoing the field's own value
                // back does not call setText again.
                if (f != fragment.binding!!.profileNameInput.text.toString()) {
                    fragment.binding!!.profileNameInput.setText(f)
                }
            }
            //birth year
            2 -> {
                f as String
                // Same guard as for the name, applied to the birth-year field.
                if (f != fragment.binding!!.profileBirthYearInput.text.toString()) {
                    fragment.binding!!.profileBirthYearInput.setText(f)
                }
            }
            //child profile option
            3 -> {
                f as Pair<*, *>
                // The notice shows only for a child profile while configured is false, and the
                // cast of first throws if it is not a Boolean.
                fragment.binding!!.childProfileNotAccessible.showIf(f.first as Boolean && !fragment.configured)
                val isChildProfile = f.first as Boolean
                fragment.binding!!.run {
                    // Colours are applied only while the fragment has a context, but the
                    // visibility changes below still run without one.
                    fragment.context?.let { context ->
                        when (isChildProfile) {
                            // When the child option is selected, it gets the gray5 tint with black
                            // text, and the adult option gets the gray4 tint with yellow text.
                            true -> {
                                val selectedColor =
                                    ContextCompat.getColor(fragment.requireContext(), R.color.black)
                                childProfileOption.run {
                                    backgroundTintList =
                                        ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.gray5
                                            )
                                        )
                                    setTextColor(selectedColor)
                                }
                                adultProfileOption.run {
                                    setTextColor(
                                        ContextCompat.getColor(
                                            fragment.requireContext(),
                                            R.color.yellow
                                        )
                                    )
                                    backgroundTintList =
                                        ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.gray4
                                            )
                                        )
                                }
                            }
                            else -> {
                                // When the adult option is selected, the same colours apply with
                                // the two options swapped.
                                val selectedColor =
                                    ContextCompat.getColor(fragment.requireContext(), R.color.black)
                                adultProfileOption.run {
                                    backgroundTintList =
                                        ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.gray5
                                            )
                                        )
                                    setTextColor(selectedColor)
                                }
                                childProfileOption.run {
                                    setTextColor(
                                        ContextCompat.getColor(
                                            fragment.requireContext(),
                                            R.color.yellow
                                        )
                                    )
                                    backgroundTintList =
                                        ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.gray4
                                            )
                                        )
                                }
                            }
                        }
                    }

                    // The birth-year field and the child info get opposite visibility flags from
                    // the same child flag.
                    profileBirthYearInputLayout.setVisible(!isChildProfile)
                    childProfileInfo.setVisible(isChildProfile)
                }
            }
            else -> {
                // Any back press delivered here cancels profile creation, and the cast only checks
                // the value's type.
                f as OnBackPressedCallback
                fragment.profilesViewModel.cancelProfileCreation()
            }
        }
    }
}

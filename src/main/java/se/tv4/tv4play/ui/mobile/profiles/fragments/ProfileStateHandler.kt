/*
 * Renders a ManageProfilesState onto one of four profile fragments, chosen by action: 0 is confirm
 * delete, 1 is add or edit, 2 is avatar selection, and any other value is select profile. The
 * fragment must match the action, or its cast throws. Every view update goes through
 * fragment.binding?, so a fragment without a binding is skipped. Button states come from the
 * passed inputs together with childProfilesEnabled, which is read from the view model's current
 * state. The avatar branch wires each avatar cell to a ProfileClickListener with action 2, which
 * writes the tapped URL into the view model.
 */
package se.tv4.tv4play.ui.mobile.profiles.fragments

import android.content.res.ColorStateList
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.widgets.textfield.setTextIfChanged
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.setVisibleOrInvisible
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellProfileBinding
import timber.log.Timber

class ProfileStateHandler(
    val fragment: BaseFragment,
    val action: Int,
) : (ManageProfilesViewModel.ManageProfilesState) -> Unit {

    override fun invoke(state: ManageProfilesViewModel.ManageProfilesState) {
        when (action) {
            // Confirm delete profile screen
            0 -> {
                // This shadows the fragment property with the cast type for the rest of this
                // branch.
                val fragment = fragment as ConfirmDeleteProfileFragment
                val profile = state.profileInputs.profile

                fragment.binding?.run {
                    profileCell.apply {
                        textInitials.setTextOrHide(profile?.initials)
                        textName.setTextOrHide(profile?.name)
                        ImageRender.loadImage(
                            fragment.requireContext(),
                            imageAvatar,
                            profile?.avatarUrl,
                        )
                    }
                }

                fragment.binding?.run {
                    // Removal is allowed only for an existing profile that is not the default one,
                    // so a null profile leaves the button disabled.
                    confirmDeleteButton.isEnabled =
                        profile != null && profile.isNotDefault
                }
            }

            // Add or edit profile screen
            1 -> {
                val fragment = fragment as ManageProfileFragment

                fragment.binding?.run {
                    // This is shown only for a child profile while child profiles are disabled.
                    // childProfilesEnabled comes from the view model's current state, not from the
                    // state passed in.
                    childProfilesDisabledInfo.setVisibleOrInvisible(
                        state.profileInputs.isChild &&
                            !fragment.viewModel.getState().childProfilesEnabled,
                    )
                }

                fragment.binding?.run {
                    // This is false only for a child profile while child profiles are disabled,
                    // which is the same case in which the info above is shown. For example,
                    // isChild true with enabled false gives false, and any other pair gives true.
                    inputEditName.isEnabled = !state.profileInputs.isChild ||
                        fragment.viewModel.getState().childProfilesEnabled
                }

                // currentUi tells adding and editing apart, because both use this same screen.
                val currentUi = state.currentUi
                // The type toggle is offered only when adding, so it is hidden while a profile is
                // being edited.
                val isAdd = currentUi == ManageProfilesViewModel.ManageProfilesUi.ADD_PROFILE
                val isChild = state.profileInputs.isChild

                fragment.binding?.run {
                    profileTypeToggle.setVisible(isAdd)

                    // Without a context the colours are left as they were. The two branches mirror
                    // each other: the chosen option gets a yellow tint with white text, and the
                    // other gets a grey_20 tint with grey_70 text.
                    fragment.context?.let { context ->
                        if (isChild) {
                            val textColorSelected =
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.white_100,
                                )
                            childProfileOption.apply {
                                backgroundTintList =
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.yellow_default,
                                        ),
                                    )
                                setTextColor(textColorSelected)
                            }
                            val textColorDeselected =
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.grey_70,
                                )
                            adultProfileOption.apply {
                                backgroundTintList =
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.grey_20,
                                        ),
                                    )
                                setTextColor(textColorDeselected)
                            }
                        } else {
                            val textColorSelected =
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.white_100,
                                )
                            adultProfileOption.apply {
                                backgroundTintList =
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.yellow_default,
                                        ),
                                    )
                                setTextColor(textColorSelected)
                            }

                            val textColorDeselected =
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.grey_70,
                                )
                            childProfileOption.apply {
                                backgroundTintList =
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.grey_20,
                                        ),
                                    )
                                setTextColor(textColorDeselected)
                            }
                        }
                    }

                    // Adult profiles enter a year of birth, and child profiles see an info block
                    // in its place.
                    inputLayoutYearOfBirth.setVisible(!isChild)
                    childProfileInfo.setVisible(isChild)
                }

                val nameInput = state.profileInputs.name
                val yearOfBirthInput = state.profileInputs.yearOfBirth

                fragment.binding?.run {
                    // The name and year fields mirror the inputs held in the state on every call.
                    inputEditName.setTextIfChanged(nameInput)
                    inputEditYearOfBirth.setTextIfChanged(yearOfBirthInput)
                }

                fragment.binding?.run {
                    // The run block updates the profile cell and evaluates to the same URL it
                    // loads into the avatar image. The edit check below compares that URL with the
                    // original profile's URL.
                    val avatarUrl: String? =
                        state
                            .profileInputs
                            .run {
                                profileCell.apply {
                                    textInitials.setTextOrHide(initials)
                                    imageCornerAction.setImageDrawable(
                                        fragment.context?.getDrawable(
                                            R.drawable.ic_ellipse_white,
                                        ),
                                    )
                                    imageCornerAction.show()
                                }
                                ImageRender.loadImage(
                                    fragment.requireContext(),
                                    profileCell.imageAvatar,
                                    avatarUrl,
                                )

                                avatarUrl
                            }

                    val originalProfile = state.profileInputs.profile

                    // Save is enabled according to the screen mode, and screens other than add and
                    // edit keep it disabled.
                    saveButton.isEnabled =
                        when (currentUi) {
                            ManageProfilesViewModel.ManageProfilesUi.ADD_PROFILE -> {
                                // A child profile can be added only while child profiles are
                                // enabled; adult profiles need only valid inputs.
                                state.profileInputs.isValid() &&
                                    (
                                        !state.profileInputs.isChild ||
                                            fragment.viewModel.getState().childProfilesEnabled
                                    )
                            }

                            ManageProfilesViewModel.ManageProfilesUi.EDIT_PROFILE -> {
                                // Names and years are compared after trimming, so only real edits
                                // count. For example, an original name "Anna" and year 1990
                                // against inputs "Anna " and " 1990" show no change, which leaves
                                // save disabled unless the avatar URL differs.
                                val nameChanged =
                                    originalProfile?.name?.trim() != nameInput?.trim()
                                // The stored year is compared as text. A null original year
                                // against an empty input counts as a change, while null against
                                // null does not.
                                val dobChanged =
                                    originalProfile?.yearOfBirth?.toString() !=
                                    yearOfBirthInput?.trim()

                                state.profileInputs.isValid() &&
                                    (nameChanged || dobChanged || originalProfile?.avatarUrl != avatarUrl)
                            }

                            else -> {
                                false
                            }
                        }

                    // Removal is offered only when editing an existing profile that is not the
                    // default one.
                    removeProfileButton.setVisible(
                        currentUi ==
                            ManageProfilesViewModel.ManageProfilesUi.EDIT_PROFILE &&
                            originalProfile != null &&
                            originalProfile.isNotDefault,
                    )
                }
            }

            // Avatar selection screen
            2 -> {
                val fragment = this.fragment as SelectAvatarFragment

                // A failed or not yet started request changes nothing, so the screen stays as it
                // was last rendered.
                when (val request = state.profileAvatarUrlsRequest) {
                    is RequestState.Failure, null -> Unit

                    is RequestState.Loading -> {
                        // A delayed transition starts before the spinner is shown and the avatars
                        // are hidden, so the change is animated.
                        fragment.binding?.apply {
                            root?.run {
                                TransitionManager.beginDelayedTransition(this)
                            }
                            loadingSpinner?.apply {
                                background?.show()
                            }
                            avatarContainer.hide()
                        }
                    }

                    is RequestState.Success -> {
                        // A null list is treated as empty, and then no cells are inflated or
                        // filled.
                        val urls = request.data.orEmpty()
                        val initials = state.profileInputs.initials

                        fragment.binding?.apply {
                            root?.run {
                                TransitionManager.beginDelayedTransition(this)
                            }
                            loadingSpinner?.apply {
                                background?.hide()
                            }
                            avatarContainer.apply {
                                // Avatar cells are only inflated once, when none exist yet
                                if (children.none { it.tag == "AVATAR_VIEW_TAG" }) {
                                    for (index in 0 until urls.count()) {
                                        LayoutInflater.from(
                                            fragment.requireContext(),
                                        ).inflate(
                                            R.layout.cell_profile,
                                            null,
                                            false,
                                        ).run {
                                            // Each cell is inflated without a parent, then gets a
                                            // generated id and the tag before it is added both to
                                            // this container and to avatarFlow.
                                            id = View.generateViewId()
                                            tag = "AVATAR_VIEW_TAG"
                                            this@apply.addView(this)
                                            fragment.binding?.avatarFlow?.addView(this)
                                        }
                                    }
                                }

                                urls.forEachIndexed { index: Int, urlString: String ->
                                    val cell = getChildAt(index + 1)
                                    if (cell?.tag == "AVATAR_VIEW_TAG") {
                                        val binding = CellProfileBinding.bind(cell)
                                        binding.run {
                                            textName.hide()
                                            // Every avatar shows the current profile's initials,
                                            // taken from the inputs, with its name and action
                                            // icons hidden.
                                            textInitials.setTextOrHide(
                                                initials,
                                            )
                                            imageCenterAction.hide()
                                            imageCornerAction.hide()

                                            ImageRender.loadImage(
                                                fragment.requireContext(),
                                                binding.imageAvatar,
                                                urlString,
                                            )

                                            cell.run {
                                                // Action 2 selects the avatar-picked branch of
                                                // ProfileClickListener, which stores this URL and
                                                // pops back one UI level.
                                                setOnClickListener(
                                                    ProfileClickListener(
                                                        2,
                                                        fragment,
                                                        urlString,
                                                    ),
                                                )
                                                show()
                                            }
                                        }
                                    }
                                }

                                // The container is shown only after every cell has been filled.
                                show()

                            }
                        }
                    }
                }
            }

            // Select profile screen
            else -> {
                val fragment = this.fragment as SelectProfileFragment
                val profileSettingsRequest = state.profileSettingsRequest
                val childProfilesConfigurationRequest = state.childProfilesConfigurationRequest

                // When both requests have succeeded, the list is rendered. The success case is
                // checked first, so a single failure only logs, even while the other request is
                // still loading. Any other mix, such as one success and one loading or both null,
                // clears the cells.
                when {
                    (profileSettingsRequest is RequestState.Success &&
                        childProfilesConfigurationRequest is RequestState.Success) -> {
                        fragment.updateUi(state)
                    }

                    (profileSettingsRequest is RequestState.Failure ||
                        childProfilesConfigurationRequest is RequestState.Failure) -> {
                        Timber.e("profileSettingsRequest failed")
                    }

                    else -> fragment.clearAllCells()
                }
            }
        }
    }
}

/*
 * A screen for adding or editing a profile, which keeps its inputs in the activity-scoped
 * ManageProfilesViewModel and not in the fragment. onViewCreated attaches a click listener to each
 * control and copies each keystroke in the name and year-of-birth fields into the shared state. It
 * also starts observing UI state and asks the view model for avatar and child-profile data. Saving
 * flows through validateAndSaveInputs: on success it stops observing and pops the UI stack, and on
 * failure it shows a toast and restores the buttons.
 */
package se.tv4.tv4play.ui.mobile.profiles.fragments

import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import se.tv4.tv4play.ui.common.widgets.view.gone
import se.tv4.tv4play.ui.common.widgets.view.visible
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel.ProfileInputValidation
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentManageProfileBinding

class ManageProfileFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through a safe call
     * and late callbacks do nothing once the view is gone.
     */
    var binding: FragmentManageProfileBinding? = null

    /**
     * The keyboard state last seen by KeyboardVisibilityListener, which acts only when it flips.
     */
    var keyboardVisible = false

    /**
     * Kept so onDestroyView can unregister the same instance that onViewCreated added.
     */
    private var keyboardVisibilityListener: KeyboardVisibilityListener? = null

    /**
     * Koin's activityViewModel scopes this to the activity, so the UI stack and inputs are shared
     * with the other profile screens.
     */
    val viewModel: ManageProfilesViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached to container here because the fragment manager adds it itself.
        return FragmentManageProfileBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is already detached here, so its own observer is a new one; the listener sits
        // on the window's observer.
        keyboardVisibilityListener?.let { listener ->
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
        keyboardVisibilityListener = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // Each listener carries this fragment and an action code; the toggle and both type
            // options share ACTION_TOGGLE_CHILD.
            profileCell.root.setOnClickListener(ManageProfileClickListener(this@ManageProfileFragment, ManageProfileClickListener.ACTION_SELECT_AVATAR))
            profileTypeToggle.setOnClickListener(ManageProfileClickListener(this@ManageProfileFragment, ManageProfileClickListener.ACTION_TOGGLE_CHILD))
            adultProfileOption.setOnClickListener(ManageProfileClickListener(this@ManageProfileFragment, ManageProfileClickListener.ACTION_TOGGLE_CHILD))
            childProfileOption.setOnClickListener(ManageProfileClickListener(this@ManageProfileFragment, ManageProfileClickListener.ACTION_TOGGLE_CHILD))
            saveButton.setOnClickListener(ManageProfileClickListener(this@ManageProfileFragment, ManageProfileClickListener.ACTION_SAVE))
            cancelButton.setOnClickListener(ManageProfileClickListener(this@ManageProfileFragment, -1))
            // The remove button uses a different listener type, which is also given the binding.
            removeProfileButton.setOnClickListener(ProfileClickListener(1, this, this@ManageProfileFragment))

            // Rebuilds the whole state with only the name replaced, reading getState() afresh each
            // time; clearing the field stores an empty string.
            inputEditName.addTextChangedListener(
                afterTextChanged = { text ->
                    viewModel.setState(
                        viewModel.getState().copy(
                            profileInputs = viewModel.getState().profileInputs.copy(
                                name = text?.toString()
                            )
                        )
                    )
                }
            )

            // Stored as the raw text, not parsed, so a partly typed year such as "19" is kept as
            // is.
            inputEditYearOfBirth.addTextChangedListener(
                afterTextChanged = { text ->
                    viewModel.setState(
                        viewModel.getState().copy(
                            profileInputs = viewModel.getState().profileInputs.copy(
                                yearOfBirth = text?.toString()
                            )
                        )
                    )
                }
            )

            inputEditYearOfBirth.setOnEditorActionListener(YearOfBirthEditorActionListener(this))
            keyboardVisibilityListener = KeyboardVisibilityListener(this@ManageProfileFragment).also {
                root.viewTreeObserver.addOnGlobalLayoutListener(it)
            }
        }

        // Bound to viewLifecycleOwner, so the observer is dropped at onDestroyView and added again
        // when the view is recreated.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, ProfileStateHandler(this, 1))
        viewModel.fetchProfileAvatarUrlsIfNotFetched()
        viewModel.fetchChildProfileConfigurationIfNotFetched()
    }

    internal fun validateAndSaveInputs(validatedInputs: ProfileInputValidation.ValidInputs) {
        // launchWhenResumed suspends the block while the fragment is not resumed and cancels it
        // when the lifecycle is destroyed.
        lifecycleScope.launchWhenResumed {
            // The result depends on the subtype; any other ValidInputs subtype counts as a failed
            // save.
            val profileUpdated = when (validatedInputs) {
                is ProfileInputValidation.ValidInputs.ValidAddProfileInputs -> {
                    viewModel.addProfile(validatedInputs)
                }
                is ProfileInputValidation.ValidInputs.ValidUpdateProfileInputs -> {
                    viewModel.updateProfile(validatedInputs)
                }
                else -> false
            }
            if (profileUpdated) {
                // With the observers removed first, state emitted while popUiStack runs no longer
                // reaches ProfileStateHandler.
                viewModel.uiStateLiveData.removeObservers(viewLifecycleOwner)
                viewModel.popUiStack(1)
            } else {
                // On the failure path the toast appears only if a context is still attached, and
                // the save button becomes clickable again for a retry.
                val message = getString(R.string.common_error_something_went_wrong_backend)
                context?.let {
                    Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
                }
                binding?.saveButton?.isClickable = true
                binding?.apply {
                    // Animates the change that hides the background and shows layoutButtons again.
                    TransitionManager.beginDelayedTransition(root)
                    backgroundContainer.background.gone()
                    layoutButtons.visible()
                }
            }
        }
    }

    fun showValidation(inputValidation: ProfileInputValidation?) {
        binding?.apply {
            // Only an invalid year of birth shows an error text; otherwise the error is cleared
            this.inputLayoutYearOfBirth.error =
                if (inputValidation is ProfileInputValidation.InvalidInputs && inputValidation.isInvalidYearOfBirth) {
                    "${getString(R.string.manage_profile_error_min_age, 13)}. ${getString(R.string.manage_profile_error_min_year, 1900)}"
                } else {
                    null
                }
        }
    }
}

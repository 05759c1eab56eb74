/*
 * Confirmation screen for removing a profile. On confirm it validates the view model's inputs, and
 * only for ValidRemoveProfileInputs it swaps the buttons for a spinner and runs the suspend
 * removal in the view lifecycle scope. A successful removal stops observing state and pops two UI
 * stack entries. A failed one shows a toast and restores the buttons. Cancel pops one entry. State
 * updates go to ProfileStateHandler, and avatar URLs are fetched when the view is created.
 */
package se.tv4.tv4play.ui.mobile.profiles.fragments

import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel.ProfileInputValidation.ValidInputs.ValidRemoveProfileInputs
import se.tv4.tv4playtab.databinding.FragmentConfirmDeleteProfileBinding

class ConfirmDeleteProfileFragment : BaseFragment() {

    val viewModel: ManageProfilesViewModel by activityViewModel()

    /**
     * Non-null only between onCreateView and onDestroyView, so the view tree is not held after
     * destruction.
     */
    var binding: FragmentConfirmDeleteProfileBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConfirmDeleteProfileBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()

        // Tied to viewLifecycleOwner, so updates stop when this view is destroyed even if the
        // fragment object lives on.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, ProfileStateHandler(this, 0))

        viewModel.fetchProfileAvatarUrlsIfNotFetched()
    }

    private fun initView() {
        binding?.let { viewBinding ->
            viewBinding.confirmDeleteButton.setOnClickListener {
                val inputs = viewModel.validateInputs()
                // Any other validation result is ignored, so the click does nothing and the
                // buttons stay active.
                if (inputs is ValidRemoveProfileInputs) {
                    // Block repeated clicks and show the spinner while the removal runs
                    viewBinding.confirmDeleteButton.isClickable = false
                    TransitionManager.beginDelayedTransition(viewBinding.root)
                    viewBinding.loadingSpinner.background.show()
                    viewBinding.layoutButtons.hide()
                    // The coroutine is cancelled with the view's lifecycle, so the result handling
                    // in removeProfile is skipped once the view is gone.
                    viewLifecycleOwner.lifecycleScope.launch {
                        removeProfile(inputs, viewBinding)
                    }
                }
            }
            viewBinding.cancelButton.setOnClickListener {
                viewModel.popUiStack(1)
            }
        }
    }

    internal suspend fun removeProfile(inputs: ValidRemoveProfileInputs, binding: FragmentConfirmDeleteProfileBinding) {
        if (viewModel.removeProfile(inputs)) {
            // Stops ProfileStateHandler from receiving any later state, including the one produced
            // by the pop below.
            viewModel.uiStateLiveData.removeObservers(viewLifecycleOwner)
            // Pops two entries, this screen and the one beneath it, whereas cancel pops only one.
            viewModel.popUiStack(PROFILE_DELETION_BACKPRESS_COUNT)
        } else {
            val errorTitle = getString(R.string.manage_profile_remove_failed)
            context?.let { Toast.makeText(it, errorTitle, Toast.LENGTH_SHORT).show() }
            // The spinner and buttons are restored through the fragment's current binding, so
            // nothing is touched once the view is destroyed and that binding is null.
            binding.confirmDeleteButton.isClickable = true
            this@ConfirmDeleteProfileFragment.binding?.let {
                TransitionManager.beginDelayedTransition(it.root)
                it.loadingSpinner.background.hide()
                it.layoutButtons.show()
            }
        }
    }

    companion object {
        private const val PROFILE_DELETION_BACKPRESS_COUNT = 2
    }
}

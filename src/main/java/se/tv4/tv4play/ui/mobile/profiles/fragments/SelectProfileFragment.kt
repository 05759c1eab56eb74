/*
 * Shows up to ten profile cells, an add-profile cell and an action button, all drawn from the
 * ManageProfilesViewModel state that arrives through uiStateLiveData. updateUi redraws the whole
 * screen from a state. clearAllCells blanks it behind a spinner. showProfile asks the view model
 * to switch profile. On success it updates the user store and tracking, then finishes the activity
 * with a result code; on failure it shows a toast and redraws. The binding exists only between
 * onCreateView and onDestroyView, so most drawing steps do nothing while it is null.
 */
package se.tv4.tv4play.ui.mobile.profiles.fragments

import android.app.Activity
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.services.tracking.events.ProfileType
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellProfileBinding
import se.tv4.tv4playtab.databinding.FragmentSelectProfileBinding

class SelectProfileFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Reads in this class go through safe calls
     * or an early return, so a late redraw after the view is gone has no effect.
     */
    private var binding: FragmentSelectProfileBinding? = null
    /**
     * Resolved against the activity, so this instance is shared with anything else in the same
     * activity that asks for it.
     */
    val viewModel: ManageProfilesViewModel by activityViewModel()

    /**
     * Hides the cell's texts, its centre image and the cell itself. Alpha and the click listener
     * keep whatever they were last set to.
     */
    fun clearCell(binding: CellProfileBinding) {
        binding.textName.setTextOrHide(null)
        binding.textInitials.setTextOrHide(null)
        binding.imageCenterAction.hide()
        binding.root.hide()
    }

    /**
     * Maps indexes 0 to 9 onto the ten fixed cells of the layout. Index 10, a negative index or a
     * missing binding gives null, so callers simply skip it.
     */
    fun getCellBinding(index: Int): CellProfileBinding? {
        val binding = this.binding ?: return null

        return when (index) {
            0 -> binding.profileCell0
            1 -> binding.profileCell1
            2 -> binding.profileCell2
            3 -> binding.profileCell3
            4 -> binding.profileCell4
            5 -> binding.profileCell5
            6 -> binding.profileCell6
            7 -> binding.profileCell7
            8 -> binding.profileCell8
            9 -> binding.profileCell9
            else -> null
        }
    }

    /**
     * Busy look shown while a selection is in progress: the spinner appears, and the title, add
     * cell and every profile cell are hidden. The delayed transition animates these changes.
     */
    fun clearAllCells() {
        binding?.root?.let { TransitionManager.beginDelayedTransition(it) }
        binding?.spinnerOverlay?.rootLayout?.show()
        binding?.addProfileCell?.root?.hide()
        binding?.titleText?.hide()

        // Ten matches the number of cells that getCellBinding can return.
        repeat(10) {
            getCellBinding(it)?.let { clearCell(it) }
        }
    }

    /**
     * Hides the spinner that clearAllCells may have shown, then sets every part of the screen
     * again from the given state.
     */
    fun updateUi(state: ManageProfilesViewModel.ManageProfilesState) {
        binding?.root?.let { TransitionManager.beginDelayedTransition(it) }
        binding?.spinnerOverlay?.rootLayout?.hide()

        // The title is visible only while choosing a profile to use.
        binding?.titleText?.setVisible(visible = state.currentUi == ManageProfilesViewModel.ManageProfilesUi.SELECT_PROFILE_TO_USE)

        // Update action button
        val ui = state.currentUi
        // In use mode the button shows the edit icon and edit label. In edit mode it shows cancel
        // with no icon, and in any other mode it has no text.
        binding?.let { binding ->
            val edit = ui == ManageProfilesViewModel.ManageProfilesUi.SELECT_PROFILE_TO_USE
            val icon = if (edit) context?.getDrawable(R.drawable.ic_edit) else null
            binding.actionButton.apply {
                setIcon(icon)
                val resId = when (ui) {
                    ManageProfilesViewModel.ManageProfilesUi.SELECT_PROFILE_TO_USE -> R.string.tab_select_profile_edit
                    ManageProfilesViewModel.ManageProfilesUi.SELECT_PROFILE_TO_EDIT -> R.string.action_cancel
                    else -> null
                }
                text = resId?.let { this@SelectProfileFragment.context?.getString(it) }
            }
        }

        // The add cell's icon and label are set again on each redraw. Only its visibility depends
        // on canAddProfile.
        binding?.addProfileCell?.let { cellBinding ->
            cellBinding.root.setVisible(visible = state.canAddProfile)
            val drawable = context?.getDrawable(R.drawable.ic_add_circle_profile_icon)
            cellBinding.imageCenterAction.also {
                it.setImageDrawable(drawable)
                it.show()
            }
            cellBinding.textName.setTextOrHide(getString(R.string.tab_settings_profiles_add))
        }

        // Profile i goes into cell i, so profiles past the tenth are not shown. With three
        // profiles, cells 0 to 2 are filled and cells 3 to 9 are cleared. The same happens when
        // profileSettings is null: every cell is cleared.
        repeat(10) {
            val profile = state.profileSettings?.profiles?.getOrNull(it)
            getCellBinding(it)?.let { cellBinding ->
                val displayChildProfileViews = viewModel.getState().childProfilesEnabled
                if (profile != null) {
                    cellBinding.textName.setTextOrHide(profile.name)
                    // requireContext throws if the fragment is no longer attached.
                    ImageRender.loadImage(requireContext(), cellBinding.imageAvatar, profile.avatarUrl, true)

                    // Dim child profiles while child profile views are not shown
                    if (profile.isChild && displayChildProfileViews.not()) {
                        // Alpha is lowered here and set back to 1 otherwise, so a reused cell
                        // does not keep a dimmed look from an earlier draw.
                        cellBinding.root.alpha = 0.5f
                    } else {
                        cellBinding.root.alpha = 1f
                    }

                    // In other modes the initials and centre image keep whatever was set by an
                    // earlier draw.
                    when (state.currentUi) {
                        ManageProfilesViewModel.ManageProfilesUi.SELECT_PROFILE_TO_USE -> {
                            cellBinding.textInitials.setTextOrHide(profile.initials)
                            cellBinding.imageCenterAction.hide()
                        }
                        ManageProfilesViewModel.ManageProfilesUi.SELECT_PROFILE_TO_EDIT -> {
                            cellBinding.textInitials.hide()
                            cellBinding.imageCenterAction.apply {
                                setImageDrawable(this@SelectProfileFragment.context?.getDrawable(R.drawable.ic_pencil_profile_icon))
                                show()
                            }
                        }
                        else -> {
                        }
                    }

                    // Each redraw replaces the listener, so a tap carries the mode and profile of
                    // the latest state.
                    cellBinding.root.apply {
                        setOnClickListener(
                            ProfileCellClickListener(
                                ui = state.currentUi,
                                profile = profile,
                                ignoreKidsLock = displayChildProfileViews,
                                cellBinding,
                                fragment = this@SelectProfileFragment
                            )
                        )
                        show()
                    }
                } else {
                    clearCell(cellBinding)
                }
            }
        }
    }

    /**
     * Suspends, so it must be called from a coroutine. The screen is cleared first, which keeps
     * the spinner up while selectProfileToUse runs.
     */
    suspend fun showProfile(profile: UserProfile, binding: CellProfileBinding) {
        val uuid = profile.id
        val isChild = profile.isChild

        clearAllCells()

        if (viewModel.selectProfileToUse(uuid, isChild)) {
            // The stored user switches to the chosen profile and keeps the session the login
            // above refreshed for it.
            val user = viewModel.userStore.user.copy(
                isActiveProfileChild = profile.isChild,
                profile = profile
            )
            viewModel.userStore.user = user

            // The tracking profile type follows the chosen profile's child flag.
            val type = if (isChild) {
                ProfileType.CHILD
            } else {
                ProfileType.ADULT
            }
            viewModel.trackingManager.setProfile(
                profileId = uuid,
                profileType = type
            )

            // The result code lets the launching screen tell a finished selection apart from a
            // cancel.
            activity?.setResult(RESULT_CODE_SELECTED_PROFILE)
            activity?.finish()
        } else {
            // Failure path: a toast is shown, the tapped cell is made clickable again, and the
            // screen is redrawn from the view model's current state, which also hides the spinner.
            context?.let { Toast.makeText(it, R.string.generic_error, Toast.LENGTH_SHORT).show() }
            binding.root.isClickable = true
            updateUi(viewModel.getState())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_select_profile, container, false)
        val binding = FragmentSelectProfileBinding.bind(view)
        this.binding = binding
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            actionButton.setOnClickListener(SelectProfileClickListener(this@SelectProfileFragment, SelectProfileClickListener.ACTION_EDIT))
            addProfileCell.root.setOnClickListener(SelectProfileClickListener(this@SelectProfileFragment, 1))
        }

        // The observer is bound to the view lifecycle and is removed when the view is destroyed.
        // It is registered before the fetch calls below.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, Observer(ProfileStateHandler(this, 3)))
        viewModel.fetchProfileSettingsIfNotFetched()
        viewModel.fetchChildProfileConfigurationIfNotFetched()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not held after the view is destroyed. Later calls
        // then find a null binding.
        binding = null
    }

    companion object {
        /**
         * RESULT_FIRST_USER is the first value free for app-defined results, so it does not clash
         * with RESULT_OK or RESULT_CANCELED.
         */
        const val RESULT_CODE_SELECTED_PROFILE = Activity.RESULT_FIRST_USER
    }
}

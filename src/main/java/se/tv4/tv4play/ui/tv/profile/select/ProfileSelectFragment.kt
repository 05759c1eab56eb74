/*
 * Shows the TV profile picker: a horizontal list driven by the activity-scoped ProfilesViewModel,
 * plus an edit-profiles button. Each ShowProfileList state rebuilds the list, and a
 * FailedToSelectProfile state opens an error dialog. Picking a profile goes through
 * onProfileItemSelected. While parentalGateOpen is false it shakes the screen for a child profile,
 * and otherwise asks the view model to select the profile together with the profilePin checkbox
 * state. The binding exists only between onCreateView and onDestroyView.
 */
package se.tv4.tv4play.ui.tv.profile.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.ui.common.dialogs.ErrorDialog
import se.tv4.tv4play.ui.common.widgets.view.shake
import se.tv4.tv4play.ui.tv.profile.ErrorRetryAction
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel
import se.tv4.tv4playtab.databinding.FragmentProfileSelectBinding

class ProfileSelectFragment : Fragment() {
    /**
     * Null outside the view lifecycle; the non-null assertions below assume the callbacks run only
     * while the view exists.
     */
    private var binding: FragmentProfileSelectBinding? = null
    private var parentalGateOpen = false
    /**
     * Scoped to the activity, so every fragment in it that uses activityViewModel shares this
     * instance and its state.
     */
    val profilesViewModel: ProfilesViewModel by activityViewModel()

    /**
     * Created with the fragment rather than the view, so it outlives onDestroyView and is attached
     * again to each new RecyclerView.
     */
    val profileListAdapter = ProfileListAdapter(
        onProfileSelected = ::onProfileItemSelected,
        onAddProfile = ::onAddProfile,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val viewBinding = FragmentProfileSelectBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter before dropping the binding keeps the fragment-lived adapter from
        // holding on to the destroyed RecyclerView.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!!
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = profileListAdapter
            // The list takes the focus, and hands it to the first profile when its cards are laid out, so OK on
            // the remote picks a profile, as the login screens focus their first button or option.
            requestFocus()
        }

        // Mirrors focus into the selected state, so the button's selected styling follows remote
        // focus.
        binding.editProfilesButton.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.editProfilesButton.isSelected = hasFocus
        }
        binding.editProfilesButton.setOnClickListener {
            profilesViewModel.openEditProfiles()
        }

        // Re-evaluates the adapter's restricted flag from the parental gate each time the profile
        // list emits. The add button is appended before the cap of ten, so with ten or more
        // profiles it is dropped.
        profilesViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is ProfilesViewModel.SelectProfileState.ShowProfileList) {
                // Set before submitList so the holders created for this list read the current gate
                // state.
                profileListAdapter.restricted = !parentalGateOpen
                val options = state.profiles.map { ProfileListAdapter.ProfileItem.ProfileOption(it) }
                profileListAdapter.submitList((options + ProfileListAdapter.ProfileItem.AddProfileButton).take(10))
            } else if (state is ProfilesViewModel.SelectProfileState.FailedToSelectProfile) {
                // ErrorRetryAction receives this fragment and the failed state; this observer
                // ignores any other state type.
                ErrorDialog.showErrorDialog(requireContext(), ErrorRetryAction(3, this, state))
            }
        }
    }

    private fun onProfileItemSelected(profileItem: ProfileListAdapter.ProfileItem) {
        // Only profile options are handled here, since the add button has its own callback.
        when (profileItem) {
            is ProfileListAdapter.ProfileItem.ProfileOption -> {
                // A child profile picked while the gate is closed is rejected with a shake of the
                // whole screen instead of being selected.
                if (profileItem.profile.isChild && !parentalGateOpen) {
                    val binding = this.binding!!
                    binding.root.shake(null)
                } else {
                    val binding = this.binding!!
                    // shouldAutomaticSelect takes the profilePin checkbox value at the moment of
                    // the click.
                    profilesViewModel.selectProfile(
                        profileItem = profileItem,
                        shouldAutomaticSelect = binding.profilePin.isChecked,
                        isChildProfile = profileItem.profile.isChild,
                    )
                }
            }
            else -> {}
        }
    }

    private fun onAddProfile() {
        profilesViewModel.openAddProfile()
    }
}

/*
 * Shows a horizontal list of profiles to pick for editing. A click on a profile asks the shared
 * profiles view model to open its editor, while the close button and the back press both return to
 * the profile list. The list is filled and made visible only when the state is
 * ShowEditProfileList; other states leave it as it is.
 */
package se.tv4.tv4play.ui.tv.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.ui.common.widgets.view.showView
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState.ShowEditProfileList
import se.tv4.tv4playtab.databinding.FragmentProfilesEditBinding

class ProfileEditSelectFragment : Fragment() {
    private var binding: FragmentProfilesEditBinding? = null
    /**
     * activityViewModel shares this instance with the activity's other fragments, so state set
     * from those screens reaches this one.
     */
    private val viewModel: ProfilesViewModel by activityViewModel()
    private val adapter = EditProfileListAdapter {
        viewModel.openEditProfile(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentProfilesEditBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.profileList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@ProfileEditSelectFragment.adapter
            // The list takes the focus, and hands it to the first profile when its cells are laid out.
            requestFocus()
        }
        binding!!.closeButton.setOnClickListener { viewModel.openProfileList() }

        // The callback is bound to the view lifecycle, so it stops catching back presses once this
        // view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            viewModel.openProfileList()
        }

        viewModel.state.observe(viewLifecycleOwner) {
            if (it is ShowEditProfileList) {
                adapter.submitList(it.profiles)

                binding!!.profileList.showView()
            }
        }
    }
}

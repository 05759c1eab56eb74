/*
 * Shows a confirmation screen for deleting one profile, driven by the activity-scoped
 * ProfilesViewModel that other profile screens share. The view binding is created in onCreateView
 * and cleared in onDestroyView. Between those two calls, each ShowDeleteProfile state fills in the
 * avatar and name, wires delete to remove that profile, and wires cancel to go back to the profile
 * list.
 */
package se.tv4.tv4play.ui.tv.profile.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.ui.common.widgets.image.loadImage
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentProfileDeleteBinding

class ProfileDeleteFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment reads and drives the same state as the profile
     * screens around it.
     */
    private val profilesViewModel: ProfilesViewModel by activityViewModel()

    /**
     * Nullable so the view can be released in onDestroyView; the observer returns early while it
     * is null.
     */
    private var binding: FragmentProfileDeleteBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root = inflater.inflate(R.layout.fragment_profile_delete, container, false)
        binding = FragmentProfileDeleteBinding.bind(root)

        return root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; other
        // states leave the previous avatar and name in place.
        profilesViewModel.state.observe(viewLifecycleOwner) { state ->
            val binding = binding ?: return@observe
            if (state !is ProfilesViewModel.SelectProfileState.ShowDeleteProfile) return@observe
            binding.profileAvatar.loadImage(state.profileAvatarUrl, R.drawable.default_img)
            binding.nameText.text = state.profileName
            // The listener captures this state's profileId, so each new ShowDeleteProfile state
            // replaces it with the current profile.
            binding.delete.setOnClickListener { profilesViewModel.deleteProfile(state.profileId) }
            // Focus starts on delete, so a TV remote lands on the confirm action first.
            binding.delete.requestFocus()
            binding.cancel.setOnClickListener { profilesViewModel.openProfileList() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object

}

/*
 * Shows the avatar selection screen inside an activity-scoped ManageProfilesViewModel, so its
 * state is shared with the other fragments of that activity. Each resume asks the view model for
 * avatar URLs, and UI-state changes are handled by ProfileStateHandler.
 */
package se.tv4.tv4play.ui.mobile.profiles.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel
import se.tv4.tv4playtab.databinding.FragmentSelectAvatarBinding

class SelectAvatarFragment :
    BaseFragment() {
    val viewModel: ManageProfilesViewModel by activityViewModel()
    var binding: FragmentSelectAvatarBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectAvatarBinding.inflate(inflater, container, false)
        // The non-null assertion cannot fail here because binding was assigned on the previous
        // line.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding keeps a destroyed view from
        // being held.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, including returns from other screens.
        viewModel.fetchProfileAvatarUrlsIfNotFetched()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Back returns to the profile form, which keeps the inputs typed so far.
        binding?.button?.setOnClickListener(ProfileFragmentClickListener(this, 1))
        // The observer is bound to viewLifecycleOwner, so it stops with the view rather than with
        // the fragment.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, ProfileStateHandler(this, 2))
    }

    companion object
}

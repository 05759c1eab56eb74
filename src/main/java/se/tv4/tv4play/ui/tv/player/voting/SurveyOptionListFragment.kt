/*
 * Shows a survey's options on the TV screen. onViewCreated passes each select-option event from
 * the view model to a VoteUiEventHandler built with 3 and this fragment, then asks the options
 * list to take focus.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.common.player.viewmodel.SurveyOptionListViewModel
import se.tv4.tv4play.ui.common.widgets.view.requestListFocus
import se.tv4.tv4playtab.databinding.FragmentTvSurveyOptionListBinding

class SurveyOptionListFragment : Fragment() {
    internal var binding: FragmentTvSurveyOptionListBinding? = null
    internal val viewModel: SurveyOptionListViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTvSurveyOptionListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.selectOptionEvents.observe(viewLifecycleOwner, VoteUiEventHandler(3, this))
        // The !! relies on onCreateView having already assigned binding, and onViewCreated is
        // called only after it has.
        binding!!.optionsList.requestListFocus()
    }
}

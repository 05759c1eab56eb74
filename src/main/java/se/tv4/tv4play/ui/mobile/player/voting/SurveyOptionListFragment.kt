/*
 * Hosts the survey option list: it inflates and binds the layout, passes the view model's option
 * selection events to a PollUiEventHandler tied to this fragment, and sets up the option list.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.common.player.viewmodel.SurveyOptionListViewModel
import se.tv4.tv4play.ui.common.widgets.view.setupList
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentSurveyOptionListBinding

class SurveyOptionListFragment : Fragment() {

    internal var binding: FragmentSurveyOptionListBinding? = null

    // ViewModel
    internal val viewModel: SurveyOptionListViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_survey_option_list, container, false)
        binding = FragmentSurveyOptionListBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops delivery once this view is destroyed. The
        // binding is non-null here because onCreateView always runs before onViewCreated.
        viewModel.selectOptionEvents.observe(viewLifecycleOwner, PollUiEventHandler(this, 3))

        binding!!.optionList.setupList()
    }
}

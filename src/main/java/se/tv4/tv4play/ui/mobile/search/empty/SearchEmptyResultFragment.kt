/*
 * Shows the no-results message for a search: the activity-scoped search view model publishes UI
 * state, and each update rewrites the message with the current query. The binding must be set in
 * onCreateView before onViewCreated starts observing.
 */
package se.tv4.tv4play.ui.mobile.search.empty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.mobile.search.SearchUiState
import se.tv4.tv4play.ui.mobile.search.SearchViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentSearchEmptyResultBinding

class SearchEmptyResultFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment shares the instance with anything else
     * requesting it from that activity.
     */
    private val searchViewModel by viewModel<SearchViewModel>(ownerProducer = { requireActivity() })

    private lateinit var binding: FragmentSearchEmptyResultBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = FragmentSearchEmptyResultBinding.inflate(inflater)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so updates stop once the view and its binding are destroyed.
        searchViewModel.uiState.liveData.observe(viewLifecycleOwner, ::renderContent)
    }

    private fun renderContent(content: SearchUiState) {
        binding.messageText.text = getString(R.string.search_results_empty, content.searchState.query)
    }
}

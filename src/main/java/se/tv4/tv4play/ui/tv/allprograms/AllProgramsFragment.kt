/*
 * Hosts the TV all-programs grid: it inflates its binding, hands the programs list's focus-search,
 * item-focus and impression callbacks to helper objects that hold this fragment, then observes the
 * view model's state and asks for the first page. restoreFocus feeds savedRowPosition and
 * savedItemPosition back into the list, and both are dropped when the view is destroyed.
 */
package se.tv4.tv4play.ui.tv.allprograms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4playtab.databinding.FragmentTvAllProgramsBinding

class AllProgramsFragment : Fragment(), FocusableFragment {
    internal val allProgramsViewModel by viewModel<AllProgramsViewModel>()
    internal val tvHubViewModel by activityViewModels<TvHubViewModel>()
    internal val trackingManager by inject<TrackingManager>()
    internal val impressionCache by inject<ImpressionCache>()

    var binding: FragmentTvAllProgramsBinding? = null

    /**
     * These are the row and item passed to focusItemAt in restoreFocus. Both are null until set,
     * and again after onDestroyView.
     */
    var savedRowPosition: Int? = null
    var savedItemPosition: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val allProgramsBinding = FragmentTvAllProgramsBinding.inflate(
            inflater,
            container,
            false
        )
        this.binding = allProgramsBinding
        return allProgramsBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        savedRowPosition = null
        savedItemPosition = null
    }

    override fun onPause() {
        super.onPause()
        impressionCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With kind 0 the interceptor casts target to this binding and owner to this fragment, so
        // the two arguments cannot be swapped.
        binding!!.programsList.onInterceptFocusSearch = FocusSearchInterceptor(kind = 0, target = this.binding!!, owner = this)
        binding!!.programsList.onItemFocus = LoadMoreListener(this)
        binding!!.programsList.impressionCallback = ImpressionsListener(this)
        binding!!.programsList.trackingPageName = "/all"

        // Observation is tied to the view lifecycle, so a recreated view gets a new observer. A
        // fresh AllProgramsObserver is built for each emitted state.
        allProgramsViewModel.state.liveData.observe(viewLifecycleOwner) { AllProgramsObserver(this)(it) }
        // This cancels any first-page load still running before starting another, so each
        // onViewCreated reloads from offset 0.
        allProgramsViewModel.fetchProgramsPage()
    }

    override fun restoreFocus() {
        binding!!.programsList.focusItemAt(savedRowPosition, savedItemPosition)
    }
}

package se.tv4.tv4play.ui.mobile.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PollsViewModel
import se.tv4.tv4play.ui.common.widgets.view.setupList
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentPollsBinding

/**
 * Fragment for displaying polls to choose from.
 */
class PollsFragment : Fragment() {

    // Components
    internal var binding: FragmentPollsBinding? = null

    // Adapters and entities
    internal var adapter: PollListAdapter? = null

    // ViewModel
    internal val viewModel: PollsViewModel by viewModel()

    /**
     * Inflate the layout and set up the binding for the fragment.
     *
     * @param inflater Used for inflating the Fragment itself.
     * @param container The resulting inflated Fragment root view will attach to the container.
     * @param savedInstanceState Fragment saved instance state.
     *
     * @return Returns the root view of the inflated layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false so the fragment manager, not the inflater, adds the view to the
        // container.
        val view = inflater.inflate(R.layout.fragment_polls, container, false)
        binding = FragmentPollsBinding.bind(view)

        return view
    }

    /**
     * Perform additional setup on the view and fragment once the view has been created.
     *
     * @param view Fragment root view.
     * @param savedInstanceState Fragment saved instance state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup adapter
        adapter = PollListAdapter(PollsEventHandler(this, 0))
        // The double-bang relies on onCreateView having set binding; it is cleared again in
        // onDestroyView.
        binding!!.pollList.adapter = adapter

        // Set focus intercepter
        binding!!.pollList.onInterceptFocusSearch = PollsFocusSearchHandler(this)

        // Observe our polls
        viewModel.polls.observe(viewLifecycleOwner, PollsEventHandler(this, 1))

        // Setup the list
        binding!!.pollList.setupList()
    }

    /**
     * Release references to the view hierarchy once the view has been destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        binding = null
    }
}

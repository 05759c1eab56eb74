/*
 * Lists the available polls on the TV player screen and gives that list focus. onViewCreated
 * builds the adapter with a PollsCallback made from 0 as its click handler. It also sets a
 * FocusSearchHandler on the list and feeds the view model's polls into a PollsCallback made from
 * 1, bound to the view lifecycle.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PollsViewModel
import se.tv4.tv4play.ui.common.widgets.view.requestListFocus
import se.tv4.tv4playtab.databinding.FragmentTvPollsBinding

class PollsFragment : Fragment() {

    /**
     * Reading binding or adapter before onCreateView or onViewCreated has assigned it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentTvPollsBinding
    internal val viewModel: PollsViewModel by viewModel()
    internal lateinit var adapter: PollListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTvPollsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        adapter = PollListAdapter(onPollSelected = PollsCallback(this, 0))
        binding.pollList.setAdapter(adapter)
        binding.pollList.onInterceptFocusSearch = FocusSearchHandler(0, this)

        viewModel.polls.observe(viewLifecycleOwner, PollsCallback(this, 1))

        binding.pollList.requestListFocus()
    }
}

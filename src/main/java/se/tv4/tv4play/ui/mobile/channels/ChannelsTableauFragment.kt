/*
 * Builds a channel guide from three lists: a horizontal row of dates, a horizontal row of
 * channels, and a vertical tableau list. onViewCreated creates the adapters, lays out the
 * RecyclerViews, registers LiveData observers that hand view-model state to
 * ChannelsTableauCallback instances told apart by a mode number, and only then calls
 * fetchChannelPickerChannels. Tapping a channel stores it in the activity-scoped view model and
 * loads its EPG for the selected date, while tapping an already expanded channel starts playback.
 * The binding exists only between onCreateView and onDestroyView, which is why deferred code
 * reaches views through binding?.
 */
package se.tv4.tv4play.ui.mobile.channels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.nordicplayer.ui.ResourceHelpers
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.ui.common.channels.ChannelsTableauViewModel
import se.tv4.tv4play.ui.common.decoration.ListItemMarginDecoration
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.common.tableau.adapters.DatesAdapter
import se.tv4.tv4play.ui.common.util.device.isTablet
import se.tv4.tv4play.ui.mobile.channels.adapters.ChannelSelectorAdapter
import se.tv4.tv4play.ui.mobile.channels.adapters.ChannelTableauAdapter
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4play.ui.mobile.upsell.UpsellMessageFragment
import se.tv4.tv4play.ui.mobile.util.applyWindowInsetsListener
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentChannelsTableauBinding

class ChannelsTableauFragment : Fragment() {

    companion object {
        /**
         * Used both as a list position and as a pixel offset of zero.
         */
        const val DEFAULT_INDEX = 0
    }

    private lateinit var datesAdapter: DatesAdapter
    private lateinit var channelSelectorAdapter: ChannelSelectorAdapter
    internal lateinit var channelTableauAdapter: ChannelTableauAdapter
    internal lateinit var itemDecoration: ListItemMarginDecoration
    private val toolbarViewModel by activityViewModel<ToolbarViewModel>()
    /**
     * Scoped to the activity, so the selected channel and date are shared with anything else in
     * the activity using this view model, and outlive this fragment.
     */
    internal val viewModel: ChannelsTableauViewModel by activityViewModel()
    private val playerLauncher: PlayerLauncher by inject()
    /**
     * Non-null only while the view exists; onDestroyView sets it back to null.
     */
    internal var binding: FragmentChannelsTableauBinding? = null
    /**
     * Tableau position to scroll to when items are inserted; null falls back to DEFAULT_INDEX.
     */
    internal var scrollPosition: Int? = DEFAULT_INDEX

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Forces an opaque toolbar every time this view is created.
        toolbarViewModel.setToolbarType(ToolbarViewModel.ToolbarType.OPAQUE)
        binding = FragmentChannelsTableauBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The adapters are fragment fields that outlive the view, so each RecyclerView is detached
        // from its adapter before the binding is dropped.
        binding?.also {
            it.datesRecycler.adapter = null
            it.channels.adapter = null
            it.tableauRecycler.adapter = null
        }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The dates adapter gets a callback with mode 3.
        datesAdapter =
            DatesAdapter(7, resources, ChannelsTableauCallback(this, 3))

        channelSelectorAdapter =
            ChannelSelectorAdapter { channelId, expanded ->
                // A second tap on the expanded channel plays it; any other tap shows its tableau.
                if (expanded) {
                    // Playback is tagged with a page panel source built from the
                    // "/channels/tableau" page name.
                    playerLauncher.launch(requireContext(), channelId, pagePanelSource = PagePanelSource.fromPageName("/channels/tableau"))
                } else {
                    viewModel.selectedChannelId = channelId
                    // With no selected date yet, only the channel choice is stored and no EPG load
                    // starts.
                    viewModel.selectedDate?.let { viewModel.loadEpgForChannelOnDate(channelId, it) }
                }
            }.apply {
                // Every insertion into the channel row scrolls it back to the first channel with
                // no offset, so a freshly loaded channel list starts at its beginning.
                registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        (binding?.channels?.layoutManager as LinearLayoutManager?)
                            ?.scrollToPositionWithOffset(DEFAULT_INDEX, DEFAULT_INDEX)
                    }
                })
            }

        channelTableauAdapter =
            ChannelTableauAdapter(ChannelsTableauCallback(this, 4)).apply {
                registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    // On each insertion, the tableau scrolls to scrollPosition (or 0 when null)
                    // placed 150 px from the top. For example, scrollPosition 5 puts item 5 150 px
                    // below the list's start edge.
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        (binding?.tableauRecycler?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(
                            scrollPosition ?: DEFAULT_INDEX,
                            150
                        )
                    }
                })
            }

        itemDecoration = ListItemMarginDecoration(
            false,
            0,
            0,
            resources.getDimensionPixelSize(R.dimen.px_24),
        )

        val horizontalGap = resources.getDimensionPixelSize(R.dimen.px_12)
        val verticalGap = resources.getDimensionPixelSize(R.dimen.px_xsmall)
        // One decoration instance is shared by the dates row and the channel row, giving each item
        // the same horizontal and vertical gaps.
        val decoration = ListItemMarginDecoration(
            true,
            horizontalGap,
            verticalGap,
            verticalGap,
        )

        binding?.also {
            // After setup, the dates row is scrolled so position 6 sits 150 px from its start
            // edge.
            it.datesRecycler.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = datesAdapter
                addItemDecoration(decoration)
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset( 6, 150 )
            }
        }

        binding?.also {
            it.channels.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = channelSelectorAdapter
                addItemDecoration(decoration)
            }
        }

        binding?.also {
            it.tableauRecycler.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = channelTableauAdapter
                // Only tablets get the app background behind the tableau list.
                if (context.isTablet()) {
                    setBackgroundResource(R.drawable.tv4play_background)
                }

                // Each tableau item gets a bottom margin taken from the px_25 dimension.
                val tableauChannelListItemMarginBottom = ResourceHelpers.dimensionFromView(R.dimen.px_25, this)
                val marginDecoration = ListItemMarginDecoration(
                    false,
                    0,
                    0,
                    tableauChannelListItemMarginBottom
                )
                addItemDecoration(
                    marginDecoration
                )

                applyWindowInsetsListener(this, 16)
            }
        }

        binding?.also {
            it.retryButtonLayout.setOnClickListener {
                // Looks up an existing upsell dialog by tag before creating one. Together with the
                // isAdded check, this keeps repeated taps from stacking several dialogs.
                val upsell = childFragmentManager.findFragmentByTag("UpsellMessageFragment") as UpsellMessageFragment?
                    ?: UpsellMessageFragment.createInstance(getString(R.string.channels_tableau_no_access_upsell), null)
                if (!upsell.isAdded) upsell.show(childFragmentManager, "UpsellMessageFragment")
            }
        }
        // All three observers use viewLifecycleOwner, so they stop with the view at the same time
        // the binding is nulled. Each one passes state to a callback with its own mode number.
        viewModel.pageLoadingState.liveData.observe(viewLifecycleOwner, Observer(ChannelsTableauCallback(this, 0)))

        viewModel.tableauListState.liveData.observe(viewLifecycleOwner, Observer(ChannelsTableauCallback(this, 1)))

        viewModel.channelSelectorState.liveData.observe(viewLifecycleOwner, Observer(ChannelsTableauCallback(this, 2)))

        // Called last, after the adapters and observers are in place, each time the view is
        // created.
        viewModel.fetchChannelPickerChannels()
    }
}

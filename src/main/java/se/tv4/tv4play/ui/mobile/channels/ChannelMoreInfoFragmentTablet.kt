/*
 * Shows the same EPG item details as a plain dialog instead of a bottom sheet. The config has the
 * same two sources: the arguments when no index is given, or the channel in the activity-scoped
 * ChannelsTableauViewModel. onViewCreated binds the config to the child
 * ChannelSelectedEpgContentFragment, wires the close and previous/next buttons and tracks an
 * overlay page event. The click handler shifts epgItemIndex and calls refreshEpgContent, which
 * rebinds the child and sets the button states.
 */
package se.tv4.tv4play.ui.mobile.channels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.common.channels.ChannelMoreInfoConfig
import se.tv4.tv4play.ui.common.channels.ChannelSelectedEpgContentFragment
import se.tv4.tv4play.ui.common.channels.ChannelsTableauViewModel
import se.tv4.tv4play.ui.common.channels.buildMoreInfoConfig
import se.tv4.tv4play.ui.common.widgets.view.hideView
import se.tv4.tv4play.ui.common.widgets.view.showView
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentChannelMoreInfoTabletBinding

class ChannelMoreInfoFragmentTablet : DialogFragment() {

    private val trackingManager: TrackingManager by inject()
    private val viewModel: ChannelsTableauViewModel by activityViewModel()

    private var binding: FragmentChannelMoreInfoTabletBinding? = null
    /**
     * -1 means there was no index argument; stepping is then off and both arrow buttons are
     * hidden.
     */
    private var epgItemIndex = -1
    /**
     * Set only on the index path; it bounds the handler's steps to 0..lastEpgItemIndex.
     */
    private var lastEpgItemIndex = -1

    override fun getTheme() = R.style.MoreInfo_DialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentChannelMoreInfoTabletBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val config: ChannelMoreInfoConfig
        epgItemIndex = arguments?.getInt("se.tv4.tv4play.bundle.ARG_KEY_EPG_ITEM_INDEX", -1) ?: -1
        // Without an index, the config must be in the arguments; otherwise the dialog closes.
        if (epgItemIndex == -1) {
            config = arguments?.getParcelable<ChannelMoreInfoConfig>("se.tv4.tv4play.bundle.ARG_KEY_CONFIG") ?: return dismiss()
        } else {
            // Without a channel, setup returns early and leaves the dialog open with nothing
            // bound, wired or tracked.
            val channel = viewModel.tableauListState.value.channel ?: return
            lastEpgItemIndex = channel.epgItems.lastIndex
            // The index argument must be a valid position in epgItems, or this lookup throws.
            val epgItem = channel.epgItems[epgItemIndex]
            config = epgItem.buildMoreInfoConfig(
                context = requireContext(),
                channelId = channel.id,
                startOverImageUrl = channel.logo?.url,
                upsellText = channel.upsell?.tierName,
                channelIsPlayable = channel.hasTierAccess,
            )
        }
        // The cast requires the layout to hold a ChannelSelectedEpgContentFragment under this id.
        val epgFragment = childFragmentManager.findFragmentById(R.id.epg_fragment) as ChannelSelectedEpgContentFragment
        // The child's view is created after this one's, so the config is bound once it exists.
        epgFragment.viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) { if (it != null) epgFragment.bindConfig(config) }
        binding?.let {
            it.closeButton.setOnClickListener(ChannelMoreInfoClickHandler(this))
            val leftButton = it.leftButton
            val rightButton = it.rightButton
            if (epgItemIndex == -1) {
                leftButton.hideView()
                rightButton.hideView()
            } else {
                leftButton.showView()
                // Disables the arrow that would leave the list: index 0 disables left, and index
                // lastEpgItemIndex disables right.
                leftButton.isEnabled = epgItemIndex != 0
                leftButton.setOnClickListener(ChannelMoreInfoClickHandler(this, deltaIndex = -1))
                rightButton.showView()
                rightButton.isEnabled = epgItemIndex != lastEpgItemIndex
                rightButton.setOnClickListener(ChannelMoreInfoClickHandler(this, deltaIndex = 1))
            }
        }
        // Tracked once per view creation with the first config's title; stepping between items
        // tracks nothing more.
        trackingManager.trackEvent(PageEvent.OverlayPageEvent("/channels/tableau", "ContextMenu: ${config.texts.title}"))
    }

    /**
     * Called by the handler after epgItemIndex changes; it reads the channel again and binds
     * directly, since the child's view exists by then. A null channel leaves the content and
     * buttons unchanged.
     */
    fun refreshEpgContent() {
        val channel = viewModel.tableauListState.value.channel
        if (channel != null) {
            val epgItem = channel.epgItems[epgItemIndex]
            val config = epgItem.buildMoreInfoConfig(
                context = requireContext(),
                channelId = channel.id,
                startOverImageUrl = channel.logo?.url,
                upsellText = channel.upsell?.tierName,
                channelIsPlayable = channel.hasTierAccess,
            )
            val epgFragment = childFragmentManager.findFragmentById(R.id.epg_fragment)
            (epgFragment as ChannelSelectedEpgContentFragment).bindConfig(config)
            // Button states are set here, so any caller that changes epgItemIndex and then
            // refreshes gets them updated too.
            binding?.let {
                it.leftButton.isEnabled = epgItemIndex != 0
                it.rightButton.isEnabled = epgItemIndex != lastEpgItemIndex
            }
        }
    }

    companion object {
        // A deltaIndex of 0 closes the dialog, any other value steps through the EPG items.
        private class ChannelMoreInfoClickHandler(
            private val fragment: ChannelMoreInfoFragmentTablet,
            private val deltaIndex: Int = 0,
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                with(fragment) {
                    if (deltaIndex == 0) {
                        dismiss()
                    } else if (epgItemIndex + deltaIndex in 0..lastEpgItemIndex) {
                        epgItemIndex += deltaIndex
                        refreshEpgContent()
                    }
                }
            }
        }
    }
}

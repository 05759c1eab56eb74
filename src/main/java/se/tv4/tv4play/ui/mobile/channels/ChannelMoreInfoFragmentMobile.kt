/*
 * Shows a bottom sheet with details for one EPG item. The details come from a config passed in the
 * arguments, or are built from the channel held by the activity-scoped ChannelsTableauViewModel.
 * onViewCreated picks the source from the index argument, binds the config to the child
 * ChannelSelectedEpgContentFragment and wires the close and previous/next buttons. The click
 * listener shares epgItemIndex and lastEpgItemIndex with the fragment: it shifts the index, calls
 * refreshEpgContent to rebuild and rebind the config, then updates the button states.
 */
package se.tv4.tv4play.ui.mobile.channels

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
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
import se.tv4.tv4playtab.databinding.FragmentChannelMoreInfoMobileBinding

class ChannelMoreInfoFragmentMobile : BottomSheetDialogFragment() {

    private val trackingManager: TrackingManager by inject()
    private val viewModel: ChannelsTableauViewModel by activityViewModel()

    private var binding: FragmentChannelMoreInfoMobileBinding? = null
    /**
     * Position in the channel's epgItems; -1 means the config came from the arguments and stepping
     * between items is off.
     */
    internal var epgItemIndex = -1
    /**
     * Set only when an index argument is given; the click listener keeps epgItemIndex within
     * 0..lastEpgItemIndex.
     */
    internal var lastEpgItemIndex = -1

    override fun getTheme() = R.style.MoreInfo_BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Opens the sheet fully expanded instead of at its peek height.
        return BottomSheetDialog(requireContext(), R.style.MoreInfo_BottomSheetDialogTheme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentChannelMoreInfoMobileBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val config: ChannelMoreInfoConfig
        // A missing bundle and a missing key both yield -1.
        epgItemIndex = arguments?.getInt("se.tv4.tv4play.bundle.ARG_KEY_EPG_ITEM_INDEX", -1) ?: -1
        if (epgItemIndex == -1) {
            config = arguments?.getParcelable<ChannelMoreInfoConfig>("se.tv4.tv4play.bundle.ARG_KEY_CONFIG") ?: return dismiss()
        } else {
            // With no channel in the view model, setup stops here: no config is bound, no buttons
            // are wired and nothing is tracked.
            val channel = viewModel.tableauListState.value.channel ?: return
            // For 5 items this is 4; an empty list gives -1.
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
        // The child is looked up in this fragment's child manager, so the layout must declare it
        // with this id.
        val epgFragment = childFragmentManager.findFragmentById(R.id.epg_fragment) as ChannelSelectedEpgContentFragment
        // The child's view is created after this one's, so the config is bound once it exists.
        epgFragment.viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) { if (it != null) epgFragment.bindConfig(config) }
        binding?.let {
            it.closeButton.setOnClickListener(ChannelMoreInfoClickListener(this))
            val leftButton = it.leftButton
            val rightButton = it.rightButton
            if (epgItemIndex == -1) {
                leftButton.hideView()
                rightButton.hideView()
            } else {
                leftButton.showView()
                // At the first item the left button is disabled, and at the last item the right
                // one; with a single item both are disabled.
                leftButton.isEnabled = epgItemIndex != 0
                leftButton.setOnClickListener(ChannelMoreInfoClickListener(this, deltaIndex = -1))
                rightButton.showView()
                rightButton.isEnabled = epgItemIndex != lastEpgItemIndex
                rightButton.setOnClickListener(ChannelMoreInfoClickListener(this, deltaIndex = 1))
            }
        }
        // Tracked once per view creation, with the title of the first config shown; stepping to
        // other items tracks nothing more.
        trackingManager.trackEvent(PageEvent.OverlayPageEvent("/channels/tableau", "ContextMenu: ${config.texts.title}"))
        // Re-expands the sheet on every layout pass, so content that changes size after bindConfig
        // still leaves it fully expanded.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views are not held past the view lifecycle; the listener's
        // binding?. calls then do nothing.
        binding = null
    }

    /**
     * Rebuilds the config for the current epgItemIndex from the latest channel state and binds it
     * directly, since the child's view already exists by the time a button is pressed. Does
     * nothing if the channel is gone.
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
        }
    }

    companion object {
        // A deltaIndex of 0 closes the dialog, any other value steps through the EPG items.
        private class ChannelMoreInfoClickListener(
            private val fragment: ChannelMoreInfoFragmentMobile,
            private val deltaIndex: Int = 0,
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                with(fragment) {
                    if (deltaIndex == 0) {
                        dismiss()
                    } else if (epgItemIndex + deltaIndex in 0..lastEpgItemIndex) {
                        epgItemIndex += deltaIndex
                        refreshEpgContent()
                        // Button states are updated here because refreshEpgContent does not touch
                        // them.
                        binding?.leftButton?.isEnabled = epgItemIndex != 0
                        binding?.rightButton?.isEnabled = epgItemIndex != lastEpgItemIndex
                    }
                }
            }
        }
    }
}

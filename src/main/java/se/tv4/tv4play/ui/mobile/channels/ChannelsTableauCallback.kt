/*
 * Handles values sent to a ChannelsTableauFragment, with action choosing the branch: 0 shows or
 * hides the loading spinner, 1 rebuilds the programme list and the no-access view, 2 rebuilds the
 * channel selector, 3 stores a picked date and reloads EPG data, and any other value opens the
 * more-info dialog for an EpgItem. Each branch reads and writes the fragment's binding, adapters,
 * scrollPosition and viewModel directly. Most binding accesses use safe calls, so a null binding
 * skips those view updates.
 */
package se.tv4.tv4play.ui.mobile.channels

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Date
import se.tv4.tv4play.domain.model.content.channel.ChannelType
import se.tv4.tv4play.domain.model.content.channel.EpgItem
import se.tv4.tv4play.domain.model.content.channel.isOnAir
import se.tv4.tv4play.ui.common.channels.ChannelsTableauViewModel
import se.tv4.tv4play.ui.common.util.device.isTablet
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.mobile.channels.adapters.ChannelSelectorAdapter
import se.tv4.tv4play.ui.mobile.channels.adapters.ChannelTableauAdapter

/**
 * One callback type serves several observers; action selects how value is cast, so a mismatched action
 * and value throws ClassCastException.
 */
class ChannelsTableauCallback(
    val fragment: ChannelsTableauFragment,
    val action: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val state = value as ChannelsTableauViewModel.ChannelTableauPageLoadingState
                // The spinner is visible only while the state is LOADING, and any other state
                // hides it.
                fragment.binding?.loadingSpinner?.rootLayout?.setVisible(
                    state.state == ChannelsTableauViewModel.ChannelTableauPageLoadingState.Companion.LoadingState.LOADING
                )
            }
            1 -> {
                val channel = (value as ChannelsTableauViewModel.TableauListState).channel
                val epgItems = channel?.epgItems

                // Reset the scroll position before looking for the item on air
                fragment.scrollPosition = 0
                // An EPG list that exists but is empty gets a single placeholder row. A null
                // channel or a null list falls through to the else branch, where newItems stays
                // null and nothing is submitted.
                if (channel != null && epgItems != null && epgItems.isEmpty()) {
                    // A virtual channel shows its title and description as one row instead of the
                    // empty-schedule row.
                    if (channel.type == ChannelType.VIRTUAL) {
                        // type == 'virtual'
                        val virtualItems = arrayListOf<ChannelTableauAdapter.ChannelTableauListItem>()
                        virtualItems.add(
                            ChannelTableauAdapter.ChannelTableauListItem.VirtualChannelItem(channel.title, channel.description)
                        )

                        fragment.channelTableauAdapter.submitList(virtualItems)
                    } else {
                        val emptyItems = arrayListOf<ChannelTableauAdapter.ChannelTableauListItem>()
                        emptyItems.add(ChannelTableauAdapter.ChannelTableauListItem.EmptyTableauItem)

                        fragment.channelTableauAdapter.submitList(emptyItems)
                    }
                } else {
                    val newItems = channel?.epgItems?.map {
                        ChannelTableauAdapter.ChannelTableauListItem.TableauItem(
                            epgItem = it,
                            isPlayingNow = it.isOnAir
                        )
                    }

                    if (newItems != null) {
                        // Later matches overwrite earlier ones. For items [past, on air, future],
                        // scrollPosition ends as 1, and when two items are on air the last one
                        // wins.
                        newItems.forEachIndexed { index, it ->
                            when (it) {
                                is ChannelTableauAdapter.ChannelTableauListItem.TableauItem -> {
                                    if (it.isPlayingNow) {
                                        fragment.scrollPosition = index
                                    }
                                }
                                else -> {
                                    fragment.scrollPosition = 0
                                }
                            }
                        }
                    }

                    // The decoration is present only for a channel without tier access. It is
                    // removed first because addItemDecoration appends to the RecyclerView's list,
                    // so adding it on every emission would stack duplicates.
                    fragment.itemDecoration?.let { itemDecoration ->
                        if (channel != null && !channel.hasTierAccess) {
                            fragment.binding?.tableauRecycler?.removeItemDecoration(itemDecoration)
                            fragment.binding?.tableauRecycler?.addItemDecoration(itemDecoration)
                        } else {
                            fragment.binding?.tableauRecycler?.removeItemDecoration(itemDecoration)
                        }
                    }

                    if (newItems != null) {
                        fragment.channelTableauAdapter.submitList(newItems)
                    }
                }
                // Shown only for a loaded channel that lacks tier access, so a null channel hides
                // it.
                fragment.binding?.noAccessView?.setVisible(
                    channel != null && !channel.hasTierAccess
                )
            }
            2 -> {
                val state = value as ChannelsTableauViewModel.ChannelSelectorState
                // The selector is rebuilt only when both the channel list and a selected channel
                // id are present. Otherwise the previous list stays.
                state.channels?.let { channelList ->
                    fragment.viewModel.selectedChannelId?.let { selectedId ->
                        (fragment.binding?.channels?.adapter as ChannelSelectorAdapter).submitList(
                            channelList.map { channel ->
                                ChannelSelectorAdapter.ChannelSelectorItem.ChannelItem(
                                    channelId = channel.id,
                                    channelLogo = channel.logo?.url ?: "",
                                    hasTierAccess = channel.hasTierAccess
                                ).apply {
                                    // Only a channel whose id equals the selected id is marked as
                                    // selected.
                                    isSelected = channel.id == selectedId
                                }
                            }
                        )
                    }
                }
            }
            3 -> {
                val selectedDate = value as Date
                fragment.viewModel.run {
                    // Inside run, this.selectedDate is the view model's property and the bare name
                    // is the emitted value. An equal date is ignored, so a repeated emission does
                    // not reload.
                    if (this.selectedDate != selectedDate) {
                        this.selectedDate = selectedDate
                        this.selectedChannelId?.let {
                            // With no channel selected the date is still stored, but no load
                            // happens.
                            loadEpgForChannelOnDate(it, selectedDate)
                        }
                    }
                }
            }
            else -> {
                val epgItem = value as EpgItem
                val channel =
                    fragment.viewModel.tableauListState.value.channel
                val epgItems = channel?.epgItems
                // Without a loaded EPG list, the tap opens nothing.
                if (epgItems != null) {
                    // The position is found by EpgItem equality in the currently loaded list and
                    // passed to the dialog as a bundle argument.
                    val epgItemIndex = epgItems.indexOf(epgItem)

                    // A dialog already registered under the shared tag is reused instead of
                    // creating a second one. Tablets get ChannelMoreInfoFragmentTablet and phones
                    // get ChannelMoreInfoFragmentMobile, both built with the same argument key.
                    val contentFragment: DialogFragment = if (fragment.requireContext().isTablet()) {
                        fragment.childFragmentManager
                            .findFragmentByTag("ChannelSelectedEpgContentFragment") as ChannelMoreInfoFragmentTablet?
                            ?: ChannelMoreInfoFragmentTablet().apply {
                                arguments = (Bundle().apply {
                                    putInt(
                                        "se.tv4.tv4play.bundle.ARG_KEY_EPG_ITEM_INDEX",
                                        epgItemIndex
                                    )
                                })
                            }
                    } else {
                        fragment.childFragmentManager
                            .findFragmentByTag("ChannelSelectedEpgContentFragment") as ChannelMoreInfoFragmentMobile?
                            ?: ChannelMoreInfoFragmentMobile().apply {
                                arguments = (Bundle().apply {
                                    putInt(
                                        "se.tv4.tv4play.bundle.ARG_KEY_EPG_ITEM_INDEX",
                                        epgItemIndex
                                    )
                                })
                            }
                    }

                    // Checking isAdded stops a second tap from showing the same dialog instance
                    // while it is already attached.
                    if (!contentFragment.isAdded) {
                        contentFragment.show(
                            fragment.childFragmentManager,
                            "ChannelSelectedEpgContentFragment"
                        )
                    }
                }
            }
        }
    }
}

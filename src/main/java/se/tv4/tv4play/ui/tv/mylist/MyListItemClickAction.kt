/*
 * Runs the click on a My List grid cell, with index 0 for a clip cell and any other value for a
 * program cell. Each branch casts the holder and item to its kind. It sends the holder's asset
 * click event to the fragment's tracking manager when metadata exists, then navigates. Clips start
 * the TV player, with the current path as tracking page. Programs open the content page, or select
 * a hub page named by a series override id.
 */
package se.tv4.tv4play.ui.tv.mylist

import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel

internal class MyListItemClickAction(private val holder: RecyclerView.ViewHolder, private val item: MyListGridAdapter.MyListItem, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                // The casts throw ClassCastException if the index does not match the holder and
                // item kinds.
                val clipHolder = holder as MyListGridAdapter.MyListClip
                val clipItem = item as MyListGridAdapter.MyListItem.ClipItem
                val assetMetadata = clipHolder.assetMetaData
                val clickEvent = assetMetadata?.toClickEvent() as ClickEvent.AssetClickEvent?
                val onItemClick = clipHolder.onItemClickListener
                val clip = clipItem.clip
                val fragment = onItemClick.fragment
                clickEvent?.let {
                    fragment.trackingManager.trackEvent(it)
                }
                fragment.tvPlayerLauncher.launch(fragment.requireContext(), clip.id, trackingPageName = fragment.currentPath)
            }
            else -> {
                val programHolder = holder as MyListGridAdapter.MyListProgram
                val programItem = item as MyListGridAdapter.MyListItem.ProgramItem
                val assetMetadata = programHolder.assetMetaData
                val clickEvent = assetMetadata?.toClickEvent() as ClickEvent.AssetClickEvent?
                val onItemClick = programHolder.onItemClickListener
                val program = programItem.program
                val fragment = onItemClick.fragment
                clickEvent?.let {
                    fragment.trackingManager.trackEvent(it)
                }
                val genre = (program as? Series)?.cdpOverridePageId
                // A null id, which includes every program that is not a Series, falls back to the
                // content page launcher.
                if (genre == null) {
                    CdpLauncher.launch(fragment.requireContext(), program.id)
                } else {
                    fragment.tvHubViewModel.selectPage(TvHubViewModel.PageEvent.SelectPageEvent(genre))
                }
            }
        }
    }
}

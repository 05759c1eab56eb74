/*
 * Handles a tap on a My List card: variant 0 for a clip card, any other value for a program card.
 * Both paths first send the holder's click event to the fragment's tracking manager when tracking
 * data exists, then navigate. Clips start playback through the player launcher with the favorites
 * panel source. Programs open either a fixed destination for news series or the content details
 * page by id. The viewHolder and item casts must match the variant or they throw
 * ClassCastException.
 */
package se.tv4.tv4play.ui.mobile.myaccount.mylist

import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher

class ItemClickHandler(
    val viewHolder: RecyclerView.ViewHolder,
    val item: MyListAdapter.MyListItem,
    val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                val clipViewHolder = viewHolder as MyListAdapter.ClipViewHolder
                val clipItem = item as MyListAdapter.MyListItem.ClipItem
                // The click event is cast to AssetClickEvent; missing tracking data yields null,
                // which skips tracking but not playback.
                val clickEvent = clipViewHolder.assetTrackingData?.toClickEvent() as ClickEvent.AssetClickEvent?
                val fragment = clipViewHolder.listeners.fragment
                if (clickEvent != null) {
                    fragment.trackingManager.trackClickEvent(clickEvent)
                }
                fragment.playerLauncher.launch(
                    fragment.requireContext(),
                    clipItem.clip.id,
                    pagePanelSource = PagePanelSource.fromPath("/my-account/favorites"),
                )
            }
            else -> {
                val programViewHolder = viewHolder as MyListAdapter.ProgramViewHolder
                val programItem = item as MyListAdapter.MyListItem.ProgramItem
                // Same tracking rule as the clip path: no tracking data means no tracked click,
                // but navigation still happens.
                val clickEvent = programViewHolder.assetTrackingData?.toClickEvent() as ClickEvent.AssetClickEvent?
                val asset = programItem.programAsset
                val fragment = programViewHolder.clickListeners.fragment
                if (clickEvent != null) {
                    fragment.trackingManager.trackClickEvent(clickEvent)
                }
                // Series of type "news" go to a fixed destination instead of the content details page
                if (asset is Series && asset.contentType == "news") {
                    val navController = Navigation.b(fragment.requireActivity())
                    // setLaunchSingleTop(true) keeps a second copy of that destination from being
                    // stacked when it is already on top of the back stack.
                    navController.navigate(
                        2131428698,
                        null,
                        NavOptions.Builder().setLaunchSingleTop(true).build(),
                    )
                } else {
                    // Every other asset, including series of any other content type, opens its
                    // details page by id.
                    CdpLauncher.launch(fragment.requireContext(), asset.id)
                }
            }
        }
    }
}

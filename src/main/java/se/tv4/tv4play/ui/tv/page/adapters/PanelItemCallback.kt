/*
 * Dispatches one-argument callbacks for several panel adapters, and choice selects how both the
 * target and the argument are cast. Choice 0 handles a clip click on a clips adapter. Choices 1 to
 * 3 report focus for continue-watching, episode and upcoming-episode holders. Any other value
 * handles a live asset click, tracking it before calling the click handler. A target or argument
 * of the wrong type for its choice fails with a cast exception.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.services.tracking.content.AssetMetaData

class PanelItemCallback(val target: Any, val choice: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (choice) {
            // Clip clicked: pass the clip along with all clips currently in the list
            0 -> {
                val clip = p1 as Clip
                val adapter = target as ClipsPanelAdapter
                // Sends the clicked clip along with the clip of every ClipItem in the adapter's
                // current list and drops rows of other kinds; for example, a list holding one
                // other row, then clip A, then clip B gives [A, B].
                adapter
                    .onClipClicked
                    .invoke(
                        clip,
                        adapter
                            .currentList
                            .mapNotNull { (it as? ClipsPanelAdapter.ClipPanelItem.ClipItem)?.clip },
                    )
            }

            // Focus changes: report the focused position
            1 -> {
                val hasFocus = p1 as Boolean
                val holder = target as ContinueWatchingPanelAdapter.PlayableViewHolder
                if (hasFocus) {
                    holder.onViewHolderFocused.invoke(holder.bindingAdapterPosition)
                }
            }

            2 -> {
                val hasFocus = p1 as Boolean
                val holder = target as EpisodesPanelAdapter.EpisodeViewHolder
                if (hasFocus) {
                    holder.onViewHolderFocused.invoke(holder.bindingAdapterPosition)
                }
            }

            3 -> {
                val hasFocus = p1 as Boolean
                val holder = target as EpisodesPanelAdapter.UpcomingEpisodeViewHolder
                if (hasFocus) {
                    holder.onViewHolderFocused.invoke(holder.bindingAdapterPosition)
                }
            }

            // Live asset clicked: track the click, then notify
            else -> {
                val asset = p1 as PlayableAsset
                val holder = target as LivePanelAdapter.LivePlayableViewHolder
                // Tracking is skipped when the holder has no asset metadata, but the click is
                // still delivered.
                holder.assetMetaData?.let(AssetMetaData::toClickEvent)?.also(holder.trackingManager::trackEvent)
                holder.onAssetClicked.invoke(asset)
            }
        }
    }
}

/*
 * Builds the listeners for one continue-watching item and its view holder, and the secondary
 * constructor used decides which behaviour the object has. The (holder, item) order gives a
 * context-menu handler: it builds a config for the item's playable asset, adds the
 * continue-watching mark-as-seen and delete options, and passes it to the holder's long-click
 * handler. The (item, holder) order gives a focus handler that reports the asset by its type and
 * then the holder's adapter position. Both paths accept only movies, episodes and sport events and
 * throw for any other asset.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.View
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingContent
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.tv.contextmenu.episodeToConfig
import se.tv4.tv4play.ui.tv.contextmenu.movieToConfig

/**
 * The primary constructor is private, so choice can only be 0 or 1, set through the two secondary
 * constructors below.
 */
class ContinueWatchingItemCallback private constructor(
    val choice: Int,
    val item: ContinueWatchingContent.ContinueWatchingItem,
    val holder: ContinueWatchingPanelAdapter.PlayableViewHolder,
) : (Any?) -> Unit {

    // Focus change callback
    constructor(
        item: ContinueWatchingContent.ContinueWatchingItem,
        holder: ContinueWatchingPanelAdapter.PlayableViewHolder,
    ) : this(1, item, holder)

    // Context menu callback
    constructor(
        holder: ContinueWatchingPanelAdapter.PlayableViewHolder,
        item: ContinueWatchingContent.ContinueWatchingItem,
    ) : this(0, item, holder)

    override fun invoke(p1: Any?) {
        when (choice) {
            0 -> {
                p1 as View

                when (val asset = item.playableAsset) {
                    is Movie -> asset.movieToConfig()
                    is Episode -> asset.episodeToConfig()
                    is SportEvent -> with(asset) {
                        // Sport events get their config built inline: a play option and an
                        // open-cdp option, both keyed by the event id, with the four options
                        // between them left null.
                        ContextMenuConfig(
                            texts = ContextMenuConfig.TextsConfig(
                                title = title,
                                assetDetails = null,
                            ),
                            options = ContextMenuConfig.OptionsConfig(
                                ContextMenuConfig.OptionsConfig.PlayOptionConfig(
                                    assetId = id,
                                    buttonTitle = null,
                                    shouldFetchPersonalizedContent = false,
                                ),
                                null,
                                null,
                                null,
                                null,
                                ContextMenuConfig.OptionsConfig.OpenCdpOptionConfig(
                                    programId = id,
                                    isNews = isNews,
                                    ambienceColor = null,
                                ),
                            ),
                        )
                    }

                    else -> throw IllegalArgumentException("Invalid PlayableAsset type")
                }.let {
                    // Replaces the mark-as-seen and delete options on whichever config was built
                    // and keeps its other fields. Mark-as-seen uses the asset id, while delete
                    // uses the continue-watching entry id.
                    it.copy(
                        options = it.options.copy(
                            markAsSeenInCw = ContextMenuConfig.OptionsConfig.MarkAsSeenInCwOptionConfig(item.playableAsset.id),
                            deleteFromCw = ContextMenuConfig.OptionsConfig.DeleteFromCwOptionConfig(item.entryId),
                        ),
                    )
                }.also(holder.onPlayableAssetLongClick::invoke)
            }

            else -> {
                if (p1 as Boolean) {
                    when (val asset = item.playableAsset) {
                        is Movie -> holder.onProgramAssetFocused(asset)
                        is Episode -> holder.onEpisodeFocused(asset)
                        is SportEvent -> holder.onProgramAssetFocused(asset)
                        else -> throw IllegalArgumentException("Invalid PlayableAsset type")
                    }

                    // Runs after the type-specific focus call; movies and sport events share the
                    // program-asset handler.
                    holder.onViewHolderFocused(holder.bindingAdapterPosition)
                }
            }
        }
    }
}

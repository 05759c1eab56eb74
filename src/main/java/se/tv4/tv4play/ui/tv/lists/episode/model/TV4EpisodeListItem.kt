/*
 * Models the rows an episode list can show as a sealed type, and each subclass fixes its ViewType
 * at construction so an adapter can choose a row layout from viewType. Episode rows carry tracking
 * metadata, and title rows carry only text.
 */
package se.tv4.tv4play.ui.tv.lists.episode.model

import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.ui.tv.cdp.ParcelableUpcomingEpisode

sealed class TV4EpisodeListItem(val viewType: ViewType) {
    /**
     * Ids are explicit constants, not ordinals, so reordering the entries keeps each view type's
     * integer.
     */
    enum class ViewType(private val id: Int) {
        UPCOMING_EPISODE(0),
        UPSELL_EPISODE(1),
        UPCOMING_UPSELL_EPISODE(2),
        EPISODE(3),
        TITLE(4);

        fun getId(): Int = id
    }
    data class EpisodeItem(val episode: Episode, val trackingData: AssetMetaData) : TV4EpisodeListItem(ViewType.EPISODE)
    data class UpsellEpisodeItem(val episode: Episode, val trackingData: AssetMetaData) : TV4EpisodeListItem(ViewType.UPSELL_EPISODE)
    data class UpcomingUpsellEpisodeItem(val episode: ParcelableUpcomingEpisode, val trackingData: AssetMetaData) : TV4EpisodeListItem(ViewType.UPCOMING_UPSELL_EPISODE)
    data class UpcomingEpisodeItem(val episode: ParcelableUpcomingEpisode, val trackingData: AssetMetaData) : TV4EpisodeListItem(ViewType.UPCOMING_EPISODE)
    data class TitleItem(val title: String) : TV4EpisodeListItem(ViewType.TITLE)
}

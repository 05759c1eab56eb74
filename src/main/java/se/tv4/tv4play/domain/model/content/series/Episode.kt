/*
 * Holds one episode as a PlayableAsset. Most interface members come straight from constructor
 * fields, while image, description, streamUrl and hasTierAccess are computed from other fields on
 * every read.
 */
package se.tv4.tv4play.domain.model.content.series

import se.tv4.tv4play.api.clientgateway.impl.mappers.hasContent
import se.tv4.tv4play.domain.model.content.misc.DateTime
import se.tv4.tv4play.domain.model.content.misc.Duration
import se.tv4.tv4play.domain.model.content.misc.ImageImpl
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.domain.model.content.misc.Synopsis
import se.tv4.tv4play.domain.model.content.misc.Upsell
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset

/**
 * An episode of a series, with the series and season details it is shown with.
 */
data class Episode(
    override val id: String,
    val slug: String,
    override val title: String,
    val extendedTitle: String?,
    val synopsis: Synopsis,
    val seasonId: String?,
    val seasonTitle: String,
    val seriesId: String?,
    val seriesTitle: String?,
    val genres: List<String>?,
    val seriesParentalRating: ParentalRating?,
    val logoImage: ImageImpl?,
    val main16x9Image: ImageImpl?,
    val numberOfSeasons: Int?,
    val episodeNumber: Int?,
    override val playableFrom: DateTime?,
    override val playableUntil: DateTime?,
    override val liveEventEnd: DateTime?,
    val main16x9ImageWithMeta: ImageWithMeta,
    val percentageWatched: Int?,
    val timeLeft: String?,
    override val isPollFeatureEnabled: Boolean,
    override val isLiveContent: Boolean,
    override val hasAccess: Boolean,
    val duration: Duration,
    override val parentalRating: ParentalRating?,
    override val isNews: Boolean,
    val upsell: Upsell?,
    val isOfflineDownloadEnabled: Boolean?,
) : PlayableAsset {
    /**
     * Uses the non-null main16x9ImageWithMeta rather than the nullable main16x9Image, so image is
     * always present.
     */
    override val image: ImageWithMeta
        get() = main16x9ImageWithMeta

    /**
     * Reads synopsis.brief on each access, so description always follows the brief synopsis text.
     */
    override val description: String
        get() = synopsis.brief

    /**
     * Always null for an episode, so code that reads streamUrl through PlayableAsset must handle
     * null for episodes.
     */
    override val streamUrl: String?
        get() = null

    /**
     * The negation of upsell.hasContent(), computed from the upsell field. It is separate from the
     * hasAccess constructor field, so the two can disagree.
     */
    override val hasTierAccess: Boolean
        get() = !upsell.hasContent()
}

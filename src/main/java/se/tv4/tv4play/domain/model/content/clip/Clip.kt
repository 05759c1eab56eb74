/*
 * Describes one clip and exposes it through the playable, favorite and recommendation interfaces.
 * Live state and access come from its video, while the stream URL, parental rating and live event
 * end are always null.
 */
package se.tv4.tv4play.domain.model.content.clip

import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.favorite.FavoriteType
import se.tv4.tv4play.domain.model.content.misc.DateTime
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.domain.model.content.misc.Video
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.recommendation.RecommendedAsset
import se.tv4.tv4play.domain.model.content.recommendation.RecommendedType

data class Clip(
    override val id: String,
    val slug: String,
    override val title: String,
    override val description: String?,
    val image16x9: ImageWithMeta,
    override val playableFrom: DateTime?,
    override val playableUntil: DateTime?,
    val video: Video,
    override val isPollFeatureEnabled: Boolean,
    val parentId: String?,
    val parentTitle: String?,
    override val isNews: Boolean,
) : PlayableAsset, FavoriteAsset, RecommendedAsset {
    /**
     * Constant, so every clip is favorited as a clip regardless of its data.
     */
    override val favoriteType: FavoriteType = FavoriteType.CLIP

    val type: RecommendedType = RecommendedType.MOVIE

    /**
     * Read from video once at construction and stored, unlike the getter-backed properties below,
     * which compute on each read.
     */
    override val isLiveContent: Boolean = video.isLiveContent

    override val hasAccess: Boolean = video.hasAccess

    /**
     * Every clip grants tier access, whatever its playableFrom or playableUntil.
     */
    override val hasTierAccess = true

    val liveEventStart: DateTime?
        get() = throw NullPointerException()

    override val liveEventEnd: DateTime?
        get() = null

    override val streamUrl: String?
        get() = null

    override val parentalRating: ParentalRating?
        get() = null

    /**
     * Returns image16x9 itself, so both names give the same ImageWithMeta.
     */
    override val image: ImageWithMeta
        get() = image16x9

}

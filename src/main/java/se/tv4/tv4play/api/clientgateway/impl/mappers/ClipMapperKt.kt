/*
 * Maps a gateway clip fragment to the domain Clip and nests a Video whose id reuses the clip id.
 * The playable-from and playable-until dates are null when they are absent or cannot be parsed.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.misc.Video
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification
import se.tv4.tv4play.gatewayapi.graphql.fragment.Clip as ClipFragment

fun ClipFragment.toClip(): Clip {
    return Clip(
        id = id,
        slug = slug,
        title = title,
        description = description,
        image16x9 = images.main16x9.imageWithMeta.toImageWithMeta(),
        playableFrom = playableFrom?.dateTime?.toDateTime(),
        playableUntil = playableUntil?.dateTime?.toDateTime(),
        video = Video(
            id = id,
            isLiveContent = isLiveContent,
            duration = toDuration(duration.duration),
            hasAccess = access.hasAccess
        ),
        isPollFeatureEnabled = isPollFeatureEnabled,
        parentId = parent?.onClipParentMovieLink?.id ?: parent?.onClipParentSeriesLink?.id,
        parentTitle = parent?.onClipParentMovieLink?.title ?: parent?.onClipParentSeriesLink?.title,
        isNews = mediaClassification == MediaClassification.NEWS,
    )
}

package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.misc.Video
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification
import se.tv4.tv4play.gatewayapi.graphql.fragment.Clip as ClipFragment

/**
 * The video reuses the clip id, so the clip and its playable video share one identifier.
 */
fun toClip(dto: ClipFragment): Clip {
    return Clip(
        id = dto.id,
        slug = dto.slug,
        title = dto.title,
        description = dto.description,
        images = toImageWithMeta(dto.images.main16x9.image),
        playableFrom = dto.playableFrom?.dateTime?.let { toDateTime(it) },
        playableUntil = dto.playableUntil?.dateTime?.let { toDateTime(it) },
        video = Video(
            id = dto.id,
            isLiveContent = dto.isLiveContent,
            duration = toDuration(dto.duration.duration),
            hasAccess = dto.access.hasAccess
        ),
        isPollFeatureEnabled = dto.isPollFeatureEnabled,
        parentId = dto.parent?.onClipParentMovieLink?.id ?: dto.parent?.onClipParentSeriesLink?.id,
        parentTitle = dto.parent?.onClipParentMovieLink?.title ?: dto.parent?.onClipParentSeriesLink?.title,
        isNews = dto.mediaClassification == MediaClassification.NEWS,
    )
}

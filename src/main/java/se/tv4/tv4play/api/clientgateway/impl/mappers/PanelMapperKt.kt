package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.favorite.FavoriteType
import se.tv4.tv4play.domain.model.content.favorite.ParcelableFavoriteAsset
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.panel.SportEventsPanel
import se.tv4.tv4play.domain.model.content.panel.SportEventsPanelContent
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel
import se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel
import se.tv4.tv4play.gatewayapi.graphql.type.MediaPanelCardDisplayRatio

/**
 * Every item must carry a clip reference; there is no null filtering here, unlike the media and
 * live panels.
 */
internal fun toClipsPanel(dto: se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel) = se.tv4.tv4play.domain.model.content.panel.ClipsPanel(
  id = dto.id,
  title = dto.title,
  content = dto.content.let {
    se.tv4.tv4play.domain.model.content.panel.ClipsPanelContent(
      items = it.items.map { item -> toClip(item.onClipsPanelItem.clipRef.clip) },
      pagination = toPaginationFromPageInfo(it.pageInfo.pageInfo)
    )
  }
)

/**
 * The domain id comes from panelId, not an id field.
 */
internal fun toEpisodesPanel(dto: se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel) = se.tv4.tv4play.domain.model.content.panel.EpisodesPanel(
  id = dto.panelId,
  title = dto.title,
  content = dto.content.let {
    se.tv4.tv4play.domain.model.content.panel.EpisodesPanelContent(
      items = it.items.map {
        toEpisode(it.onEpisodesPanelItem.episodeRef.episode)
      },
      pagination = toPaginationFromPageInfo(it.pageInfo.pageInfo)
    )
  }
)

/**
 * Items that are neither a movie nor a series are dropped, so the item count can be lower than the
 * page size the pagination reports.
 */
internal fun toMediaPanel(dto: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel) = se.tv4.tv4play.domain.model.content.panel.MediaPanel(
  id = dto.id,
  title = dto.title,
  content =
  dto.content.let {
    se.tv4.tv4play.domain.model.content.panel.MediaPanelContent(
      items = it.items.mapNotNull { content ->
        when {
          // Movie is checked before series, so an item carrying both maps as a movie.
          content.onMediaPanelMovieItem != null -> toMovieImpl(content.onMediaPanelMovieItem.movie.movie)
          content.onMediaPanelSeriesItem != null -> toSeriesImpl(content.onMediaPanelSeriesItem.series.series)
          else -> null
        }
      },
      pagination = toPaginationFromPageInfo(it.pageInfo.pageInfo)
    )
  },
  cardDisplayRatio =
  when (dto.displayHint.displayRatio) {
    // Any display ratio besides these two, including values added to the schema later, maps to
    // UNKNOWN.
    MediaPanelCardDisplayRatio.LANDSCAPE_16X9 -> se.tv4.tv4play.domain.model.content.panel.MediaPanelCardDisplayRatio.LANDSCAPE
    MediaPanelCardDisplayRatio.PORTRAIT_2X3 -> se.tv4.tv4play.domain.model.content.panel.MediaPanelCardDisplayRatio.PORTRAIT
    else -> se.tv4.tv4play.domain.model.content.panel.MediaPanelCardDisplayRatio.UNKNOWN
  },
  showLabels = !dto.hideLabels
)

/**
 * Item types are tried in the order channel, movie, episode, sport event; unmatched items are
 * dropped.
 */
internal fun toLivePanel(dto: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel) = se.tv4.tv4play.domain.model.content.panel.LivePanel(
  id = dto.id,
  title = dto.title,
  content = dto.content.let {
    se.tv4.tv4play.domain.model.content.panel.LivePanelContent(
      items = it.items.mapNotNull { item ->
        when {
          item.channelItem != null -> toChannel(item.channelItem.channel.channel)
          item.movieItem != null -> toMovieImpl(item.movieItem.movie.movie)
          item.episodeItem != null -> toEpisode(item.episodeItem.episode.episode)
          item.sportEventItem != null -> toSportEventImpl(item.sportEventItem.sportEvent.sportEvent)
          else -> null
        }
      },
      pagination = toPaginationFromPageInfo(it.pageInfo.pageInfo)
    )
  }
)

/**
 * Only page items with a non-null page are kept; centerText simply mirrors isCompact.
 */
internal fun toPagesPanel(dto: PagePanel) = se.tv4.tv4play.domain.model.content.panel.PagesPanel(
  id = dto.id,
  title = dto.title,
  content = dto.content.let {
    se.tv4.tv4play.domain.model.content.panel.PagesPanelContent(
      items = it.items.mapNotNull { item ->
        when {
          item.onPagePanelPageItem?.page != null -> se.tv4.tv4play.domain.model.content.page.PagesPanelContentItem(
            page = toPageImpl(item.onPagePanelPageItem.page.pageReference),
            linkText = item.onPagePanelPageItem.linkText
          )
          else -> null
        }
      },
      pagination = toPaginationFromPageInfo(it.pageInfo.pageInfo)
    )
  },
  centerText = dto.isCompact
)

/**
 * Builds a single panel from the link's asset; isOnNewsPage only controls enablePlayerOverlay.
 */
internal fun toSinglePanel(
  dto: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel,
  isOnNewsPage: Boolean
): se.tv4.tv4play.domain.model.content.panel.SinglePanel {
  val link = dto.link
  // The first link type present decides the linked asset
  val asset: Asset? = link?.onSinglePanelMovieLink?.movie?.let { toMovieImpl(it.movie) }
    ?: link?.onSinglePanelSeriesLink?.series?.let { toSeriesImpl(it.series) }
    ?: link?.onSinglePanelEpisodeLink?.episode?.let { toEpisode(it.singlePanelEpisode.episode) }
    ?: link?.onSinglePanelClipLink?.clip?.let { toClip(it.clip) }
    ?: link?.onSinglePanelPageLink?.page?.let {
      se.tv4.tv4play.domain.model.content.page.PageImpl(
        id = it.page.id,
        type = toDomainPageType(it.page.type),
        images = toPageImages(it.page.images.pageImages),
        title = it.page.title
      )
    }
    ?: link?.onSinglePanelSportEventLink?.sportEvent?.let { toSportEventImpl(it.sportEvent) }
    ?: link?.onSinglePanelChannelLink?.channel?.let { toChannel(it.channel) }

  // Program assets use their 16x9 image as the logo, while episodes use their series' brand logo;
  // other assets get no logo.
  val logo = when (asset) {
    is ProgramAsset -> asset.images.image16x9
    is Episode -> link?.onSinglePanelEpisodeLink?.episode?.singlePanelEpisode?.series?.images?.brandLogo?.let { toImageImpl(it.image) }
    else -> null
  }

  // Channels, pages and sport events are never favoritable; a null asset also gives a null
  // favorite.
  val favoriteAsset: FavoriteAsset? = when (asset) {
    is Series -> asset as FavoriteAsset
    is Movie -> asset as FavoriteAsset
    is Clip -> asset as FavoriteAsset
    // An episode is favorited through its series
    is Episode -> {
      val seriesId = asset.seriesId
      val seriesTitle = asset.seriesTitle
      // Both series fields are needed, so an episode missing either one gets no favorite.
      if (seriesId != null && seriesTitle != null) {
        ParcelableFavoriteAsset(seriesId, seriesTitle, FavoriteType.SERIES)
      } else {
        null
      }
    }
    else -> null
  }

  return se.tv4.tv4play.domain.model.content.panel.SinglePanel(
    id = dto.id,
    title = dto.title,
    images = se.tv4.tv4play.domain.model.content.panel.SinglePanelImages(
      square = dto.images?.image16x9?.let { toImageWithMeta(it.imageWithMeta) },
      portrait = dto.images?.image2x3?.let { toImageWithMeta(it.imageWithMeta) },
      logo = logo
    ),
    pitch = dto.pitch,
    shortPitch = dto.shortPitch,
    asset = asset,
    linkText = dto.linkTextSinglePanel,
    videoUrl = dto.trailers?.mp4?.takeUnless { it.isBlank() },
    favoriteAsset = favoriteAsset,
    enablePlayerOverlay = isOnNewsPage
  )
}

internal fun toSportEventsPanel(dto: SportEventPanel) = SportEventsPanel(
  id = dto.id,
  title = dto.title,
  content = dto.content.let {
    SportEventsPanelContent(
      items = it.items.map { item -> toSportEventImpl(item.onSportEventPanelItem.sportEvent.sportEvent) },
      pagination = toPaginationFromPageInfo(it.pageInfo.pageInfo)
    )
  }
)

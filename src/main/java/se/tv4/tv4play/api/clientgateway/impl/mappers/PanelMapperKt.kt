/*
 * Converts the gateway's GraphQL panel fragments into domain panel models, with one function for
 * each panel kind. Each function copies the id and title, turns the panel's items into domain
 * objects through per-item mappers such as toClip, toEpisode, toMovieImpl or toSportEventImpl, and
 * builds pagination from the page info. Clips, episode and sport-event panels keep every item,
 * while media, live and page panels drop items of kinds they do not handle. toSinglePanel instead
 * resolves a single linked asset and uses it to work out the logo and what can be favourited.
 */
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

internal fun toClipsPanel(dto: se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel) = se.tv4.tv4play.domain.model.content.panel.ClipsPanel(
  id = dto.id,
  title = dto.title,
  content = dto.content.let {
    // items uses map, so the domain list has one clip for each response item, in response order;
    // pagination comes from the page info of the same content block.
    se.tv4.tv4play.domain.model.content.panel.ClipsPanelContent(
      items = it.items.map { item -> item.onClipsPanelItem.clip.clip.toClip() },
      pagination = it.pageInfo.pageInfo.toPaginationFromPageInfo()
    )
  }
)

/**
 * The domain id comes from the panel id.
 */
internal fun toEpisodesPanel(dto: se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel) = se.tv4.tv4play.domain.model.content.panel.EpisodesPanel(
  id = dto.id,
  title = dto.title,
  content = dto.content.let {
    se.tv4.tv4play.domain.model.content.panel.EpisodesPanelContent(
      items = it.items.map {
        // Every item is converted with no filtering, so a panel with five items yields five
        // episodes.
        it.onEpisodesPanelItem.episode.episode.toEpisode()
      },
      pagination = it.pageInfo.pageInfo.toPaginationFromPageInfo()
    )
  }
)

/**
 * showLabels is the inverse of the response's hideLabels flag.
 */
internal fun toMediaPanel(dto: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel) = se.tv4.tv4play.domain.model.content.panel.MediaPanel(
  id = dto.id,
  title = dto.title,
  content =
  dto.content.let {
    se.tv4.tv4play.domain.model.content.panel.MediaPanelContent(
      items = it.items.mapNotNull { content ->
        when {
          // Movie is checked before series, so an item carrying both becomes a movie; an item
          // carrying neither is dropped by mapNotNull, so four items with one of another kind
          // yield three entries.
          content.onMediaPanelMovieItem != null -> content.onMediaPanelMovieItem.movie.movie.toMovieImpl()
          content.onMediaPanelSeriesItem != null -> content.onMediaPanelSeriesItem.series.series.toSeriesImpl()
          else -> null
        }
      },
      pagination = it.pageInfo.pageInfo.toPaginationFromPageInfo()
    )
  },
  cardDisplayRatio =
  when (dto.displayHint.mediaPanelImageRatio) {
    // Only the two known ratios are told apart; every other value of the generated enum falls to
    // UNKNOWN.
    MediaPanelCardDisplayRatio.LANDSCAPE_16X9 -> se.tv4.tv4play.domain.model.content.panel.MediaPanelCardDisplayRatio.LANDSCAPE
    MediaPanelCardDisplayRatio.PORTRAIT_2X3 -> se.tv4.tv4play.domain.model.content.panel.MediaPanelCardDisplayRatio.PORTRAIT
    else -> se.tv4.tv4play.domain.model.content.panel.MediaPanelCardDisplayRatio.UNKNOWN
  },
  showLabels = !dto.hideLabels
)

internal fun toLivePanel(dto: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel) = se.tv4.tv4play.domain.model.content.panel.LivePanel(
  id = dto.id,
  title = dto.title,
  content = dto.content.let {
    se.tv4.tv4play.domain.model.content.panel.LivePanelContent(
      items = it.items.mapNotNull { item ->
        when {
          // Checks run in this order: channel, movie, episode, sport event. The first non-null
          // branch decides, and items of any other kind are left out of the list.
          item.onLivePanelChannelItem != null -> toChannel(item.onLivePanelChannelItem.channel.channel)
          item.onLivePanelMovieItem != null -> item.onLivePanelMovieItem.movie.movie.toMovieImpl()
          item.onLivePanelEpisodeItem != null -> item.onLivePanelEpisodeItem.episode.episode.toEpisode()
          item.onLivePanelSportEventItem != null -> item.onLivePanelSportEventItem.sportEvent.sportEvent.toSportEventImpl()
          else -> null
        }
      },
      pagination = it.pageInfo.pageInfo.toPaginationFromPageInfo()
    )
  }
)

/**
 * Only page items with a non-null page are kept.
 */
internal fun toPagesPanel(dto: PagePanel) = se.tv4.tv4play.domain.model.content.panel.PagesPanel(
  id = dto.id,
  title = dto.title,
  content = dto.content.let {
    se.tv4.tv4play.domain.model.content.panel.PagesPanelContent(
      items = it.items.mapNotNull { item ->
        when {
          item.onPagePanelPageItem?.page != null -> se.tv4.tv4play.domain.model.content.page.PagesPanelContentItem(
            page = item.onPagePanelPageItem.page.pageReference.toPageImpl(),
            linkText = item.onPagePanelPageItem.linkText
          )
          else -> null
        }
      },
      pagination = it.pageInfo.pageInfo.toPaginationFromPageInfo()
    )
  },
  isCompact = dto.isCompact
)

/**
 * Builds a single panel from the link's asset.
 */
internal fun toSinglePanel(
  dto: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel,
  isOnNewsPage: Boolean
): se.tv4.tv4play.domain.model.content.panel.SinglePanel {
  // When the panel has no link, every step of the chain yields null, so asset, logo and
  // favoriteAsset all end up null.
  val link = dto.link
  // The first link type present decides the linked asset
  val asset: Asset? = link?.onSinglePanelMovieLink?.movie?.let { it.movie.toMovieImpl() }
    ?: link?.onSinglePanelSeriesLink?.series?.let { it.series.toSeriesImpl() }
    ?: link?.onSinglePanelEpisodeLink?.episode?.let { it.singlePanelEpisode.episode.toEpisode() }
    ?: link?.onSinglePanelClipLink?.clip?.let { it.clip.toClip() }
    ?: link?.onSinglePanelPageLink?.page?.let {
      // A page link is built directly into a PageImpl from the page's id, converted type, images
      // and title.
      se.tv4.tv4play.domain.model.content.page.PageImpl(
        id = it.page.id,
        type = it.page.type.toDomainPageType(),
        images = it.page.images.pageImages.toPageImages(),
        title = it.page.title
      )
    }
    ?: link?.onSinglePanelSportEventLink?.sportEvent?.let { it.sportEvent.toSportEventImpl() }
    ?: link?.onSinglePanelChannelLink?.channel?.let { toChannel(it.channel) }

  // Program assets use their own brand logo, while episodes use their series' brand logo;
  // other assets get no logo.
  val logo = when (asset) {
    is ProgramAsset -> asset.images.brandLogo
    is Episode -> link?.onSinglePanelEpisodeLink?.episode?.singlePanelEpisode?.series?.images?.brandLogo?.image?.toImageImpl()
    else -> null
  }

  // Series, movies and clips serve as their own favourite target; any other asset kind, or no
  // asset, gives no favourite.
  val favoriteAsset: FavoriteAsset? = when (asset) {
    is Series -> asset
    is Movie -> asset
    is Clip -> asset
    // An episode is favorited through its series
    is Episode -> {
      val seriesId = asset.seriesId
      val seriesTitle = asset.seriesTitle
      // Both the series id and the series title are needed; an episode missing either one gets no
      // favourite target.
      if (seriesId != null && seriesTitle != null) {
        ParcelableFavoriteAsset(seriesId, seriesTitle, FavoriteType.SERIES)
      } else {
        null
      }
    }
    else -> null
  }

  // The trailer keeps the mp4 value only when it is not blank, so an empty or whitespace-only
  // string becomes null; both image sizes are optional and stay null when absent.
  return se.tv4.tv4play.domain.model.content.panel.SinglePanel(
    id = dto.id,
    title = dto.title,
    images = se.tv4.tv4play.domain.model.content.panel.SinglePanelImages(
      image16x9 = dto.images?.image16x9?.imageWithMeta?.toImageWithMeta(),
      image2x3 = dto.images?.image2x3?.imageWithMeta?.toImageWithMeta(),
      brandLogo = logo
    ),
    pitch = dto.pitch,
    shortPitch = dto.shortPitch,
    linkAsset = asset,
    linkText = dto.linkTextSinglePanel,
    trailer = dto.trailers?.mp4?.takeUnless { it.isBlank() },
    favoriteAsset = favoriteAsset,
    isOnNewsPage = isOnNewsPage,
    // The favourite state is looked up by the screen showing the panel.
    isFavorite = false
  )
}

internal fun toSportEventsPanel(dto: SportEventPanel) = SportEventsPanel(
  id = dto.id,
  title = dto.title,
  content = dto.content.let {
    // Every item is converted with toSportEventImpl, giving one event per response item, in order.
    SportEventsPanelContent(
      items = it.items.map { item -> item.onSportEventPanelItem.sportEvent.sportEvent.toSportEventImpl() },
      pagination = it.pageInfo.pageInfo.toPaginationFromPageInfo()
    )
  }
)

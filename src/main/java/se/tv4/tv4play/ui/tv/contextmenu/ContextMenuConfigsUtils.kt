package se.tv4.tv4play.ui.tv.contextmenu

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.common.contextmenu.toParcelableFavoriteAsset

/**
 * Builds the context menu for a clip; the My List option is left out for live clips, and the
 * open-details option appears only when the clip has a parent.
 */
fun Clip.clipToConfig(): ContextMenuConfig =
    ContextMenuConfig(
        textsConfig =
            ContextMenuConfig.TextsConfig(
                primaryText = title,
                tertiaryText = description,
                providerText = null,
            ),
        optionsConfig =
            ContextMenuConfig.OptionsConfig(
                playOptionConfig =
                    ContextMenuConfig.OptionsConfig.PlayOptionConfig(
                        contentId = assetId,
                        null,
                        playsSeries = false,
                    ),
                null,
                toggleMyListConfig =
                    ContextMenuConfig.OptionsConfig.ToggleMyListOptionConfig(
                        favoriteAsset = toParcelableFavoriteAsset(),
                    ).takeIf { !video.isLive },
                null,
                null,
                openCdpOptionConfig =
                    if (parentId != null) {
                        // Details open on the parent rather than the clip itself, so a clip
                        // without a parent gets no open-details option.
                        ContextMenuConfig.OptionsConfig.OpenCdpOptionConfig(
                            id = parentId,
                            isNews = isNews,
                            providerLogos = null,
                        )
                    } else {
                        null
                    },
            ),
    )

/**
 * Builds the context menu for a movie; it always offers play and open-details, with the provider
 * logo taken from the movie's images.
 */
fun Movie.movieToConfig(): ContextMenuConfig =
    ContextMenuConfig(
        textsConfig =
            ContextMenuConfig.TextsConfig(
                primaryText = getTitle(),
                providerText = null,
            ),
        optionsConfig =
            ContextMenuConfig.OptionsConfig(
                playOptionConfig =
                    ContextMenuConfig.OptionsConfig.PlayOptionConfig(
                        contentId = getId(),
                        null,
                        playsSeries = false,
                    ),
                null,
                toggleMyListConfig =
                    ContextMenuConfig.OptionsConfig.ToggleMyListOptionConfig(
                        favoriteAsset = toParcelableFavoriteAsset(),
                    ).takeIf { !isPlayable { it.isLive } },
                null,
                null,
                openCdpOptionConfig =
                    ContextMenuConfig.OptionsConfig.OpenCdpOptionConfig(
                        id = getId(),
                        isNews = isNews(),
                        providerLogos = getImages().getLogo().getUrl(),
                    ),
            ),
    )

/**
 * Builds the context menu for an episode; it never offers a My List option, and details open on
 * the episode's series.
 */
fun Episode.episodeToConfig(): ContextMenuConfig =
    ContextMenuConfig(
        textsConfig =
            ContextMenuConfig.TextsConfig(
                primaryText = seriesTitle ?: title,
                secondaryText = title.takeIf { seriesTitle != null },
                providerText = null,
            ),
        optionsConfig =
            ContextMenuConfig.OptionsConfig(
                playOptionConfig =
                    ContextMenuConfig.OptionsConfig.PlayOptionConfig(
                        contentId = id,
                        null,
                        playsSeries = false,
                    ),
                null,
                null,
                null,
                null,
                openCdpOptionConfig =
                    if (seriesId != null) {
                        // Only reached when seriesId is set; an episode without a series gets no
                        // open-details option.
                        ContextMenuConfig.OptionsConfig.OpenCdpOptionConfig(
                            id = seriesId,
                            isNews = isNews,
                            providerLogos = null,
                        )
                    } else {
                        null
                    },
            ),
    )

/**
 * Builds the context menu for a series; play is flagged as playing the series, and My List is
 * always offered, with no live check.
 */
fun Series.seriesToConfig(): ContextMenuConfig =
    ContextMenuConfig(
        textsConfig =
            ContextMenuConfig.TextsConfig(
                primaryText = getTitle(),
                secondaryText = null,
                providerText = null,
            ),
        optionsConfig =
            ContextMenuConfig.OptionsConfig(
                playOptionConfig =
                    ContextMenuConfig.OptionsConfig.PlayOptionConfig(
                        contentId = getId(),
                        null,
                        playsSeries = true,
                    ),
                null,
                toggleMyListConfig =
                    ContextMenuConfig.OptionsConfig.ToggleMyListOptionConfig(
                        favoriteAsset = toParcelableFavoriteAsset(),
                    ),
                null,
                null,
                openCdpOptionConfig =
                    ContextMenuConfig.OptionsConfig.OpenCdpOptionConfig(
                        id = getId(),
                        isNews = isNews(),
                        providerLogos = getImages().getLogo().getUrl(),
                    ),
            ),
    )

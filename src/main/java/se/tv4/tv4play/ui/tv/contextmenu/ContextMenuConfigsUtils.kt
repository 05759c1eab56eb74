/*
 * Four extension functions turn a Clip, Movie, Episode or Series into the ContextMenuConfig that
 * drives the TV context menu. Each fills the title texts and picks from three options: play,
 * toggle-my-list and open-details. The options it leaves out are passed as positional nulls. Every
 * builder offers play on the item's own id, and only the Series builder asks play to fetch
 * personalized content. The builders differ in when they include the my-list and open-details
 * options. No builder sets assetDetails.
 */
package se.tv4.tv4play.ui.tv.contextmenu

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.common.contextmenu.toParcelableFavoriteAsset

/**
 * A clip offers toggle-my-list only when its video is not live content. It offers open-details
 * only when it has a parentId, and the details page is the parent program rather than the clip
 * itself.
 */
fun Clip.clipToConfig(): ContextMenuConfig =
    ContextMenuConfig(
        texts =
            ContextMenuConfig.TextsConfig(
                title = title,
                description = description,
                assetDetails = null,
            ),
        options =
            ContextMenuConfig.OptionsConfig(
                play =
                    ContextMenuConfig.OptionsConfig.PlayOptionConfig(
                        assetId = id,
                        null,
                        shouldFetchPersonalizedContent = false,
                    ),
                null,
                toggleMyList =
                    ContextMenuConfig.OptionsConfig.ToggleMyListOptionConfig(
                        favoriteAsset = toParcelableFavoriteAsset(this),
                    ).takeIf { !video.isLiveContent },
                null,
                null,
                openCdp =
                    if (parentId != null) {
                        // parentId has been null-checked just above, so it can serve as the
                        // non-null programId.
                        ContextMenuConfig.OptionsConfig.OpenCdpOptionConfig(
                            programId = parentId,
                            isNews = isNews,
                            ambienceColor = null,
                        )
                    } else {
                        // A clip without a parent program gets a menu with no open-details entry.
                        null
                    },
            ),
    )

/**
 * Builds the context menu for a movie; it always offers play and open-details.
 */
fun Movie.movieToConfig(): ContextMenuConfig =
    ContextMenuConfig(
        texts =
            ContextMenuConfig.TextsConfig(
                title = title,
                assetDetails = null,
            ),
        options =
            ContextMenuConfig.OptionsConfig(
                play =
                    ContextMenuConfig.OptionsConfig.PlayOptionConfig(
                        assetId = id,
                        null,
                        shouldFetchPersonalizedContent = false,
                    ),
                null,
                toggleMyList =
                    ContextMenuConfig.OptionsConfig.ToggleMyListOptionConfig(
                        favoriteAsset = toParcelableFavoriteAsset(this),
                    ).takeIf { !isPlayable { DateTimeUtils.createCalendar() } },
                null,
                null,
                openCdp =
                    ContextMenuConfig.OptionsConfig.OpenCdpOptionConfig(
                        programId = id,
                        isNews = isNews,
                        ambienceColor = null,
                    ),
            ),
    )

/**
 * When seriesTitle is present, the series name leads and the episode title drops to the subtitle:
 * seriesTitle "X" with title "Ep 3" gives title "X" and subtitle "Ep 3". Without seriesTitle, the
 * episode title is the title and the subtitle is null. Episodes never get a my-list option.
 */
fun Episode.episodeToConfig(): ContextMenuConfig =
    ContextMenuConfig(
        texts =
            ContextMenuConfig.TextsConfig(
                title = seriesTitle ?: title,
                subtitle = title.takeIf { seriesTitle != null },
                assetDetails = null,
            ),
        options =
            ContextMenuConfig.OptionsConfig(
                play =
                    ContextMenuConfig.OptionsConfig.PlayOptionConfig(
                        assetId = id,
                        null,
                        shouldFetchPersonalizedContent = false,
                    ),
                null,
                null,
                null,
                null,
                openCdp =
                    if (seriesId != null) {
                        // Open-details for an episode leads to its series page, identified by
                        // seriesId, not to the episode itself.
                        ContextMenuConfig.OptionsConfig.OpenCdpOptionConfig(
                            programId = seriesId,
                            isNews = isNews,
                            ambienceColor = null,
                        )
                    } else {
                        // An episode with no seriesId has no open-details entry.
                        null
                    },
            ),
    )

/**
 * A series is the only item whose play asks for personalized content. It always offers my-list and
 * open-details, and both use the series' own id.
 */
fun Series.seriesToConfig(): ContextMenuConfig =
    ContextMenuConfig(
        texts =
            ContextMenuConfig.TextsConfig(
                title = title,
                subtitle = null,
                assetDetails = null,
            ),
        options =
            ContextMenuConfig.OptionsConfig(
                play =
                    ContextMenuConfig.OptionsConfig.PlayOptionConfig(
                        assetId = id,
                        null,
                        shouldFetchPersonalizedContent = true,
                    ),
                null,
                toggleMyList =
                    ContextMenuConfig.OptionsConfig.ToggleMyListOptionConfig(
                        favoriteAsset = toParcelableFavoriteAsset(this),
                    ),
                null,
                null,
                openCdp =
                    ContextMenuConfig.OptionsConfig.OpenCdpOptionConfig(
                        programId = id,
                        isNews = isNews,
                        ambienceColor = null,
                    ),
            ),
    )

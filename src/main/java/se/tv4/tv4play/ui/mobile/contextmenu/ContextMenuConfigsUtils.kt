/*
 * Builds the context menu config for a clip, episode, movie or series, pairing title texts with
 * play, share, My list and open options. Each builder fills the same TextsConfig and OptionsConfig
 * shapes, leaving an option null when the asset should not offer it. Every builder passes null in
 * the fourth and fifth option slots.
 */
package se.tv4.tv4play.ui.mobile.contextmenu

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.common.contextmenu.createAssetDetailsConfig
import se.tv4.tv4play.ui.common.contextmenu.toParcelableFavoriteAsset
import se.tv4.tv4play.ui.mobile.share.ShareUrlBuilder

/**
 * A clip's subtitle is its parent's title, and its details line uses the video duration and the
 * playable-from time.
 */
fun Clip.buildClipConfig(): ContextMenuConfig {
    val texts = ContextMenuConfig.TextsConfig(
        title = title,
        subtitle = parentTitle,
        description = description,
        assetDetails = createAssetDetailsConfig(video.duration, playableFrom)
    )

    val playOption = ContextMenuConfig.OptionsConfig.PlayOptionConfig(id, title, false)
    val shareOption = ContextMenuConfig.OptionsConfig.ShareOptionConfig(
        id,
        ShareUrlBuilder.ShareAssetType.CLIP,
        title,
        title
    )
    // Live clips get no My list toggle, since takeIf yields null when the video is live content.
    val toggleMyListOption =
        ContextMenuConfig.OptionsConfig.ToggleMyListOptionConfig(toParcelableFavoriteAsset(this))
            .takeIf { !video.isLiveContent }
    // Without a parentId the clip has no open option; otherwise the option opens the parent, using
    // the clip's news flag.
    val openCdpOption = parentId?.let {
        ContextMenuConfig.OptionsConfig.OpenCdpOptionConfig(it, isNews, null)
    }

    val options =
        ContextMenuConfig.OptionsConfig(playOption, shareOption, toggleMyListOption, null, null, openCdp = openCdpOption)
    return ContextMenuConfig(texts, options)
}

/**
 * Episodes never get a My list toggle. The subtitle is the series title, and the open option
 * targets seriesId when it is present.
 */
fun Episode.buildEpisodeConfig(): ContextMenuConfig {
    val texts = ContextMenuConfig.TextsConfig(
        title = title,
        subtitle = seriesTitle,
        assetDetails = createAssetDetailsConfig(duration, playableFrom)
    )

    val playOption = ContextMenuConfig.OptionsConfig.PlayOptionConfig(id, title, false)
    val shareOption = ContextMenuConfig.OptionsConfig.ShareOptionConfig(
        id,
        ShareUrlBuilder.ShareAssetType.EPISODE,
        title,
        title
    )
    val openCdpOption = seriesId?.let {
        ContextMenuConfig.OptionsConfig.OpenCdpOptionConfig(it, isNews, null)
    }

    val options =
        ContextMenuConfig.OptionsConfig(playOption, shareOption, null, null, null, openCdp = openCdpOption)
    return ContextMenuConfig(texts, options)
}

/**
 * Movies have no subtitle, and their share type is PROGRAM, the same as for series.
 */
fun Movie.buildMovieConfig(): ContextMenuConfig {
    val texts = ContextMenuConfig.TextsConfig(
        title = title,
        assetDetails = createAssetDetailsConfig(duration, playableFrom)
    )

    val playOption = ContextMenuConfig.OptionsConfig.PlayOptionConfig(id, title, false)
    val shareOption = ContextMenuConfig.OptionsConfig.ShareOptionConfig(
        id,
        ShareUrlBuilder.ShareAssetType.PROGRAM,
        title,
        title
    )
    // A live movie gets no My list toggle.
    val toggleMyListOption =
        ContextMenuConfig.OptionsConfig.ToggleMyListOptionConfig(toParcelableFavoriteAsset(this))
            .takeIf { !isLiveContent }
    // Unlike clips and episodes, a movie always has an open option, and it points at the movie's
    // own id.
    val openCdpOption = ContextMenuConfig.OptionsConfig.OpenCdpOptionConfig(id, isNews, null)

    val options =
        ContextMenuConfig.OptionsConfig(
            playOption,
            shareOption,
            toggleMyListOption,
            null,
            null,
            openCdp = openCdpOption
        )
    return ContextMenuConfig(texts, options)
}

/**
 * A series has no asset details, and it is the only builder that passes true as the play option's
 * third argument. Its My list toggle and open option are always present.
 */
fun Series.buildSeriesConfig(): ContextMenuConfig {
    val texts = ContextMenuConfig.TextsConfig(
        title = title,
        assetDetails = null,
    )

    val playOption = ContextMenuConfig.OptionsConfig.PlayOptionConfig(id, title, true)
    val shareOption = ContextMenuConfig.OptionsConfig.ShareOptionConfig(
        id,
        ShareUrlBuilder.ShareAssetType.PROGRAM,
        title,
        title
    )
    val toggleMyListOption =
        ContextMenuConfig.OptionsConfig.ToggleMyListOptionConfig(toParcelableFavoriteAsset(this))
    val openCdpOption =
        ContextMenuConfig.OptionsConfig.OpenCdpOptionConfig(id, isNews, null)

    val options =
        ContextMenuConfig.OptionsConfig(
            playOption,
            shareOption,
            toggleMyListOption,
            null,
            null,
            openCdp = openCdpOption
        )
    return ContextMenuConfig(texts, options)
}

/*
 * Derives what the CDP page shows for a program: which tabs appear, given whether the user can
 * vote, and the rows of the details section. Each optional tab resolves to the tab or null, and
 * listOfNotNull drops the nulls while keeping a fixed order.
 */
package se.tv4.tv4play.ui.mobile.cdp.viewmodel

import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.program.ProgramAssetWithCdpContent
import se.tv4.tv4play.domain.model.content.series.SeriesWithCdpContent
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpPageTab.Clips
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpPageTab.Details
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpPageTab.Episodes
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpPageTab.SimilarTitles
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpPageTab.Voting

fun ProgramAssetWithCdpContent.availableTabs(canVote: Boolean): List<CdpPageTab> {
    val episodesTab = when {
        this is SeriesWithCdpContent ->
            if (hasTierAccess && (allSeasons.any { it.numberOfEpisodes > 0 } || upcomingEpisode != null)) {
                Episodes
            } else {
                null
            }

        else -> null
    }
    val votingTab = if (isPollFeatureEnabled() && canVote) {
        Voting
    } else {
        null
    }
    val clipsTab = when {
        // Clips appears only when panels are shown and, after flattening all panel items, at least
        // one item exists.
        cdpContent.showCdpPanels && cdpContent.panels.flatMap { it.content.items }.isNotEmpty() -> Clips
        else -> null
    }

    // Details is always included, so the list is never empty; for example, a program with
    // recommendations but no votes or clips yields Details then SimilarTitles.
    return listOfNotNull(
        episodesTab,
        votingTab,
        clipsTab,
        Details,
        SimilarTitles.takeIf { cdpContent.recommendations.isNotEmpty() }
    )
}

/**
 * Series carry the poll flag themselves; movies and sport events carry it as playable assets.
 */
private fun ProgramAssetWithCdpContent.isPollFeatureEnabled() = when (this) {
    is SeriesWithCdpContent -> isPollFeatureEnabled
    is PlayableAsset -> isPollFeatureEnabled
    else -> false
}

/**
 * Always builds four rows: unlabeled long synopsis, then actors, directors and genres, each joined
 * with ", "; missing credits leave that row's text null.
 */
internal fun ProgramAssetWithCdpContent.detailsItems() = listOfNotNull(
    CdpPageItem.DetailsItem(null, synopsis.long),
    CdpPageItem.DetailsItem(
        R.string.cdpLabelActors,
        credits?.actors?.joinToString(", ") { it.name }
    ),
    CdpPageItem.DetailsItem(
        R.string.cdpLabelDirectors,
        credits?.directors?.joinToString(", ") { it.name }
    ),
    CdpPageItem.DetailsItem(
        R.string.cdpLabelGenres,
        genres.joinToString(", ")
    ),
)

/*
 * Fills a lazy row with season tabs. invoke receives a LazyListScope and adds one item per season.
 * Keys come from CdpSwitchFunction(10) through SeasonTabsItemsDefault2, and content types come
 * from SeasonTabsItemsDefault3. Each item's UI comes from SeasonTabsItemsDefault4, which is given
 * the selected season, the current and last seasons, both focus requesters and the episodes view
 * model.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusRequester
import se.tv4.tv4play.domain.model.content.series.Season
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerEpisodesViewModel
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpSwitchFunction

class SeasonTabsLazyRowBuilder(
    val seasons: List<Season>,
    val selectedSeasonId: String?,
    val seasonsFocusRequester: FocusRequester,
    val currentSeason: Season?,
    val lastSeason: Season?,
    val episodesFocusRequester: FocusRequester,
    val playerEpisodesViewModel: PlayerEpisodesViewModel
) : Function1<Any?, Any> {

    override operator fun invoke(value: Any?): Any {
        // The argument must be a LazyListScope, and anything else throws ClassCastException.
        val lazyListScope = value as LazyListScope
        val seasons = seasons
        val selectedSeasonId = selectedSeasonId
        val seasonsFocusRequester = seasonsFocusRequester
        val currentSeason = currentSeason
        val lastSeason = lastSeason
        val episodesFocusRequester = episodesFocusRequester
        val playerEpisodesViewModel = playerEpisodesViewModel
        val keyFunction = CdpSwitchFunction(10)
        val contentTypeFunction = SeasonTabsItemsDefault1.INSTANCE
        // The count is seasons.size, so an empty list adds no items, and the key and type lambdas
        // index into the same list the count comes from.
        val itemCount = seasons.size
        val keyLambda = SeasonTabsItemsDefault2(keyFunction, seasons)
        val typeLambda = SeasonTabsItemsDefault3(contentTypeFunction, seasons)
        val itemContent =
                SeasonTabsItemsDefault4(
                        seasons,
                        selectedSeasonId,
                        seasonsFocusRequester,
                        currentSeason,
                        lastSeason,
                        episodesFocusRequester,
                        playerEpisodesViewModel
                )
        lazyListScope.items(
                itemCount,
                keyLambda,
                typeLambda,
                ComposableLambdaImpl(-632812321, itemContent, true)
        )
        return Unit
    }
}

/*
 * Maps a selected search tab index, or a VOD-only flag, to the content types a search should
 * request.
 */
package se.tv4.tv4play.ui.mobile.search.actions

import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes.CLIP
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes.MOVIE
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes.PAGE
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes.SERIES
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes.SPORT_EVENT

fun searchTypesFor(
    selectedIndex: Int,
    isVodOnly: Boolean
): List<ListSearchTypes> {
    return when {
        // The VOD-only flag overrides any index, giving series and movies just as index 1 does.
        isVodOnly -> listOf(SERIES, MOVIE)
        selectedIndex == 0 -> listOf(SERIES, MOVIE, CLIP, SPORT_EVENT, PAGE)
        selectedIndex == 1 -> listOf(SERIES, MOVIE)
        selectedIndex == 2 -> listOf(CLIP)
        selectedIndex == 3 -> listOf(SPORT_EVENT)
        // Any index outside 0 to 4, such as -1 or 5, yields an empty list.
        selectedIndex == 4 -> listOf(PAGE)
        else -> emptyList()
    }
}

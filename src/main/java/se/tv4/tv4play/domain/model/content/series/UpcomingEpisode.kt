/*
 * Episode announced for a season, with images, optional start time and upsell.
 */
package se.tv4.tv4play.domain.model.content.series

import se.tv4.tv4play.domain.model.content.misc.DateTime
import se.tv4.tv4play.domain.model.content.misc.Upsell

data class UpcomingEpisode(
    val id: String,
    val title: String,
    val seasonId: String,
    val seasonTitle: String,
    val image16x9: String,
    val playableFrom: DateTime?,
    val upsell: Upsell?,
    val logoImage: String?,
    val image16x9Annotated: String
) {
    /**
     * Computed once at construction: title "Part 1" with seasonTitle "Season 2" gives "Part 1,
     * Season 2"; an empty seasonTitle gives "Part 1".
     */
    val displayTitle: String = title + if (seasonTitle.isNotEmpty()) ", $seasonTitle" else ""
}

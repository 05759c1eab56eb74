/*
 * Pairs an upcoming episode with an untyped list of other recommended titles for the end screen.
 */
package se.tv4.tv4play.domain.model.content.endscreen

import java.util.ArrayList
import se.tv4.tv4play.domain.model.content.series.UpcomingEpisode

data class EndScreenUpcomingEpisodeRecommendation(
    val upcomingEpisode: UpcomingEpisode,
    val recommendedTitles: ArrayList<*>,
) : EndScreenNextContentRecommendation

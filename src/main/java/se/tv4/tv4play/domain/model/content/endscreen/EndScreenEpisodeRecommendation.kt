/*
 * Carries the next episode for the end screen plus an untyped list of recommended titles.
 */
package se.tv4.tv4play.domain.model.content.endscreen

import java.util.ArrayList
import se.tv4.tv4play.domain.model.content.series.Episode

data class EndScreenEpisodeRecommendation(
    val episode: Episode,
    val recommendedTitles: ArrayList<*>,
) : EndScreenNextContentRecommendation

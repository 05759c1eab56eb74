/*
 * End-screen choice holding only recommended titles, with no specific episode attached.
 */
package se.tv4.tv4play.domain.model.content.endscreen

import java.util.ArrayList

data class EndScreenProgramAssetsRecommendation(
    val recommendedTitles: ArrayList<*>,
) : EndScreenNextContentRecommendation

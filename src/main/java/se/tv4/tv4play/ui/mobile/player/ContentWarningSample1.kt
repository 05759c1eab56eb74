/*
 * Preview that renders the content warning overlay with both a Swedish and a Finnish parental
 * rating filled in.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.parental.ParentalRatingFinland
import se.tv4.tv4play.domain.model.content.parental.ParentalRatingSweden
import se.tv4.tv4play.domain.model.content.parental.ParentalRestrictionReasonType

@Preview
@Composable
fun ContentWarningSample1() {
    // The Finnish age limit is given as a string and carries its reasons, here violence and
    // anxiety.
    val finlandRating = ParentalRatingFinland(
        ageRestriction = "16",
        reasons = listOf(ParentalRestrictionReasonType.VIOLENCE, ParentalRestrictionReasonType.ANXIETY)
    )
    val swedenRating = ParentalRatingSweden(14, false)
    // Both country ratings go into one ParentalRating.
    ContentWarningOverlay(
        ParentalRating(
            sweden = swedenRating,
            finland = finlandRating
        )
    )
}

/*
 * Preview of the content warning overlay built from the same Swedish and Finnish ratings as
 * ContentWarningSample1, so both previews render the same data.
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
fun ContentWarningSample2() {
    // The Finnish rating lists its reasons alongside the string age limit.
    val finlandRating = ParentalRatingFinland(
        ageRestriction = "16",
        reasons = listOf(ParentalRestrictionReasonType.VIOLENCE, ParentalRestrictionReasonType.ANXIETY)
    )
    val swedenRating = ParentalRatingSweden(14, false)
    // Sweden and Finland are set together, so neither country's rating is missing from the overlay
    // input.
    ContentWarningOverlay(
        ParentalRating(
            sweden = swedenRating,
            finland = finlandRating
        )
    )
}

/*
 * Builds the end-screen metadata row for a recommended program. An age-rating badge comes first
 * when the Swedish rating is present, followed by texts chosen by the program's subtype. Every
 * text goes through MetadataText, so they all share one style. The row spaces its children 16dp
 * apart and centers them vertically.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import se.tv4.tv4play.R

@Composable
fun RecommendationMetadata(
    modifier: Modifier,
    recommendedProgram: RecommendedProgramAsset,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge appears only when every link in the chain is non-null. For example, an
        // ageRecommendation of 15 renders as "15+".
        recommendedProgram.parentalRating?.sweden?.ageRecommendation?.let {
            Text(
                text = "$it+",
                modifier =
                    Modifier
                        .wrapContentSize()
                        .background(
                            colorResource(R.color.parental_rating_foreground),
                            RoundedCornerShape(8.dp),
                        ).padding(4.dp),
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        when (recommendedProgram) {
            is RecommendedProgramAsset.RecommendedSportEvent -> {
                // Empty strings are skipped along with nulls, so the row's 16dp spacing never
                // surrounds an invisible blank item.
                recommendedProgram.league?.takeIf { it.isNotEmpty() }?.let { MetadataText(it) }
                recommendedProgram.round?.takeIf { it.isNotEmpty() }?.let { MetadataText(it) }
                recommendedProgram.arena?.takeIf { it.isNotEmpty() }?.let { MetadataText(it) }
            }
            is RecommendedProgramAsset.RecommendedMovie -> {
                recommendedProgram.productionYear?.takeIf { it.isNotEmpty() }?.let { MetadataText(it) }
                // An empty genre list adds nothing. A list of Drama and Comedy becomes one text,
                // "Drama, Comedy".
                recommendedProgram.genres
                    .takeIf {
                        it.isNotEmpty()
                    }?.joinToString(separator = ", ")
                    ?.let { MetadataText(it) }
                recommendedProgram.productionCountries.takeIf { it.isNotEmpty() }?.joinToString(separator = ", ")?.let {
                    MetadataText(it)
                }
            }
            is RecommendedProgramAsset.RecommendedSeries -> {
                // seasonCount is passed twice: once to pick the plural form and once as the format
                // argument, so 1 and 3 get different wording. A null count adds no text.
                recommendedProgram.numberOfAvailableSeasons?.let { seasonCount ->
                    val resource = R.plurals.endscreen_seasons
                    MetadataText(
                        pluralStringResource(
                            resource,
                            seasonCount,
                            seasonCount,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Shared secondary-colored bodyMedium text used for every item after the badge.
 */
@Composable
fun MetadataText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.text_secondary),
        style = MaterialTheme.typography.bodyMedium,
    )
}

package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Optional

/**
 * Narrows a tableau to sports by genre and league; an Absent filter is left out of the request.
 */
@StabilityInferred(parameters = 0)
data class TableauSportFilterInput(
    val genres: Optional<List<String>?> = Optional.Absent,
    val leagues: Optional<List<String>?> = Optional.Absent,
)

/*
 * Carries tableau query arguments: a from/to Long range and a list of item types, plus a sport
 * filter left out of the request while Absent.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Optional

@StabilityInferred(parameters = 0)
data class TableauInput(
    val from: Long,
    val sportFilter: Optional<TableauSportFilterInput?> = Optional.Absent,
    val to: Long,
    val types: List<TableauItemTypes>,
)

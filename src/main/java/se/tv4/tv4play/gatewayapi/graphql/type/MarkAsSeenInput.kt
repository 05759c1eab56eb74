/*
 * Immutable data class that wraps the single id field of the GraphQL MarkAsSeenInput.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MarkAsSeenInput(val id: String)

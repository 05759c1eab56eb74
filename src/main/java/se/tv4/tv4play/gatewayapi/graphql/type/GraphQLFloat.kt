/*
 * Maps the GraphQL scalar "Float" to kotlin.Float through a CustomScalarType held in the
 * companion.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CustomScalarType

@StabilityInferred(parameters = 0)
class GraphQLFloat {
  companion object {
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}

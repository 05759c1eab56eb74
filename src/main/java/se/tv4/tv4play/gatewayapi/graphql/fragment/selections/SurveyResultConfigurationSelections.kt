/*
 * Lists the two booleans, isResultPublic and isResultStatic, that SurveyPollSelections applies
 * inside its SurveyResultConfiguration fragment; both are declared non-null.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField.Builder
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean

object SurveyResultConfigurationSelections {
  val resultConfigurationFields: List<CompiledSelection> = listOf(
          Builder("isResultPublic", CompiledNotNullType(GraphQLBoolean.type)).build(),
          Builder("isResultStatic", CompiledNotNullType(GraphQLBoolean.type)).build()
        )
}

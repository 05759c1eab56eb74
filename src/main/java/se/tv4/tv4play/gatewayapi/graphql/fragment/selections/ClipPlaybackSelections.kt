/*
 * Exposes a single list with no leaf lists of its own, so it depends only on
 * ClipSelections.clipFields.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

/**
 * Selection tree of the ClipPlayback fragment: the Clip fragment plus the end screen threshold.
 */
object ClipPlaybackSelections {
  /**
   * endScreenLoadThreshold sits outside the Clip type condition, so it is selected whatever
   * __typename comes back. It is a required Int.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "Clip", possibleTypes = listOf("Clip"))
      .selections(ClipSelections.clipFields).build(),
    CompiledField.Builder(name = "endScreenLoadThreshold", type = GraphQLInt.type.notNull()).build()
  )
}

/*
 * Selects an image's metadata: an optional muted background colour and an optional blurHash
 * string. The colour's hex fields come from ColorSelections behind a Color type check.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import app.graphql.selection.RuntimeHelpers

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull

import se.tv4.tv4play.gatewayapi.graphql.type.Color
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

object ImageMetaSelections {
    /**
     * Must stay above imageMetaSelections, which reads this list while the object is initialised.
     */
    val colorSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("Color", listOf("Color"))
            .selections(ColorSelections.hexFields)
            .build()
    )

    val imageMetaSelections = listOf(
        CompiledField.Builder("muteBgColor", Color.type)
            .selections(colorSelections)
            .build(),
        RuntimeHelpers.buildScalarField("blurHash", GraphQLString.type)
    )
}

/*
 * Defines the fields of a contestant action: a non-null headline, a nullable text and a nullable
 * image. The image's action1x1 variant is read through an Image fragment built on
 * ImageSelections.idAndSourceSelections. ContestantSelections reuses actionFields for both its
 * confirmation and thankYou fields.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.ContestantActionImage
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image

object ContestantActionSelections {
    /**
     * An Image-only fragment gated on __typename "Image". ContestantSelections builds an identical
     * list under the same name.
     */
    val imageFragmentSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledFragment.Builder(
                typeCondition = "Image", possibleTypes = listOf("Image")
            )

                .selections(selections = ImageSelections.idAndSourceSelections)
                .build()
        )

    /**
     * action1x1 is nullable, and so is the enclosing image field, so either level may be null.
     */
    val action1x1Selections =
        listOf(
            CompiledField.Builder(
                name = "action1x1", type = Image.type
            )

                .selections(selections = imageFragmentSelections)
                .build()
        )

    /**
     * headline is the only non-null field here. Both text and image may be absent from the
     * response.
     */
    val actionFields =
        listOf(
            CompiledField.Builder(
                name = "headline", type = GraphQLString.type.notNull()
            )

                .build(),

            RuntimeHelpers.buildScalarField(
                "text", GraphQLString.type
            ),
            CompiledField.Builder(
                name = "image", type = ContestantActionImage.type
            )

                .selections(selections = action1x1Selections)
                .build()
        )
}

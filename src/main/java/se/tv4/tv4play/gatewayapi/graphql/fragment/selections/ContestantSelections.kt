/*
 * Describes a contestant: a non-null name and shortName, an avatar whose avatar1x1 image is read
 * through an Image fragment, and two non-null action objects, confirmation and thankYou. Both
 * actions use a ContestantAction fragment built on ContestantActionSelections.actionFields, so any
 * change there alters both. The inner lists are declared before contestantFields, which refers to
 * them, because object properties initialise in source order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.ContestantAction
import se.tv4.tv4play.gatewayapi.graphql.type.ContestantAvatarImage
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image

object ContestantSelections {
    /**
     * The same shape as ContestantActionSelections.imageFragmentSelections: __typename plus an
     * Image-only fragment with ImageSelections.idAndSourceSelections.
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
     * Unlike action1x1, avatar1x1 is declared non-null, and so is avatar in contestantFields.
     */
    val avatar1x1Selections =
        listOf(
            CompiledField.Builder(
                name = "avatar1x1", type = Image.type.notNull()
            )

                .selections(selections = imageFragmentSelections)
                .build()
        )

    /**
     * Used for confirmation. The fragment applies only when __typename is "ContestantAction".
     */
    val confirmationSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledFragment.Builder(
                typeCondition = "ContestantAction", possibleTypes = listOf("ContestantAction")
            )

                .selections(selections = ContestantActionSelections.actionFields)
                .build()
        )

    /**
     * Built the same way as confirmationSelections, but held as a separate list for the thankYou
     * field.
     */
    val thankYouSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledFragment.Builder(
                typeCondition = "ContestantAction", possibleTypes = listOf("ContestantAction")
            )

                .selections(selections = ContestantActionSelections.actionFields)
                .build()
        )

    /**
     * The root contestant fields. Every one of them is declared non-null, including the three
     * object fields.
     */
    val contestantFields =
        listOf(
            CompiledField.Builder(
                name = "name", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledField.Builder(
                name = "shortName", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledField.Builder(
                name = "avatar", type = ContestantAvatarImage.type.notNull()
            )

                .selections(selections = avatar1x1Selections)
                .build(),
            CompiledField.Builder(
                name = "confirmation", type = ContestantAction.type.notNull()
            )

                .selections(selections = confirmationSelections)
                .build(),
            CompiledField.Builder(
                name = "thankYou", type = ContestantAction.type.notNull()
            )

                .selections(selections = thankYouSelections)
                .build()
        )
}

/*
 * Describes a survey poll option as a required id and text, plus an optional image object that
 * holds an option1x1 image limited to the id-and-source image fields.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image
import se.tv4.tv4play.gatewayapi.graphql.type.SurveyPollOptionImage

object SurveyPollOptionSelections {
    /**
     * Unlike the static page image fragment, this one uses ImageSelections.idAndSourceSelections,
     * so option images request only those fields.
     */
    @JvmField
    val imageFragment = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Image",
            possibleTypes = listOf("Image")
        ).selections(selections = ImageSelections.idAndSourceSelections).build(),
    )

    /**
     * option1x1 is non-null, but it lives inside the nullable image field, so a missing image
     * object yields null before this constraint matters.
     */
    @JvmField
    val option1x1Selections = RuntimeHelpers.buildFieldListWithChildren(
        CompiledField.Builder(
            name = "option1x1",
            type = Image.type.notNull()
        ),
        imageFragment
    )

    /**
     * imageFragment and option1x1Selections must stay declared above this list, because Kotlin
     * runs the object's initialisers in declaration order.
     */
    @JvmField
    val surveyPollOptionFields = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "text",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "image",
            type = SurveyPollOptionImage.type,
        ).selections(selections = option1x1Selections).build(),
    )
}

/*
 * Defines the selection for a static page: id, title and type as required fields, plus an optional
 * images object whose only child is a nullable image4x3 that is read through the
 * ImageWithMetaSelections fields.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image
import se.tv4.tv4play.gatewayapi.graphql.type.StaticPageImages
import se.tv4.tv4play.gatewayapi.graphql.type.StaticPageType

object StaticPageSelections {
    /**
     * Type condition and possible types are passed by position here, not by name, but the fragment
     * still applies only when __typename is Image.
     */
    @JvmField
    val imageFragment = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "Image",
            listOf("Image")
        ).selections(selections = ImageWithMetaSelections.imageWithMetaSelections).build()
    )

    /**
     * The image4x3 builder is passed to RuntimeHelpers unbuilt, together with imageFragment, and
     * the resulting list becomes the whole selection set of images. imageFragment therefore has to
     * be initialised first.
     */
    @JvmField
    val image4x3Selections = RuntimeHelpers.buildFieldListWithChildren(
        CompiledField.Builder(
            "image4x3",
            type = Image.type
        ),
        imageFragment
    )

    /**
     * Both images and the image4x3 inside it are nullable, so a page can arrive with no images
     * object at all, or with one that has no image.
     */
    @JvmField
    val staticPageFields = listOf(
        CompiledField.Builder(
            "id",
            GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            "title",
            GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            "type",
            StaticPageType.type.notNull()
        ).build(),
        CompiledField.Builder(
            "images",
            StaticPageImages.type
        ).selections(
            selections = image4x3Selections
        ).build(),
    )
}

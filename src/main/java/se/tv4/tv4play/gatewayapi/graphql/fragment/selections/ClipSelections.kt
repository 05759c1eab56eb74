/*
 * Describes, as Apollo compiled selections, the fields fetched for a clip: id, title, slug,
 * images, availability window, parent link, classification, access, duration and live flag. Each
 * nested object gets its own selection list, and clipFields plugs these lists in by reference.
 * Every list must therefore stay declared above the list that uses it, because the properties of a
 * Kotlin object initialise in source order. Several lists end in a type-conditioned fragment whose
 * fields come from other selection objects, such as ImageWithMetaSelections, DateTimeSelections
 * and DurationSelections. ClipsPanelSelections reuses clipFields for each panel item.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.Access
import se.tv4.tv4play.gatewayapi.graphql.type.ClipImages
import se.tv4.tv4play.gatewayapi.graphql.type.ClipParent
import se.tv4.tv4play.gatewayapi.graphql.type.DateTime
import se.tv4.tv4play.gatewayapi.graphql.type.Duration
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification

object ClipSelections {
    /**
     * Selection for an Image value. __typename is requested together with the fragment so the
     * concrete type is known. possibleTypes lists only "Image", so the ImageWithMetaSelections
     * fields apply only when __typename is "Image".
     */
    val imageFieldSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledFragment.Builder(
                typeCondition = "Image", possibleTypes = listOf("Image")
            )

                .selections(selections = ImageWithMetaSelections.imageWithMetaSelections)
                .build()
        )

    /**
     * Puts the image selection under the non-null main16x9 field. clipFields nests this list
     * inside images.
     */
    val main16x9Selections =
        listOf(
            CompiledField.Builder(
                name = "main16x9", type = Image.type.notNull()
            )

                .selections(selections = imageFieldSelections)
                .build()
        )

    /**
     * The DateTime shape used for playableFrom. playableUntilSelections below is built the same
     * way for playableUntil.
     */
    val playableFromSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledFragment.Builder(
                typeCondition = "DateTime", possibleTypes = listOf("DateTime")
            )

                .selections(selections = DateTimeSelections.fields)
                .build()
        )

    val playableUntilSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledFragment.Builder(
                typeCondition = "DateTime", possibleTypes = listOf("DateTime")
            )

                .selections(selections = DateTimeSelections.fields)
                .build()
        )

    /**
     * The id and title of a series parent. movieLinkFields selects the same two non-null fields
     * for the movie case.
     */
    val seriesLinkFields =
        listOf(
            CompiledField.Builder(
                name = "id", type = GraphQLID.type.notNull()
            )

                .build(),
            CompiledField.Builder(
                name = "title", type = GraphQLString.type.notNull()
            )

                .build()
        )

    val movieLinkFields =
        listOf(
            CompiledField.Builder(
                name = "id", type = GraphQLID.type.notNull()
            )

                .build(),
            CompiledField.Builder(
                name = "title", type = GraphQLString.type.notNull()
            )

                .build()
        )

    /**
     * A ClipParent resolves to one of two link types, and the fragment whose typeCondition equals
     * the returned __typename supplies the fields. For example, a __typename of
     * "ClipParentMovieLink" selects movieLinkFields and skips the series fragment. A parent of any
     * other type gets only __typename.
     */
    val parentSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledFragment.Builder(
                typeCondition = "ClipParentSeriesLink",
                possibleTypes = listOf("ClipParentSeriesLink")
            )

                .selections(selections = seriesLinkFields)
                .build(),
            CompiledFragment.Builder(
                typeCondition = "ClipParentMovieLink",
                possibleTypes = listOf("ClipParentMovieLink")
            )

                .selections(selections = movieLinkFields)
                .build()
        )

    /**
     * Only the non-null hasAccess flag is read from access.
     */
    val accessSelections =
        listOf(
            CompiledField.Builder(
                name = "hasAccess", type = GraphQLBoolean.type.notNull()
            )

                .build()
        )

    /**
     * A Duration value, whose fields come from DurationSelections.fields behind a Duration-only
     * fragment.
     */
    val durationSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledFragment.Builder(
                typeCondition = "Duration", possibleTypes = listOf("Duration")
            )

                .selections(selections = DurationSelections.fields)
                .build()
        )

    /**
     * The top-level clip fields. description, playableFrom, playableUntil and parent are declared
     * without notNull, so the response may hold null for them; every other field is non-null.
     * description and playableUntil are built through RuntimeHelpers rather than the builder. They
     * still pass the field name and type, and for playableUntil also its selection list.
     */
    val clipFields =
        listOf(
            CompiledField.Builder(
                name = "id", type = GraphQLID.type.notNull()
            )

                .build(),
            CompiledField.Builder(
                name = "title", type = GraphQLString.type.notNull()
            )

                .build(),

            RuntimeHelpers.buildScalarField(
                "description", GraphQLString.type
            ),
            CompiledField.Builder(
                name = "slug", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledField.Builder(
                name = "images", type = ClipImages.type.notNull()
            )

                .selections(selections = main16x9Selections)
                .build(),
            CompiledField.Builder(
                name = "isPollFeatureEnabled", type = GraphQLBoolean.type.notNull()
            )

                .build(),
            CompiledField.Builder(
                name = "playableFrom", type = DateTime.type
            )

                .selections(selections = playableFromSelections)
                .build(),

            RuntimeHelpers.buildFieldWithSelections(
                "playableUntil",
                DateTime.type,
                playableUntilSelections
            ),
            CompiledField.Builder(
                name = "parent", type = ClipParent.type
            )

                .selections(selections = parentSelections)
                .build(),
            CompiledField.Builder(
                name = "mediaClassification", type = MediaClassification.type.notNull()
            )

                .build(),
            CompiledField.Builder(
                name = "access", type = Access.type.notNull()
            )

                .selections(selections = accessSelections)
                .build(),
            CompiledField.Builder(
                name = "duration", type = Duration.type.notNull()
            )

                .selections(selections = durationSelections)
                .build(),
            CompiledField.Builder(
                name = "isLiveContent", type = GraphQLBoolean.type.notNull()
            )

                .build()
        )
}

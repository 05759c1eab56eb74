/*
 * Describes, as Apollo compiled selections, which fields are read for an upcoming episode: ids and
 * titles, an optional playable-from time, an optional upsell and the series images. Leaf lists are
 * built first and nested into their parents through .selections, ending in upcomingEpisodeFields,
 * which other selection sets can embed. Wherever the type can vary, __typename is requested next
 * to a type-conditioned fragment, so the response's concrete type name decides whether the shared
 * DateTime or Image fields apply. Each list is declared before the lists that nest it, because
 * object properties initialize top to bottom and a forward reference would still read null.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.DateTime
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image
import se.tv4.tv4play.gatewayapi.graphql.type.PackageTierLink
import se.tv4.tv4play.gatewayapi.graphql.type.UpcomingEpisodeImages
import se.tv4.tv4play.gatewayapi.graphql.type.UpcomingEpisodeUpsell

@StabilityInferred(parameters = 0)
object UpcomingEpisodeSelections {
    /**
     * Used for playableFrom. A value whose __typename is "DateTime" gets the DateTimeSelections
     * fields, and any other type name yields only __typename.
     */
    val dateTimeSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "DateTime",
            possibleTypes = listOf("DateTime"),
        )
            .selections(selections = DateTimeSelections.fields)
            .build(),
    )

    /**
     * Only tierId is read from the package tier link; this list is nested under upsell below.
     */
    val packageTierLinkSelections = listOf(
        CompiledField.Builder(
            name = "tierId",
            type = GraphQLString.type.notNull()
        )
            .build(),
    )

    /**
     * All three upsell fields are declared non-null, while upsell itself is declared nullable in
     * upcomingEpisodeFields; nullability is carried only by the type passed to each builder.
     */
    val upsellSelections = listOf(
        CompiledField.Builder(
            name = "packageTierLink",
            type = PackageTierLink.type.notNull()
        )
            .selections(selections = packageTierLinkSelections)
            .build(),
        CompiledField.Builder(
            name = "tierName",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "labelText",
            type = GraphQLString.type.notNull()
        )
            .build(),
    )

    /**
     * logo, main16x9 and main16x9Annotated each get their own list with identical content:
     * __typename plus the id-and-source image fields under an Image condition.
     */
    val logoSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "Image",
            possibleTypes = listOf("Image"),
        )
            .selections(selections = ImageSelections.idAndSourceSelections)
            .build(),
    )

    val main16x9Selections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "Image",
            possibleTypes = listOf("Image"),
        )
            .selections(selections = ImageSelections.idAndSourceSelections)
            .build(),
    )

    val main16x9AnnotatedSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "Image",
            possibleTypes = listOf("Image"),
        )
            .selections(selections = ImageSelections.idAndSourceSelections)
            .build(),
    )

    /**
     * Only logo is declared nullable, so an episode without a logo still fits this shape, whereas
     * both 16x9 images must be present.
     */
    val seriesImagesSelections = listOf(
        CompiledField.Builder(
            name = "logo",
            type = Image.type
        )
            .selections(selections = logoSelections)
            .build(),
        CompiledField.Builder(
            name = "main16x9",
            type = Image.type.notNull()
        )
            .selections(selections = main16x9Selections)
            .build(),
        CompiledField.Builder(
            name = "main16x9Annotated",
            type = Image.type.notNull()
        )
            .selections(selections = main16x9AnnotatedSelections)
            .build(),
    )

    /**
     * Root list of the fragment. playableFrom and upsell are the only nullable fields here, so an
     * episode with no release time or no upsell offer still fits; id, seasonId and seriesImages
     * must always be present.
     */
    val upcomingEpisodeFields = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "seasonId",
            type = GraphQLID.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "seasonTitle",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "playableFrom",
            type = DateTime.type
        )
            .selections(selections = dateTimeSelections)
            .build(),
        CompiledField.Builder(
            name = "upsell",
            type = UpcomingEpisodeUpsell.type
        )
            .selections(selections = upsellSelections)
            .build(),
        CompiledField.Builder(
            name = "seriesImages",
            type = UpcomingEpisodeImages.type.notNull()
        )
            .selections(selections = seriesImagesSelections)
            .build(),
    )
}

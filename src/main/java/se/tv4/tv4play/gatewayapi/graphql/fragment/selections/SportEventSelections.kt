/*
 * Describes, as Apollo compiled selection data, every field requested for a sport event: scalar
 * details, three date-time fields, a synopsis, six images, trailers, access, upsell and
 * call-to-action text. Small per-field lists are declared first and then nested into
 * imagesSelections, upsellSelections and finally sportEventFields, so together they form one tree
 * that Apollo's runtime can walk when mapping response data. Kotlin runs an object's property
 * initialisers top to bottom, so every nested list has to sit above the list that refers to it.
 * Nested object types reuse selections defined elsewhere, such as DateTimeSelections.fields and
 * ImageSelections.idAndSourceSelections.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.Access
import se.tv4.tv4play.gatewayapi.graphql.type.DateTime
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image
import se.tv4.tv4play.gatewayapi.graphql.type.PackageTierLink
import se.tv4.tv4play.gatewayapi.graphql.type.SportEventImages
import se.tv4.tv4play.gatewayapi.graphql.type.SportEventUpsell
import se.tv4.tv4play.gatewayapi.graphql.type.Synopsis
import se.tv4.tv4play.gatewayapi.graphql.type.Trailers

object SportEventSelections {
    /**
     * Sub-selection for playableFrom. __typename comes first so the runtime can compare the
     * concrete type with possibleTypes before applying the fragment; because DateTime is the only
     * possible type, the DateTime fields are read for every non-null value of the field.
     */
    @JvmField
    val dateTimeSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "DateTime",
            possibleTypes = listOf("DateTime")
        ).selections(selections = DateTimeSelections.fields).build(),
    )

    /**
     * Sub-selection for playableUntil, with the same content as dateTimeSelections but kept as its
     * own list, so editing one of them leaves the others unchanged.
     */
    @JvmField
    val playableUntilSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "DateTime",
            possibleTypes = listOf("DateTime")
        ).selections(selections = DateTimeSelections.fields).build(),
    )

    /**
     * Sub-selection for liveEventEnd, identical in content to the two date lists above it.
     */
    @JvmField
    val liveEventEndSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "DateTime",
            possibleTypes = listOf("DateTime")
        ).selections(selections = DateTimeSelections.fields).build(),
    )

    /**
     * Built the same way as the date lists, but the fragment draws its fields from
     * SynopsisSelections.synopsisFields.
     */
    @JvmField
    val synopsisSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Synopsis",
            possibleTypes = listOf("Synopsis")
        ).selections(selections = SynopsisSelections.synopsisFields).build(),
    )

    /**
     * The richer ImageWithMetaSelections set is used only here and in poster2x3Selections; the
     * other four image lists use ImageSelections.idAndSourceSelections, so main16x9Annotated,
     * cover2x3, logo and brandLogo request fewer fields.
     */
    @JvmField
    val main16x9Selections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Image",
            possibleTypes = listOf("Image")
        ).selections(selections = ImageWithMetaSelections.imageWithMetaSelections).build(),
    )

    @JvmField
    val main16x9AnnotatedSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Image",
            possibleTypes = listOf("Image")
        ).selections(selections = ImageSelections.idAndSourceSelections).build(),
    )

    @JvmField
    val cover2x3Selections = listOf(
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
     * Poster image, the second of the two images that request the full ImageWithMetaSelections
     * fields.
     */
    @JvmField
    val poster2x3Selections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Image",
            possibleTypes = listOf("Image")
        ).selections(selections = ImageWithMetaSelections.imageWithMetaSelections).build(),
    )

    @JvmField
    val logoSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Image",
            possibleTypes = listOf("Image")
        ).selections(selections = ImageSelections.idAndSourceSelections).build(),
    )

    @JvmField
    val brandLogoSelections = listOf(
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
     * Children of the images object. main16x9, main16x9Annotated, cover2x3 and poster2x3 are
     * declared non-null with notNull, while logo and brandLogo are handed the bare Image.type
     * through RuntimeHelpers and are therefore nullable. Each entry refers to a list declared
     * above, which is why those lists must stay above this one.
     */
    @JvmField
    val imagesSelections = listOf(
        CompiledField.Builder(
            name = "main16x9",
            type = Image.type.notNull(),
        ).selections(selections = main16x9Selections).build(),
        CompiledField.Builder(
            name = "main16x9Annotated",
            type = Image.type.notNull(),
        ).selections(selections = main16x9AnnotatedSelections).build(),
        CompiledField.Builder(
            name = "cover2x3",
            type = Image.type.notNull(),
        ).selections(selections = cover2x3Selections).build(),
        CompiledField.Builder(
            name = "poster2x3",
            type = Image.type.notNull(),
        ).selections(selections = poster2x3Selections).build(),
        RuntimeHelpers.buildFieldWithSelections(
            "logo",
            Image.type,
            logoSelections
        ),
        RuntimeHelpers.buildFieldWithSelections(
            "brandLogo",
            Image.type,
            brandLogoSelections
        ),
    )

    /**
     * Trailers request only an optional mp4 string, and the trailers field in sportEventFields is
     * itself nullable, so either level can be null.
     */
    @JvmField
    val trailersSelections = listOf(
        CompiledField.Builder(
            name = "mp4",
            type = GraphQLString.type
        ).build(),
    )

    /**
     * hasAccess is non-null, and access is also non-null in sportEventFields, so every sport event
     * in a response carries an access object with a boolean.
     */
    @JvmField
    val accessSelections = listOf(
        CompiledField.Builder(
            name = "hasAccess",
            type = GraphQLBoolean.type.notNull()
        ).build(),
    )

    /**
     * Nested under packageTierLink in upsellSelections, so it must stay declared above that list.
     */
    @JvmField
    val tierIdSelections = listOf(
        CompiledField.Builder(
            name = "tierId",
            type = GraphQLString.type.notNull()
        ).build(),
    )

    /**
     * All three upsell children are non-null, but the upsell field itself is nullable. For a sport
     * event without an upsell the whole object is null, and none of these fields, including
     * packageTierLink and its tierId, are read.
     */
    @JvmField
    val upsellSelections = listOf(
        CompiledField.Builder(
            name = "packageTierLink",
            type = PackageTierLink.type.notNull()
        ).selections(selections = tierIdSelections).build(),
        CompiledField.Builder(
            name = "tierName",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "labelText",
            type = GraphQLString.type.notNull()
        ).build(),
    )

    /**
     * Top-level field list for a sport event, which SportEventWithCdpContentSelections reuses
     * inside its SportEvent fragment. The required fields id, slug, title, studio, isLiveContent,
     * synopsis, images, access and isStartOverEnabled are wrapped with notNull. Most optional
     * strings, playableUntil and liveEventEnd go through RuntimeHelpers with the plain type, while
     * playableFrom, trailers and upsell are nullable builder fields. isLiveContent carries an
     * alias, so the response holds its value under isLiveContentSportEvent, and any code that
     * reads it must use that key.
     */
    @JvmField
    val sportEventFields = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "slug",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.type.notNull()
        ).build(),
        RuntimeHelpers.buildScalarField(
            "genre",
            GraphQLString.type
        ),
        RuntimeHelpers.buildScalarField(
            "league",
            GraphQLString.type
        ),
        RuntimeHelpers.buildScalarField(
            "season",
            GraphQLString.type
        ),
        RuntimeHelpers.buildScalarField(
            "round",
            GraphQLString.type
        ),
        RuntimeHelpers.buildScalarField(
            "commentators",
            GraphQLString.type
        ),
        RuntimeHelpers.buildScalarField(
            "country",
            GraphQLString.type
        ),
        RuntimeHelpers.buildScalarField(
            "arena",
            GraphQLString.type
        ),
        CompiledField.Builder(
            name = "studio",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        RuntimeHelpers.buildScalarField(
            "inStudio",
            GraphQLString.type
        ),
        RuntimeHelpers.buildScalarField(
            "productionYear",
            GraphQLString.type
        ),
        CompiledField.Builder(
            name = "isLiveContent",
            type = GraphQLBoolean.type.notNull(),
        ).alias(alias = "isLiveContentSportEvent").build(),
        CompiledField.Builder(
            name = "playableFrom",
            type = DateTime.type,
        ).selections(selections = dateTimeSelections).build(),
        RuntimeHelpers.buildFieldWithSelections(
            "playableUntil",
            DateTime.type,
            playableUntilSelections
        ),
        RuntimeHelpers.buildFieldWithSelections(
            "liveEventEnd",
            DateTime.type,
            liveEventEndSelections
        ),
        CompiledField.Builder(
            name = "synopsis",
            type = Synopsis.type.notNull(),
        ).selections(selections = synopsisSelections).build(),
        CompiledField.Builder(
            name = "images",
            type = SportEventImages.type.notNull(),
        ).selections(selections = imagesSelections).build(),
        CompiledField.Builder(
            name = "trailers",
            type = Trailers.type,
        ).selections(selections = trailersSelections).build(),
        CompiledField.Builder(
            name = "access",
            type = Access.type.notNull(),
        ).selections(selections = accessSelections).build(),
        CompiledField.Builder(
            name = "upsell",
            type = SportEventUpsell.type,
        ).selections(selections = upsellSelections).build(),
        CompiledField.Builder(
            name = "isStartOverEnabled",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        RuntimeHelpers.buildScalarField(
            "editorialInfoText",
            GraphQLString.type
        ),
        RuntimeHelpers.buildScalarField(
            "humanCallToAction",
            GraphQLString.type
        ),
    )
}

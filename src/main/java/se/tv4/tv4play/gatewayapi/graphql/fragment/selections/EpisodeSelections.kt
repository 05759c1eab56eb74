/*
 * Builds the fixed Apollo selection trees that say which fields the client requests from the
 * gateway for an Episode, down through its series, images, dates, ratings, progress and upsell.
 * Small lists for each nested object are declared first and then combined into larger ones, ending
 * in episodeSelections, which EpisodesPanelSelections places inside an Episode fragment. Most
 * nested lists pair a __typename field with an inline fragment whose fields come from another
 * selections object, so the response parser checks the type name before it applies that fragment's
 * fields. Nothing here runs a query: the lists only describe the request.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.Access
import se.tv4.tv4play.gatewayapi.graphql.type.DateTime
import se.tv4.tv4play.gatewayapi.graphql.type.Duration
import se.tv4.tv4play.gatewayapi.graphql.type.EpisodeImages
import se.tv4.tv4play.gatewayapi.graphql.type.EpisodeUpsell
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLFloat
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification
import se.tv4.tv4play.gatewayapi.graphql.type.PackageTierLink
import se.tv4.tv4play.gatewayapi.graphql.type.ParentalRating
import se.tv4.tv4play.gatewayapi.graphql.type.Progress
import se.tv4.tv4play.gatewayapi.graphql.type.SeasonLink
import se.tv4.tv4play.gatewayapi.graphql.type.Series
import se.tv4.tv4play.gatewayapi.graphql.type.SeriesImages
import se.tv4.tv4play.gatewayapi.graphql.type.Synopsis
import app.graphql.selection.RuntimeHelpers

/**
 * Each list is declared above the lists that use it, which matches the top-to-bottom order in
 * which an object's properties are initialised.
 */
object EpisodeSelections {

    /**
     * Selection for an episode's non-null synopsis: the type name, then an inline fragment on
     * Synopsis whose fields come from SynopsisSelections.
     */
    val synopsisSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Synopsis",
            possibleTypes = listOf("Synopsis")
        ).selections(
            selections = SynopsisSelections.synopsisFields
        ).build()
    )

    /**
     * Applied to each element of the series' allSeasonLinks list. Each element's type name is
     * checked against SeasonLink before the fields in SeasonLinkSelections are read.
     */
    val seasonLinkSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "SeasonLink",
            possibleTypes = listOf("SeasonLink")
        ).selections(
            selections = SeasonLinkSelections.seasonLinkFields
        ).build()
    )

    /**
     * Used for the series-level parentalRating field. That field is nullable, so when the server
     * returns null for it, this sub-selection yields nothing.
     */
    val parentalRatingFragmentSelections = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "ParentalRating",
            possibleTypes = listOf("ParentalRating")
        ).selections(
            selections = ParentalRatingSelections.parentalRatingFields
        ).build()
    )

    /**
     * logo and main16x9 take the same id-and-source image fields from ImageSelections, but each
     * parent field has its own list.
     */
    val logoSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Image",
            possibleTypes = listOf("Image")
        ).selections(
            selections = ImageSelections.idAndSourceSelections
        ).build()
    )

    val main16x9Selections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Image",
            possibleTypes = listOf("Image")
        ).selections(
            selections = ImageSelections.idAndSourceSelections
        ).build()
    )

    /**
     * Series images: logo is a nullable Image and may come back null, while main16x9 is declared
     * non-null, so the parser expects it to be present.
     */
    val seriesImageSelections = listOf(
        CompiledField.Builder(
            name = "logo",
            type = Image.type
        ).selections(
            selections = logoSelections
        ).build(),

        CompiledField.Builder(
            name = "main16x9",
            type = Image.type.notNull()
        ).selections(
            selections = main16x9Selections
        ).build()
    )

    /**
     * Fields read from an episode's series. genres is a non-null list of non-null strings, so
     * ["Drama", "Crime"] fits the declared type but a null entry does not. allSeasonLinks gets its
     * list type from RuntimeHelpers.buildNonNullListType applied to SeasonLink. parentalRating is
     * declared nullable.
     */
    val seriesSelections = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),

        CompiledField.Builder(
            name = "title",
            type = GraphQLString.type.notNull()
        ).build(),

        CompiledField.Builder(
            name = "genres",
            type = GraphQLString.type.notNull().list().notNull()
        ).build(),

        CompiledField.Builder(
            name = "allSeasonLinks",
            type = RuntimeHelpers.buildNonNullListType(SeasonLink.type)
        ).selections(
            selections = seasonLinkSelections
        ).build(),

        CompiledField.Builder(
            name = "parentalRating",
            type = ParentalRating.type
        ).selections(
            selections = parentalRatingFragmentSelections
        ).build(),

        CompiledField.Builder(
            name = "images",
            type = SeriesImages.type.notNull()
        ).selections(
            selections = seriesImageSelections
        ).build()
    )

    /**
     * The three DateTime wrappers for playableFrom, playableUntil and liveEventEnd have the same
     * content: a type-name check, then DateTimeSelections.fields. They differ only in the episode
     * field that owns them.
     */
    val playableFromSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "DateTime",
            possibleTypes = listOf("DateTime")
        ).selections(
            selections = DateTimeSelections.fields
        ).build()
    )

    val playableUntilSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "DateTime",
            possibleTypes = listOf("DateTime")
        ).selections(
            selections = DateTimeSelections.fields
        ).build()
    )

    val liveEventEndSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "DateTime",
            possibleTypes = listOf("DateTime")
        ).selections(
            selections = DateTimeSelections.fields
        ).build()
    )

    /**
     * Feeds the first of the two episode-level parentalRating entries.
     * parentalRatingDetailSelections below holds the same fragment for the second entry.
     */
    val episodeParentalRatingSelections = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "ParentalRating",
            possibleTypes = listOf("ParentalRating")
        ).selections(
            selections = ParentalRatingSelections.parentalRatingFields
        ).build()
    )

    /**
     * Image fragment carrying the fields listed in ImageWithMetaSelections, used for the episode's
     * main16x9 image.
     */
    val imageWithMetaSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Image",
            possibleTypes = listOf("Image")
        ).selections(
            selections = ImageWithMetaSelections.imageWithMetaSelections
        ).build()
    )

    /**
     * Episode images: RuntimeHelpers.buildFieldListWithChildren receives the unbuilt non-null
     * main16x9 field builder and imageWithMetaSelections as its children.
     */
    val episodeImageSelections = RuntimeHelpers.buildFieldListWithChildren(
        CompiledField.Builder(
            name = "main16x9",
            type = Image.type.notNull()
        ),
        imageWithMetaSelections
    )

    /**
     * Progress fields, requested only when the episode's progress field is not skipped. percent is
     * a non-null float and timeLeft is a non-null string.
     */
    val progressSelections = listOf(
        CompiledField.Builder(
            name = "percent",
            type = GraphQLFloat.type.notNull()
        ).build(),

        CompiledField.Builder(
            name = "timeLeft",
            type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Access is reduced to a single non-null hasAccess flag.
     */
    val accessSelections = listOf(
        CompiledField.Builder(
            name = "hasAccess",
            type = GraphQLBoolean.type.notNull()
        ).build()
    )

    /**
     * Duration wrapper: a type-name check, then DurationSelections.fields.
     */
    val durationSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Duration",
            possibleTypes = listOf("Duration")
        ).selections(
            selections = DurationSelections.fields
        ).build()
    )

    val parentalRatingDetailSelections = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "ParentalRating",
            possibleTypes = listOf("ParentalRating")
        ).selections(
            selections = ParentalRatingSelections.parentalRatingFields
        ).build()
    )

    val packageTierLinkSelections = listOf(
        CompiledField.Builder(
            name = "tierId",
            type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Selection for the nullable upsell field. The non-null packageTierLink contributes only its
     * tierId, next to the non-null tierName and labelText.
     */
    val upsellSelections = listOf(
        CompiledField.Builder(
            name = "packageTierLink",
            type = PackageTierLink.type.notNull()
        ).selections(
            selections = packageTierLinkSelections
        ).build(),

        CompiledField.Builder(
            name = "tierName",
            type = GraphQLString.type.notNull()
        ).build(),

        CompiledField.Builder(
            name = "labelText",
            type = GraphQLString.type.notNull()
        ).build()
    )

    val episodeSelections = listOf(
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

        CompiledField.Builder(
            name = "extendedTitle",
            type = GraphQLString.type.notNull()
        ).build(),

        CompiledField.Builder(
            name = "synopsis",
            type = Synopsis.type.notNull()
        ).selections(
            selections = synopsisSelections
        ).build(),

        CompiledField.Builder(
            name = "seasonId",
            type = GraphQLID.type.notNull()
        ).build(),

        CompiledField.Builder(
            name = "series",
            type = Series.type
        ).selections(
            selections = seriesSelections
        ).build(),

        CompiledField.Builder(
            name = "episodeNumber",
            type = GraphQLInt.type
        ).build(),

        CompiledField.Builder(
            name = "playableFrom",
            type = DateTime.type
        ).selections(
            selections = playableFromSelections
        ).build(),

        RuntimeHelpers.buildFieldWithSelections("playableUntil", DateTime.type, playableUntilSelections),

        RuntimeHelpers.buildFieldWithSelections("liveEventEnd", DateTime.type, liveEventEndSelections),

        CompiledField.Builder(
            name = "isLiveContent",
            type = GraphQLBoolean.type.notNull()
        ).alias(
            alias = "isLiveContentEpisode"
        ).build(),

        RuntimeHelpers.buildFieldWithSelections("parentalRating", ParentalRating.type, episodeParentalRatingSelections),

        CompiledField.Builder(
            name = "images",
            type = EpisodeImages.type.notNull()
        ).selections(
            selections = episodeImageSelections
        ).build(),

        CompiledField.Builder(
            name = "isPollFeatureEnabled",
            type = GraphQLBoolean.type.notNull()
        ).build(),

        CompiledField.Builder(
            name = "progress",
            type = Progress.type
        ).condition(
            condition = listOf(CompiledCondition("skipProgress", true))
        ).selections(
            selections = progressSelections
        ).build(),

        CompiledField.Builder(
            name = "isLiveContent",
            type = GraphQLBoolean.type.notNull()
        ).build(),

        CompiledField.Builder(
            name = "access",
            type = Access.type.notNull()
        ).selections(
            selections = accessSelections
        ).build(),

        CompiledField.Builder(
            name = "duration",
            type = Duration.type.notNull()
        ).selections(
            selections = durationSelections
        ).build(),

        RuntimeHelpers.buildFieldWithSelections("parentalRating", ParentalRating.type, parentalRatingDetailSelections),

        CompiledField.Builder(
            name = "mediaClassification",
            type = MediaClassification.type.notNull()
        ).build(),

        CompiledField.Builder(
            name = "upsell",
            type = EpisodeUpsell.type
        ).selections(
            selections = upsellSelections
        ).build(),

        RuntimeHelpers.buildScalarField("offlineDownloadAllowed", GraphQLBoolean.type)
    )
}

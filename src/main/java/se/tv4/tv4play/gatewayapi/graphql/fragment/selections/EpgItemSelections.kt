/*
 * Builds the compiled GraphQL selection tree for an EPG item, which Apollo uses to read responses
 * shaped by this query. Leaf selections come first: synopsis, image, episode, movie and sport
 * event fragments. The last three are each wrapped in their parent field and then merged into the
 * polymorphic media selection. epgItemFields at the bottom puts everything under the item's own
 * fields. Properties in a Kotlin object are set in declaration order, so each list must be
 * declared after every list it refers to, or it would read null while the object is being set up.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.EpgItemImages
import se.tv4.tv4play.gatewayapi.graphql.type.EpgItemType
import se.tv4.tv4play.gatewayapi.graphql.type.EpgMediaReference
import se.tv4.tv4play.gatewayapi.graphql.type.EpgSynopsis
import se.tv4.tv4play.gatewayapi.graphql.type.Episode
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image
import se.tv4.tv4play.gatewayapi.graphql.type.Movie
import se.tv4.tv4play.gatewayapi.graphql.type.SportEvent

@StabilityInferred(parameters = 0)
object EpgItemSelections {
    /**
     * Each fragment list here pairs a non-null __typename with a fragment whose type condition
     * names one type, so the concrete type can be matched when a response is read.
     */
    val epgSynopsisFragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "EpgSynopsis",
            listOf("EpgSynopsis")
        ).selections(
            EpgSynopsisSelections.synopsisFields
        ).build()
    )

    /**
     * Image fragment body comes from ImageSelections and is used only inside the main16x9 field
     * below.
     */
    val imageFragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "Image",
            listOf("Image")
        ).selections(
            ImageSelections.idAndSourceSelections
        ).build()
    )

    // Single field holding the given sub-selections
    val main16x9Selections: List<CompiledSelection> = RuntimeHelpers.fieldWithSelections(
        CompiledField.Builder(
            "main16x9",
            Image.type.notNull()
        ),
        EpgItemSelections.imageFragmentSelections
    )

    /**
     * Episode fragment that reuses EpisodeSelections.episodeSelections, the same body
     * EpisodePlaybackSelections uses.
     */
    val episodeFragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "Episode",
            listOf("Episode")
        ).selections(
            EpisodeSelections.episodeSelections
        ).build()
    )

    /**
     * Wraps the Episode fragment in a non-null episode field, which becomes the body of the
     * EpgItemEpisodeReference branch in mediaSelections.
     */
    val episodeFieldSelections: List<CompiledSelection> = RuntimeHelpers.fieldWithSelections(
        CompiledField.Builder(
            "episode",
            Episode.type.notNull()
        ),
        EpgItemSelections.episodeFragmentSelections
    )

    /**
     * Movie fragment built from MovieSelections.movieFields.
     */
    val movieFragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "Movie",
            listOf("Movie")
        ).selections(
            MovieSelections.movieFields
        ).build()
    )

    /**
     * Non-null movie field used by the EpgItemMovieReference branch.
     */
    val movieFieldSelections: List<CompiledSelection> = RuntimeHelpers.fieldWithSelections(
        CompiledField.Builder(
            "movie",
            Movie.type.notNull()
        ),
        EpgItemSelections.movieFragmentSelections
    )

    /**
     * SportEvent fragment built from SportEventSelections.sportEventFields.
     */
    val sportEventFragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "SportEvent",
            listOf("SportEvent")
        ).selections(
            SportEventSelections.sportEventFields
        ).build()
    )

    /**
     * Non-null sportEvent field used by the EpgItemSportEventReference branch.
     */
    val sportEventFieldSelections: List<CompiledSelection> = RuntimeHelpers.fieldWithSelections(
        CompiledField.Builder(
            "sportEvent",
            SportEvent.type.notNull()
        ),
        EpgItemSelections.sportEventFragmentSelections
    )

    /**
     * Media is polymorphic. Only the branch whose type condition matches the returned __typename
     * adds its field. For example, an EpgItemMovieReference yields __typename plus movie, and any
     * other reference type yields only __typename.
     */
    val mediaSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "EpgItemEpisodeReference",
            listOf("EpgItemEpisodeReference")
        ).selections(
            EpgItemSelections.episodeFieldSelections
        ).build(),
        CompiledFragment.Builder(
            "EpgItemMovieReference",
            listOf("EpgItemMovieReference")
        ).selections(
            EpgItemSelections.movieFieldSelections
        ).build(),
        CompiledFragment.Builder(
            "EpgItemSportEventReference",
            listOf("EpgItemSportEventReference")
        ).selections(
            EpgItemSelections.sportEventFieldSelections
        ).build()
    )

    /**
     * Each field is non-null except media, which uses EpgMediaReference.type without notNull. An
     * item with no linked media therefore reads as null rather than failing. Start and end are
     * selected as plain strings.
     */
    val epgItemFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            "title",
            GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            "synopsis",
            EpgSynopsis.type.notNull()
        ).selections(
            EpgItemSelections.epgSynopsisFragmentSelections
        ).build(),
        CompiledField.Builder(
            "start",
            GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            "end",
            GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            "type",
            EpgItemType.type.notNull()
        ).build(),
        CompiledField.Builder(
            "images",
            EpgItemImages.type.notNull()
        ).selections(
            EpgItemSelections.main16x9Selections
        ).build(),
        CompiledField.Builder("media", EpgMediaReference.type).selections(
            EpgItemSelections.mediaSelections
        ).build()
    )
}

/*
 * Selects a favourite item that can be a movie, a series or a clip. favoriteSelections reads
 * __typename and carries one inline fragment for each item type: FavoriteMovieItem,
 * FavoriteSeriesItem and FavoriteClipItem. The response's type name decides which fragment
 * applies. That fragment then reads one non-null movie, series or clip field, whose content comes
 * from MovieSelections, SeriesSelections or ClipSelections.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.Clip
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Movie
import se.tv4.tv4play.gatewayapi.graphql.type.Series
import app.graphql.selection.RuntimeHelpers

object FavoriteSelections {

    /**
     * Movie content for a favourite: a type-name check, then MovieSelections.movieFields.
     */
    val movieFragmentSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Movie",
            possibleTypes = listOf("Movie")
        ).selections(
            selections = MovieSelections.movieFields
        ).build()
    )

    /**
     * RuntimeHelpers.buildFieldListWithChildren takes the unbuilt non-null movie field and
     * movieFragmentSelections. The series and clip lists below follow the same shape.
     */
    val movieFieldSelections = RuntimeHelpers.buildFieldListWithChildren(
        CompiledField.Builder(
            name = "movie",
            type = Movie.type.notNull()
        ),
        movieFragmentSelections
    )

    /**
     * Series content for a favourite, read from SeriesSelections.seriesFields once the type name
     * matches Series.
     */
    val seriesFragmentSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Series",
            possibleTypes = listOf("Series")
        ).selections(
            selections = SeriesSelections.seriesFields
        ).build()
    )

    val seriesFieldSelections = RuntimeHelpers.buildFieldListWithChildren(
        CompiledField.Builder(
            name = "series",
            type = Series.type.notNull()
        ),
        seriesFragmentSelections
    )

    /**
     * Clip content for a favourite, read from ClipSelections.clipFields once the type name matches
     * Clip.
     */
    val clipFragmentSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Clip",
            possibleTypes = listOf("Clip")
        ).selections(
            selections = ClipSelections.clipFields
        ).build()
    )

    val clipFieldSelections = RuntimeHelpers.buildFieldListWithChildren(
        CompiledField.Builder(
            name = "clip",
            type = Clip.type.notNull()
        ),
        clipFragmentSelections
    )

    /**
     * Each fragment lists exactly one possible type. An item whose type name matches none of the
     * three fragments gets only __typename read.
     */
    val favoriteSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "FavoriteMovieItem",
            possibleTypes = listOf("FavoriteMovieItem")
        ).selections(
            selections = movieFieldSelections
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "FavoriteSeriesItem",
            possibleTypes = listOf("FavoriteSeriesItem")
        ).selections(
            selections = seriesFieldSelections
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "FavoriteClipItem",
            possibleTypes = listOf("FavoriteClipItem")
        ).selections(
            selections = clipFieldSelections
        ).build(),
    )
}

/*
 * Builds the selections for an alphabetical programs page. It reads mediaIndex with empty genres,
 * then a paged contentList of letter-tagged items that are either series or movies, plus page
 * info. Each item's __typename picks which branch applies, and each branch pulls in the shared
 * SeriesSelections or MovieSelections fields through a further Series or Movie fragment. The vals
 * are ordered leaf first because the object initializes them top to bottom and later lists read
 * the earlier ones.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.MediaIndexPageInfoSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.MovieSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SeriesSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.MediaIndex
import se.tv4.tv4play.gatewayapi.graphql.type.MediaIndexContentList
import se.tv4.tv4play.gatewayapi.graphql.type.MediaIndexItem
import se.tv4.tv4play.gatewayapi.graphql.type.MediaIndexResultsPageInfo
import se.tv4.tv4play.gatewayapi.graphql.type.Movie
import se.tv4.tv4play.gatewayapi.graphql.type.Series
import app.graphql.selection.RuntimeHelpers

@StabilityInferred(parameters = 0)
object AlphabeticalProgramsPageQuerySelections {
    /**
     * Wraps SeriesSelections.seriesFields in a Series fragment, so they are read only when the
     * series object reports __typename "Series".
     */
    val seriesFragmentSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "Series",
            possibleTypes = listOf("Series"),
        )
            .selections(selections = SeriesSelections.seriesFields)
            .build(),
    )

    /**
     * Series branch of an index item: the letter is non-null, but the series itself may be null.
     */
    val seriesLetterSelections = listOf(
        CompiledField.Builder(
            name = "letter",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "series",
            type = Series.type
        )
            .selections(selections = seriesFragmentSelections)
            .build(),
    )

    /**
     * Movie counterpart of seriesFragmentSelections, reusing MovieSelections.movieFields.
     */
    val movieFragmentSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "Movie",
            possibleTypes = listOf("Movie"),
        )
            .selections(selections = MovieSelections.movieFields)
            .build(),
    )

    /**
     * Movie branch: a non-null letter and a nullable movie.
     */
    val movieLetterSelections = listOf(
        CompiledField.Builder(
            name = "letter",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "movie",
            type = Movie.type
        )
            .selections(selections = movieFragmentSelections)
            .build(),
    )

    /**
     * An item with __typename "MediaIndexMovieItem" reads letter and movie, and one with
     * "MediaIndexSeriesItem" reads letter and series. Any other type name yields only __typename.
     * Both branches select a field named letter, so either shape exposes it.
     */
    val mediaIndexItemSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "MediaIndexSeriesItem",
            possibleTypes = listOf("MediaIndexSeriesItem"),
        )
            .selections(selections = seriesLetterSelections)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "MediaIndexMovieItem",
            possibleTypes = listOf("MediaIndexMovieItem"),
        )
            .selections(selections = movieLetterSelections)
            .build(),
    )

    /**
     * Page info is read through MediaIndexPageInfoSelections.pageInfoSelections under a
     * MediaIndexResultsPageInfo condition.
     */
    val pageInfoSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "MediaIndexResultsPageInfo",
            possibleTypes = listOf("MediaIndexResultsPageInfo"),
        )
            .selections(selections = MediaIndexPageInfoSelections.pageInfoSelections)
            .build(),
    )

    /**
     * items is a non-null list of non-null items, so an empty page is an empty list and never
     * null; pageInfo is non-null too.
     */
    val mediaIndexContentSelections = listOf(
        CompiledField.Builder(
            name = "items",
            type = MediaIndexItem.type.notNull().list().notNull()
        )
            .selections(selections = mediaIndexItemSelections)
            .build(),
        CompiledField.Builder(
            name = "pageInfo",
            type = MediaIndexResultsPageInfo.type.notNull()
        )
            .selections(selections = pageInfoSelections)
            .build(),
    )

    /**
     * letterFilters is fixed to an empty list, while the limit and offset entries come from
     * RuntimeHelpers.variablePair. Paging can vary per request, but no letter filter is ever sent.
     * contentList is declared nullable.
     */
    val contentListSelections =
        RuntimeHelpers.buildFieldWithArgument(
            CompiledArgument.Builder(
                name = "input",
                value = mapOf(
                    "letterFilters" to emptyList<Any?>(),
                    RuntimeHelpers.variablePair("limit", "limit"),
                    RuntimeHelpers.variablePair("offset", "offset"),
                )
            ),
            CompiledField.Builder(
                name = "contentList",
                type = MediaIndexContentList.type
            ),
            mediaIndexContentSelections,)

    /**
     * genres is a literal empty list, so every request sends no genres. mediaIndex is non-null and
     * is the top of this tree.
     */
    val mediaIndexSelections =
        RuntimeHelpers.buildFieldWithArgument(
            CompiledArgument.Builder(
                name = "genres",
                value = emptyList<Any?>()
            ),
            CompiledField.Builder(
                name = "mediaIndex",
                type = MediaIndex.type.notNull()
            ),
            contentListSelections,)
}

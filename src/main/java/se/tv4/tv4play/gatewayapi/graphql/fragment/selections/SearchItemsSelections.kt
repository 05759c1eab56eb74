/*
 * Holds the fields read for a list of search items, where each item may be one of several content
 * types. Each item's __typename picks one fragment, and that fragment's fields come from the
 * matching selection object for movies, series, clips, sport events or page references.
 * searchItemsFields wraps this per-item selection under a single items field.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryResultItem

object SearchItemsSelections {
    /**
     * At most one fragment applies to a given item, because each lists exactly one possible type.
     * For an item whose __typename is Clip, ClipSelections.clipFields is read; an item of a type
     * not listed here is read with __typename alone.
     */
    val searchResultFragmentSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Movie",
            possibleTypes = listOf(
                "Movie"
            )
        ).selections(MovieSelections.movieFields).build(),
        CompiledFragment.Builder(
            typeCondition = "Series",
            possibleTypes = listOf(
                "Series"
            )
        ).selections(SeriesSelections.seriesFields).build(),
        CompiledFragment.Builder(
            typeCondition = "Clip",
            possibleTypes = listOf(
                "Clip"
            )
        ).selections(ClipSelections.clipFields).build(),
        CompiledFragment.Builder(
            typeCondition = "SportEvent",
            possibleTypes = listOf("SportEvent")
        ).selections(SportEventSelections.sportEventFields).build(),
        CompiledFragment.Builder(
            typeCondition = "PageReference",
            possibleTypes = listOf("PageReference")
        ).selections(PageReferenceSelections.pageReferenceFields).build()
    )

    /**
     * The items builder is passed in unbuilt, together with searchResultFragmentSelections as its
     * children. Its type makes both the list and every element non-null.
     */
    val searchItemsFields = RuntimeHelpers.buildFieldListWithChildren(
        CompiledField.Builder(
            name = "items",
            type = SearchHistoryResultItem.type.notNull().list().notNull()
        ),
        searchResultFragmentSelections
    )
}

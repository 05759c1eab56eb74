/*
 * Holds the fields read for a reference to a page: a non-null id and title, plus images read
 * through a PageImages fragment. PagePanelSelections and SearchItemsSelections reuse
 * pageReferenceFields, so a change here reaches both page links inside panels and page results in
 * search.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.PageImages

object PageReferenceSelections {
    /**
     * Same content as PageSelections.pageImagesFragmentSelections, but it is a separate list, so
     * an edit to one does not reach the other.
     */
    val pageImagesFragmentSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "PageImages",
            possibleTypes = listOf(
                "PageImages"
            )
        ).selections(PageImagesSelections.pageImagesFields).build()
    )

    /**
     * Unlike PageSelections.pageFields, a reference selects no page type field, only id, title and
     * images.
     */
    val pageReferenceFields = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "images",
            type = PageImages.type.notNull()
        ).selections(pageImagesFragmentSelections).build()
    )
}

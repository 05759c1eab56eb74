/*
 * Holds the fields read for a full page: id, title, the page type and its images.
 * PageWithPanelsSelections reuses pageFields inside its Page fragment. The images go through a
 * PageImages fragment whose fields come from PageImagesSelections.pageImagesFields.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.PageImages
import se.tv4.tv4play.gatewayapi.graphql.type.PageType

object PageSelections {
    /**
     * The declared type is CompiledSelection because the list mixes a CompiledField with a
     * CompiledFragment.
     */
    val pageImagesFragmentSelections: kotlin.collections.List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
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
     * Every field here is non-null, and the type field is what sets this list apart from
     * PageReferenceSelections.pageReferenceFields.
     */
    val pageFields: kotlin.collections.List<com.apollographql.apollo3.api.CompiledField> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "type",
            type = PageType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "images",
            type = PageImages.type.notNull()
        ).selections(pageImagesFragmentSelections).build()
    )
}

/*
 * Declares the Apollo compiled selection sets used to read a PagePanel result from a response. The
 * lists are built bottom-up: the PageInfo and PageReference fragment lists feed
 * pageLinkSelections, which feeds the item list, which feeds pagePanelContentSelections, and that
 * list is nested under the content field of pagePanelSelections. Object properties initialize in
 * declaration order, so each list sits below the lists it nests; moving it above them would leave
 * it reading a value that is not yet initialized. pagePanelSelections is the entry point, and
 * PageWithPanelsSelections uses it for PagePanel panels.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.PageInfo
import se.tv4.tv4play.gatewayapi.graphql.type.PagePanelContent
import se.tv4.tv4play.gatewayapi.graphql.type.PagePanelItem
import se.tv4.tv4play.gatewayapi.graphql.type.PageReference

object PagePanelSelections {
    /**
     * __typename is selected next to the fragment so that, while reading, the concrete type can be
     * matched against possibleTypes. The PageInfo fields themselves come from
     * PageInfoSelections.pageInfoFields.
     */
    val pageInfoFragmentSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "PageInfo",
            possibleTypes = listOf(
                "PageInfo"
            )
        ).selections(PageInfoSelections.pageInfoFields).build()
    )

    val pageReferenceFragmentSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "PageReference",
            possibleTypes = listOf(
                "PageReference"
            )
        ).selections(PageReferenceSelections.pageReferenceFields).build()
    )

    /**
     * A page link pairs its non-null text with a non-null page reference, and the page is read
     * through the PageReference fragment above.
     */
    val pageLinkSelections = listOf(
        CompiledField.Builder(name = "linkText", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(
            name = "page",
            type = PageReference.type.notNull()
        ).selections(pageReferenceFragmentSelections).build()
    )

    /**
     * Only a PagePanelPageItem item gets linkText and page. An item whose __typename names any
     * other type is read with __typename alone.
     */
    val pagePanelItemSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "PagePanelPageItem",
            possibleTypes = listOf("PagePanelPageItem")
        ).selections(pageLinkSelections).build()
    )

    /**
     * items is typed non-null both as a list and for each element, unlike the panels list in
     * PageWithPanelsSelections, whose elements may be null.
     */
    val pagePanelContentSelections = listOf(
        CompiledField.Builder(
            name = "pageInfo",
            type = PageInfo.type.notNull()
        ).selections(pageInfoFragmentSelections).build(),
        CompiledField.Builder(
            name = "items",
            type = PagePanelItem.type.notNull().list().notNull()
        ).selections(pagePanelItemSelections).build()
    )

    /**
     * content takes an input argument whose offset and limit entries are built by
     * RuntimeHelpers.variablePair from the panelItemOffset and panelItemLimit variables. Paging
     * inside a panel is therefore set apart from the panelOffset and panelLimit paging of the
     * page.
     */
    val pagePanelSelections = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "content",
            type = PagePanelContent.type.notNull()
        ).arguments(
            listOf(
                CompiledArgument.Builder(
                    name = "input",
                    value = mapOf(
                        RuntimeHelpers.variablePair("panelItemOffset", "offset"),
                        RuntimeHelpers.variablePair("panelItemLimit", "limit")
                    )
                ).build()
            )
        ).selections(pagePanelContentSelections).build(),
        CompiledField.Builder(
            name = "isCompact",
            type = GraphQLBoolean.type.notNull()
        ).build()
    )
}

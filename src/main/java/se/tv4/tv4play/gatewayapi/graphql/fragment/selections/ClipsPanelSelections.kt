/*
 * Builds the selection tree for a clips panel: an id, a title and a paged content field whose
 * items each wrap one clip. The lists nest from the inside out: pageInfoSelections and the clip
 * chain come first, then panelContentFields, then clipsPanelFields. Each list must stay declared
 * after the lists it references. Each clip is read through ClipSelections.clipFields, and page
 * metadata through PageInfoSelections.pageInfoFields. The content argument reads operation
 * variables, so any operation that includes these fields must declare panelItemOffset and
 * panelItemLimit.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.Clip
import se.tv4.tv4play.gatewayapi.graphql.type.ClipsPanelContent
import se.tv4.tv4play.gatewayapi.graphql.type.ClipsPanelItem
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.PageInfo

object ClipsPanelSelections {
    /**
     * Page metadata behind a PageInfo-only fragment, with its fields taken from
     * PageInfoSelections.
     */
    val pageInfoSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledFragment.Builder(
                typeCondition = "PageInfo", possibleTypes = listOf("PageInfo")
            )

                .selections(selections = PageInfoSelections.pageInfoFields)
                .build()
        )

    /**
     * A Clip fragment that applies only when __typename is "Clip". It pulls in the full clip field
     * set.
     */
    val clipSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledFragment.Builder(
                typeCondition = "Clip", possibleTypes = listOf("Clip")
            )

                .selections(selections = ClipSelections.clipFields)
                .build()
        )

    /**
     * Each panel item exposes its clip under the non-null clip field.
     */
    val clipFieldSelections =
        listOf(
            CompiledField.Builder(
                name = "clip", type = Clip.type.notNull()
            )

                .selections(selections = clipSelections)
                .build()
        )

    /**
     * The per-item selection. The ClipsPanelItem fragment gates the clip field on the item's
     * __typename.
     */
    val clipsPanelItemSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledFragment.Builder(
                typeCondition = "ClipsPanelItem", possibleTypes = listOf("ClipsPanelItem")
            )

                .selections(selections = clipFieldSelections)
                .build()
        )

    /**
     * The fields of the content object: a non-null pageInfo and the items list. The items list
     * type comes from RuntimeHelpers.buildNonNullListType, with ClipsPanelItem as the element
     * type.
     */
    val panelContentFields =
        listOf(
            CompiledField.Builder(
                name = "pageInfo", type = PageInfo.type.notNull()
            )

                .selections(selections = pageInfoSelections)
                .build(),
            CompiledField.Builder(
                name = "items", type = RuntimeHelpers.buildNonNullListType(ClipsPanelItem.type)
            )

                .selections(selections = clipsPanelItemSelections)
                .build()
        )

    /**
     * The root fields of the panel. Only content takes arguments, so paging changes with the
     * variable values and not with these lists.
     */
    val clipsPanelFields =
        listOf(
            CompiledField.Builder(
                name = "id", type = GraphQLID.type.notNull()
            )

                .build(),
            CompiledField.Builder(
                name = "title", type = GraphQLString.type.notNull()
            )

                .build(),
            CompiledField.Builder(
                name = "content", type = ClipsPanelContent.type.notNull()
            )

                .arguments(
                    listOf(
                        // Paging input bound to the operation's panelItemOffset/panelItemLimit variables
                        CompiledArgument.Builder(
                            name = "input", value = mapOf(
                                RuntimeHelpers.variablePair(
                                    "panelItemOffset", "offset"
                                ),

                                RuntimeHelpers.variablePair(
                                    "panelItemLimit", "limit"
                                )
                            )
                        )

                            .build()
                    )
                )

                .selections(selections = panelContentFields)
                .build()
        )
}

/*
 * Models a panel of clips as nested data classes shaped like the response. Content holds page info
 * and a list of items. Each item wraps an OnClipsPanelItem whose Clip pairs a type name with the
 * shared Clip fragment.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class ClipsPanel(
    val id: String,
    val title: String,
    val content: Content,
) : Fragment.Data {
    data class Content(
        val pageInfo: PageInfo,
        val items: List<Item>,
    )

    data class PageInfo(
        val __typename: String,
        val pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo,
    )

    data class Item(
        val __typename: String,
        val onClipsPanelItem: OnClipsPanelItem,
    )

    data class OnClipsPanelItem(
        val clip: Clip,
    )

    data class Clip(
        val __typename: String,
        val clip: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip,
    )
}

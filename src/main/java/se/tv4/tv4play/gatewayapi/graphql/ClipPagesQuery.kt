/*
 * Describes a GraphQL query without variables that reads the menu with id "clip-menu" and, of its
 * entries, keeps only page links with their id, type and name. The response parses into Data with
 * a nullable menu, whose items each carry a __typename and an optional PageLink branch. Equality
 * depends only on the class, since instances hold no state.
 */
package se.tv4.tv4play.gatewayapi.graphql

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.ClipPagesQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.PageLink

@StabilityInferred(parameters = 0)
class ClipPagesQuery : Query<ClipPagesQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
    )
    .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.ClipPagesQuerySelections.clipMenuSelections)
    .build()

    override fun name(): String = OPERATION_NAME

    /**
     * Writes nothing, since the menu id is written directly in OPERATION_DOCUMENT.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): ObjectAdapter<Data> = ClipPagesQuery_ResponseAdapter.Data.obj()

    override fun equals(other: Any?): Boolean {
        return other != null && other::class == ClipPagesQuery::class
    }

    override fun hashCode(): Int = ClipPagesQuery::class.hashCode()

    @StabilityInferred(parameters = 0)
    data class Data(val menu: Menu?) : Query.Data

    @StabilityInferred(parameters = 0)
    data class Menu(

        val id: String,
        val items: List<Item>
    )

    /**
     * onPageLink is set only when the entry matches the PageLink inline fragment. Entries of any
     * other type still appear in items, with onPageLink null, so filtering them out is left to
     * callers.
     */
    @StabilityInferred(parameters = 0)
    data class Item(

        val __typename: String,
        val onPageLink: OnPageLink?
    )

    @StabilityInferred(parameters = 0)
    data class OnPageLink(

        val __typename: String,
        val pageLink: PageLink
    )

    companion object {
        private val OPERATION_ID: String = "d343bb7caa003ec2ea68fa51b58562cae833c6e0d57c9beeb28006920e8d06de"

        private val OPERATION_DOCUMENT: String = "query ClipPagesQuery { menu(id: \"clip-menu\") { id items { __typename ... on PageLink { __typename ...PageLink } } } }  fragment PageLink on PageLink { id type name }"

        val OPERATION_NAME: String = "ClipPagesQuery"
    }
}

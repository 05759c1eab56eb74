/*
 * Describes one GraphQL read of the tableau for a single TableauInput, keeping only the items that
 * are sport events. The runtime sends document() or id(), writes the input through
 * SportTableauQuery_VariablesAdapter, and parses the reply with SportTableauQuery_ResponseAdapter
 * into Data. Each Tableau entry carries a nullable OnTableauSportItem, whose SportEvent wrapper
 * holds the SportEvent fragment data.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj


import se.tv4.tv4play.gatewayapi.graphql.adapter.SportTableauQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.SportTableauQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.type.TableauInput

@Suppress("unused", "UNUSED_VARIABLE", "ImplicitInvokeCall")
class SportTableauQuery(
    val input: TableauInput
) : Query<SportTableauQuery.Data> {

    override fun adapter(): ObjectAdapter<Data> = SportTableauQuery_ResponseAdapter.Data.obj()

    /**
     * Fixed operation id tied to document(); Apollo can send it in place of the text.
     */
    override fun id() = "137bc3029e0f29a66308cb815c4de78ddd69b72bad5df5a4119ee1370d33a10f"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
    )
    .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.SportTableauQuerySelections.tableauFields)
    .build()

    override fun name() = "SportTableauQuery"

    /**
     * The whole TableauInput object is passed as one variable, and only items of type
     * TableauSportItem get fields selected beyond __typename.
     */
    override fun document(): String = """
    query SportTableauQuery(${'$'}input: TableauInput!) { tableau(input: ${'$'}input) { __typename ... on TableauSportItem { sportEvent { __typename ...SportEvent } } } }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Synopsis on Synopsis { brief medium long }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment SportEvent on SportEvent { id slug title genre league season round commentators country arena studio inStudio productionYear isLiveContentSportEvent: isLiveContent playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } synopsis { __typename ...Synopsis } images { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...ImageWithMeta } logo { __typename ...Image } brandLogo { __typename ...Image } } trailers { mp4 } access { hasAccess } upsell { packageTierLink { tierId } tierName labelText } isStartOverEnabled editorialInfoText humanCallToAction }
""".trimIndent()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        SportTableauQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)

    /**
     * Equality and the hash both go through TableauInput, so two queries match exactly when their
     * inputs are equal.
     */
    override fun equals(other: Any?) = other is SportTableauQuery && input == other.input

    override fun hashCode(): Int = input.hashCode()

    override fun toString() = "SportTableauQuery(input=$input)"

    companion object

    /**
     * tableau is a non-null list, so an empty reply arrives as an empty list, not null.
     */
    data class Data(
        val tableau: List<Tableau>
    ) : Query.Data

    /**
     * onTableauSportItem is null for any item that is not a TableauSportItem, so callers must skip
     * those entries.
     */
    data class Tableau(
        val __typename: String,
        val onTableauSportItem: OnTableauSportItem?
    )

    data class OnTableauSportItem(
        val sportEvent: SportEvent
    )

    /**
     * This nested class shares its name with the fragment type, so the fragment is referenced by
     * its fully qualified name.
     */
    data class SportEvent(
        val __typename: String,
        val sportEvent: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent
    )
}

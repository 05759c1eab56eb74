/*
 * Parses the SportTableauQuery response into its Kotlin model and writes it back to JSON. Data
 * reads the required tableau list and builds each element with Tableau. Tableau reads __typename
 * and, only for TableauSportItem, rewinds to read the same element again through
 * OnTableauSportItem. That adapter reads the required sportEvent, and SportEvent takes its
 * __typename before rewinding and handing the whole object to the SportEventImpl fragment adapter.
 * Each obj(true) buffers its object so these rewinds can replay it.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import se.tv4.tv4play.gatewayapi.graphql.SportTableauQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventImpl_ResponseAdapter

@StabilityInferred(parameters = 1)
object SportTableauQuery_ResponseAdapter {
  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.SportTableauQuery.Data]
   */
  object Data : Adapter<SportTableauQuery.Data> {
    val responseNames: List<String> = listOf("tableau",        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportTableauQuery.Data {
      var tableau: List<SportTableauQuery.Tableau>? = null
      loop@while(true) {
        when (reader.selectName(responseNames)) {
          // Each list element is buffered by obj(true) because Tableau rewinds it; an empty JSON
          // array gives an empty tableau list.
          0 -> tableau = Tableau.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A response without the tableau key leaves the variable null, and the non-null assertion
      // then throws.
      return SportTableauQuery.Data(
        tableau = tableau!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SportTableauQuery.Data) {
      writer.name("tableau")
      Tableau.obj(true).list().toJson(writer, customScalarAdapters, value.tableau)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.SportTableauQuery.OnTableauSportItem]
   */
  object OnTableauSportItem : Adapter<SportTableauQuery.OnTableauSportItem> {
    val responseNames: List<String> = listOf("sportEvent",        )

    override  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportTableauQuery.OnTableauSportItem {
      return readFrom(reader, customScalarAdapters)
    }

    fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportTableauQuery.OnTableauSportItem {
      var sportEvent: SportTableauQuery.SportEvent? = null
      loop@while(true) {
        when (reader.selectName(responseNames)) {
          0 -> sportEvent = SportEvent.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // sportEvent is required, so if its key never appears the assertion below throws; it was
      // read buffered because SportEvent rewinds it.
      return SportTableauQuery.OnTableauSportItem(
        sportEvent = sportEvent!!
      )
    }

    override  fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SportTableauQuery.OnTableauSportItem) {
      writeTo(writer, customScalarAdapters, value)
    }

    fun writeTo(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SportTableauQuery.OnTableauSportItem) {
      writer.name("sportEvent")
      SportEvent.obj(true).toJson(writer, customScalarAdapters, value.sportEvent)
    }
  }

  /**
   * Handles one tableau element, whose concrete type is decided by __typename at read time.
   */
  object Tableau : Adapter<SportTableauQuery.Tableau> {
    val responseNames: List<String> = listOf("__typename",        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportTableauQuery.Tableau {
      var typename: String? = null
      var onTableauSportItem: SportTableauQuery.OnTableauSportItem? = null
      loop@while(true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      val __typename = typename
      // An element without __typename cannot be matched to a type, so parsing stops with
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      // For example, a list of two elements, one typed TableauSportItem and one of another type,
      // yields one Tableau with onTableauSportItem filled and one where it is null.
      if (possibleTypes("TableauSportItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onTableauSportItem = OnTableauSportItem.readFrom(reader, customScalarAdapters)
      }
      return SportTableauQuery.Tableau(
        __typename = __typename,
        onTableauSportItem = onTableauSportItem
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SportTableauQuery.Tableau) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null onTableauSportItem ends writing after __typename, so elements of other types
      // round-trip as __typename alone.
      OnTableauSportItem.writeTo(writer, customScalarAdapters, value.onTableauSportItem ?: return)
    }
  }

  /**
   * Pairs an event's __typename with the result of the SportEventImpl fragment adapter, which
   * reads the same object.
   */
  object SportEvent : Adapter<SportTableauQuery.SportEvent> {
    val responseNames: List<String> = listOf("__typename",        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportTableauQuery.SportEvent {
      var typename: String? = null
      loop@while(true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding lets the fragment adapter read the event object from its first field, including
      // the __typename already consumed here.
      reader.rewind()
      val sportEvent = SportEventImpl_ResponseAdapter.SportEvent.fromJson(reader, customScalarAdapters)
      return SportTableauQuery.SportEvent(
        __typename = typename!!,
        sportEvent = sportEvent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SportTableauQuery.SportEvent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same JSON object that already holds __typename.
      SportEventImpl_ResponseAdapter.SportEvent.toJson(writer, customScalarAdapters, value.sportEvent)
    }
  }
}

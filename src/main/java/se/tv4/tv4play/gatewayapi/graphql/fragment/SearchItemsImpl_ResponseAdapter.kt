/*
 * Converts the items list of a search result between JSON and SearchItems objects. SearchItems
 * reads the "items" field and hands each element to Item through obj(true).list(), where obj(true)
 * buffers each object so it can be read more than once. Item first reads __typename. Then, for
 * each fragment type whose type condition matches that typename, it rewinds and parses the same
 * object again with that fragment's adapter, so one item can fill several fragment fields. On the
 * way out, __typename is written first and each non-null fragment then writes its own fields into
 * the same object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object SearchItemsImpl_ResponseAdapter {
  object Item : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SearchItems.Item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SearchItems.Item {
      var pageReference: PageReference? = null
      var typename: String? = null
      // selectName returns the index in RESPONSE_NAMES, and 0 here means __typename. The loop
      // stops at the first other name, so __typename has to come before the other fields or the
      // check below fails.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // A missing __typename throws IllegalStateException, because no fragment can be chosen
      // without it.
      check(typename != null) { "__typename was not found" }
      val adapterContext = customScalarAdapters.adapterContext
      // Each matching fragment re-reads the buffered object from its start
      var movie: Movie? = null
      // The condition holds when the typename falls within the Movie type condition. For typename
      // "Clip", only the Clip branch matches, and movie, series, sportEvent and pageReference stay
      // null.
      if (possibleTypes("Movie").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
        reader.rewind()
        movie = MovieImpl_ResponseAdapter.Movie.fromJson(reader, customScalarAdapters)
      }
      var series: Series? = null
      if (possibleTypes("Series").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
        reader.rewind()
        series = SeriesImpl_ResponseAdapter.Series.fromJson(reader, customScalarAdapters)
      }
      var clip: Clip? = null
      if (possibleTypes("Clip").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
        reader.rewind()
        clip = ClipImpl_ResponseAdapter.Clip.fromJson(reader, customScalarAdapters)
      }
      var sportEvent: SportEvent? = null
      if (possibleTypes("SportEvent").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
        reader.rewind()
        sportEvent = SportEventImpl_ResponseAdapter.SportEvent.fromJson(reader, customScalarAdapters)
      }
      // The pageReference variable is declared at the top, unlike the others, but it is filled the
      // same way.
      if (possibleTypes("PageReference").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
        reader.rewind()
        pageReference = PageReferenceImpl_ResponseAdapter.PageReference.fromJson(reader, customScalarAdapters)
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SearchItems.Item(
          __typename = typename,
          movie = movie,
          series = series,
          clip = clip,
          sportEvent = sportEvent,
          pageReference = pageReference
      )
    }

    /**
     * Writes no beginObject or endObject here; the obj wrapper used by SearchItems opens and
     * closes the object around these fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SearchItems.Item
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.movie != null) {
        MovieImpl_ResponseAdapter.Movie.toJson(writer, customScalarAdapters, value.movie)
      }
      if (value.series != null) {
        SeriesImpl_ResponseAdapter.Series.toJson(writer, customScalarAdapters, value.series)
      }
      if (value.clip != null) {
        ClipImpl_ResponseAdapter.Clip.toJson(writer, customScalarAdapters, value.clip)
      }
      if (value.sportEvent != null) {
        SportEventImpl_ResponseAdapter.SportEvent.toJson(writer, customScalarAdapters, value.sportEvent)
      }
      if (value.pageReference != null) {
        PageReferenceImpl_ResponseAdapter.PageReference.toJson(writer, customScalarAdapters, value.pageReference)
      }
    }

    /**
     * This holds a single name, so index 0 in the loop above always means __typename.
     */
    val RESPONSE_NAMES = listOf("__typename")
  }

  object SearchItems : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SearchItems> {
    /**
     * Unknown or later names end the loop, so only "items" is ever read into the result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SearchItems {
      var _items: List<se.tv4.tv4play.gatewayapi.graphql.fragment.SearchItems.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = SearchItemsImpl_ResponseAdapter.Item.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "items" was never read, _items is still null and the !! throws.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SearchItems(
          items = _items!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SearchItems
    ) {
      // This uses the same obj(true).list() wrapping as fromJson, so each item is written as its
      // own object.
      writer.name("items")
      SearchItemsImpl_ResponseAdapter.Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES = listOf("items")
  }
}

/*
 * Converts the LivePanel GraphQL fragment between JSON and its Kotlin model, with one adapter
 * object per nested type. LivePanel reads id, title and a content object. Content reads a list of
 * items and a page info object. Each Item picks one of four inline fragments by its __typename.
 * The page info, channel, episode, movie and sport event adapters read __typename and then hand
 * the same JSON object to a separate fragment adapter. Adapters that read an object twice call
 * reader.rewind(), so their callers wrap them with obj(true), which buffers the whole object
 * first; required fields still unset after reading fail through !!.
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

/**
 * The nested adapters keep no mutable state; their only fields are fixed lists of names, so the
 * same singleton serves every call.
 */
object LivePanelImpl_ResponseAdapter {
  /**
   * Adapts a [se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel] to and from JSON.
   */
  object LivePanel : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel {
      return read(reader, adapters)
    }

    /**
     * selectName returns an index into this list, and read maps 0 to id, 1 to title and 2 to
     * content, so reordering the list without the when branches would store values in the wrong
     * fields.
     */
    val fieldNames = listOf("id", "title", "content")

    /**
     * Reads [LivePanel] from [JsonReader].
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel {
      var id: String? = null
      var title: String? = null
      var content: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Content? = null
      // Each pass stores the next known field by its index; any other result from selectName ends
      // the loop and with it the reading of this object. A field that appears twice keeps its
      // later value.
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(false) reads the content object straight from the stream without buffering, which
          // is enough because Content never rewinds; its items and page info buffer themselves
          // further down.
          2 -> content = Content.obj(
              false).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // !! turns a missing id, title or content into a NullPointerException, so a response lacking
      // any of the three never yields a LivePanel.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel(
        id = id!!,
        title = title!!,
        content = content!!
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters,
        value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel) {
      write(writer, adapters, value)
    }

    /**
     * Writes [LivePanel] to [JsonWriter].
     */
    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel
    ) {
      // Only name and value pairs are written here; opening and closing the surrounding JSON
      // object is left to whoever calls this adapter.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("content")
      // Mirrors read: the same unbuffered obj wrapper writes the content fields inside their own
      // nested object.
      Content.obj(
          false).toJson(writer, customScalarAdapters, value.content)
    }
  }

  /**
   * Adapts a [Content] to and from JSON.
   */
  object Content : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Content> {
    /**
     * Fields may arrive in any order; both are required and checked with !! once the loop ends.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Content {
      var items: List<se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Item>? = null
      var pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.PageInfo? = null
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          // Each array element goes through obj(true), which buffers that element's whole object
          // so Item can rewind it and read it again for its matching fragment. An empty JSON array
          // gives an empty list, not null.
          0 -> items = Item.obj(true).list().fromJson(reader,
              customScalarAdapters)
          // Buffered for the same reason: PageInfo rewinds after it has read __typename.
          1 -> pageInfo = PageInfo.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // A response without items or pageInfo fails here with a NullPointerException from !!.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Content(
        items = items!!,
        pageInfo = pageInfo!!
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters,
        value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Content) {
      // Writes in a fixed order, items then pageInfo, using the same obj(true) wrappers that
      // fromJson uses, so written output can be read back by this adapter.
      writer.name("items")
      Item.obj(true).list().toJson(writer, adapters,
          value.items)

      writer.name("pageInfo")
      PageInfo.obj(true).toJson(writer, adapters,
          value.pageInfo)
    }

    /**
     * Index 0 is items and 1 is pageInfo in fromJson; keep this list in step with its when
     * branches.
     */
    val fieldNames = listOf("items", "pageInfo")
  }

  /**
   * Adapts an [Item] to and from JSON.
   */
  object Item : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Item> {
    /**
     * Reads in two phases: first only __typename, then, for the one type it names, the fragment's
     * own field from the same rewound object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Item {
      var typename: String? = null
      // This pass keeps only __typename and ignores every other field, so the fragment fields must
      // be reached again through rewind.
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Every type check below needs the typename, so its absence stops parsing with an
      // IllegalStateException rather than returning an Item with no fragment.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      var episodeItem: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelEpisodeItem? = null
      // Each check asks whether typename is the single named type. The four names differ, so at
      // most one fragment is filled, and an unknown typename leaves all four null while still
      // returning an Item that carries that typename.
      if(possibleTypes("LivePanelEpisodeItem").evaluate(
          customScalarAdapters.adapterContext.variables(), typename,  customScalarAdapters.adapterContext, null)) {
        // rewind moves the reader back to the start of this item's object so read sees every field
        // again; without it the reader would stay past the fields already consumed. It works only
        // because Content reads each Item through obj(true).
        reader.rewind()
        episodeItem = OnLivePanelEpisodeItem.read(reader,
            customScalarAdapters)
      }

      var movieItem: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelMovieItem? = null
      if(possibleTypes("LivePanelMovieItem").evaluate(
          customScalarAdapters.adapterContext.variables(), typename,  customScalarAdapters.adapterContext, null)) {
        // Rewound again before each fragment read, since any earlier read may already have moved
        // the reader forward in this object.
        reader.rewind()
        movieItem = OnLivePanelMovieItem.read(reader,
            customScalarAdapters)
      }

      var channelItem: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelChannelItem? = null
      if(possibleTypes("LivePanelChannelItem").evaluate(
          customScalarAdapters.adapterContext.variables(), typename,  customScalarAdapters.adapterContext, null)) {
        // Same rewind and read pattern, here for the channel field.
        reader.rewind()
        channelItem = OnLivePanelChannelItem.read(reader,
            customScalarAdapters)
      }

      var sportEventItem: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelSportEventItem? = null
      if(possibleTypes("LivePanelSportEventItem").evaluate(
          customScalarAdapters.adapterContext.variables(), typename,  customScalarAdapters.adapterContext, null)) {
        // Same rewind and read pattern, here for the sportEvent field.
        reader.rewind()
        sportEventItem = OnLivePanelSportEventItem.read(reader,
            customScalarAdapters)
      }

      // For {"__typename":"LivePanelMovieItem","movie":{...}} only onLivePanelMovieItem is set and
      // the other three stay null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Item(
        __typename = typename,
        onLivePanelEpisodeItem = episodeItem,
        onLivePanelMovieItem = movieItem,
        onLivePanelChannelItem = channelItem,
        onLivePanelSportEventItem = sportEventItem
      )
    }

    /**
     * Writes __typename, then the fields of each non-null fragment into the same object, so a
     * movie item comes out as __typename followed by movie. A null fragment writes nothing, and an
     * item with an unknown typename writes only __typename.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters,
        value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)

      value.onLivePanelEpisodeItem?.also {
        OnLivePanelEpisodeItem.write(
          writer,
          adapters, it
        )
      }

      value.onLivePanelMovieItem?.also {
        OnLivePanelMovieItem.write(
          writer,
          adapters, it
        )
      }

      value.onLivePanelChannelItem?.also {
        OnLivePanelChannelItem.write(
          writer,
          adapters, it
        )
      }

      value.onLivePanelSportEventItem?.also {
        OnLivePanelSportEventItem.write(
          writer,
          adapters, it
        )
      }
    }

    /**
     * Only __typename is picked up in the first phase; the fragment fields are read by the
     * OnLivePanel adapters after rewind.
     */
    val fieldNames = listOf("__typename")
  }

  /**
   * Adapts an [OnLivePanelEpisodeItem] to and from JSON.
   */
  object OnLivePanelEpisodeItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelEpisodeItem> {
    /**
     * Item calls read directly on its rewound object, so this adapter reads fields of the object
     * the reader is already inside and opens no object of its own.
     */
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelEpisodeItem {
      return read(reader, adapters)
    }

    val fieldNames = listOf("episode")

    /**
     * Reads [OnLivePanelEpisodeItem] from [JsonReader].
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelEpisodeItem {
      var episode: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Episode? = null
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          // obj(true) buffers the episode object because Episode rewinds after reading its
          // __typename.
          0 -> episode = Episode.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Item only calls read after the typename matched, so a missing episode at this point throws
      // from !!.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelEpisodeItem(
        episode = episode!!
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters,
        value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelEpisodeItem) {
      write(writer, adapters, value)
    }

    /**
     * Writes [OnLivePanelEpisodeItem] to [JsonWriter].
     */
    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelEpisodeItem
    ) {
      // Writes the episode field into the object Item is already writing; no object begin or end
      // is emitted here.
      writer.name("episode")
      Episode.obj(true).toJson(writer, customScalarAdapters, value.episode)
    }
  }

  /**
   * Adapts an [OnLivePanelMovieItem] to and from JSON.
   */
  object OnLivePanelMovieItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelMovieItem> {
    /**
     * Like the episode fragment, this reads from inside the item object that Item has rewound,
     * never from a new object.
     */
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelMovieItem {
      return read(reader, adapters)
    }

    val fieldNames = listOf("movie")

    /**
     * Reads [OnLivePanelMovieItem] from [JsonReader].
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelMovieItem {
      var movie: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Movie? = null
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          // Buffered with obj(true) because Movie rewinds after reading its __typename.
          0 -> movie = Movie.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Fails with a NullPointerException if a LivePanelMovieItem has no movie field.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelMovieItem(
        movie = movie!!
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters,
        value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelMovieItem) {
      write(writer, adapters, value)
    }

    /**
     * Writes [OnLivePanelMovieItem] to [JsonWriter].
     */
    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelMovieItem
    ) {
      // Adds the movie field to the item object that Item has already begun writing.
      writer.name("movie")
      Movie.obj(true).toJson(writer, customScalarAdapters, value.movie)
    }
  }

  /**
   * Adapts an [OnLivePanelChannelItem] to and from JSON.
   */
  object OnLivePanelChannelItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelChannelItem> {
    /**
     * Reached through Item when __typename is LivePanelChannelItem; reads the channel field of
     * that same rewound object.
     */
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelChannelItem {
      return read(reader, adapters)
    }

    val fieldNames = listOf("channel")

    /**
     * Reads [OnLivePanelChannelItem] from [JsonReader].
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelChannelItem {
      var channel: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Channel? = null
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          // Channel rewinds, so the nested channel object must be buffered here.
          0 -> channel = Channel.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // A matched channel item without a channel field throws from !!.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelChannelItem(
        channel = channel!!
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters,
        value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelChannelItem) {
      write(writer, adapters, value)
    }

    /**
     * Writes [OnLivePanelChannelItem] to [JsonWriter].
     */
    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelChannelItem
    ) {
      // Writes only the channel field; __typename was already written by Item.
      writer.name("channel")
      Channel.obj(true).toJson(writer, customScalarAdapters, value.channel)
    }
  }

  /**
   * Adapts an [OnLivePanelSportEventItem] to and from JSON.
   */
  object OnLivePanelSportEventItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelSportEventItem> {
    /**
     * Reached through Item when __typename is LivePanelSportEventItem; reads from the same rewound
     * object.
     */
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelSportEventItem {
      return read(reader, adapters)
    }

    val fieldNames = listOf("sportEvent")

    /**
     * Reads [OnLivePanelSportEventItem] from [JsonReader].
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelSportEventItem {
      var sportEvent: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.SportEvent? = null
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          // SportEvent rewinds after its __typename, hence obj(true).
          0 -> sportEvent = SportEvent.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // A matched sport event item without sportEvent throws from !!.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelSportEventItem(
        sportEvent = sportEvent!!
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters,
        value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelSportEventItem) {
      write(writer, adapters, value)
    }

    /**
     * Writes [OnLivePanelSportEventItem] to [JsonWriter].
     */
    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.OnLivePanelSportEventItem
    ) {
      // Writes only the sportEvent field inside the object Item opened.
      writer.name("sportEvent")
      SportEvent.obj(true).toJson(writer, customScalarAdapters, value.sportEvent)
    }
  }

  /**
   * Adapts a [PageInfo] to and from JSON.
   */
  object PageInfo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.PageInfo> {
    /**
     * Reads the object twice: first only __typename, then, after rewind, the whole object again
     * through PageInfoImpl_ResponseAdapter, so that adapter sees every field, including
     * __typename.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.PageInfo {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Works only on a buffered reader, which Content supplies by reading page info through
      // obj(true).
      reader.rewind()
      val pageInfo =
          PageInfoImpl_ResponseAdapter.PageInfo.fromJson(reader, customScalarAdapters)

      // __typename is required here; if it is absent !! throws, even when the delegated adapter
      // read the rest successfully.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.PageInfo(
        __typename =
      typename!!,

        pageInfo = pageInfo
      )
    }

    /**
     * Writes __typename first and then passes the same writer to the PageInfoImpl adapter for the
     * remaining fields.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters,
        value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.PageInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)

      PageInfoImpl_ResponseAdapter.PageInfo.toJson(writer, adapters,
          value.pageInfo)
    }

    /**
     * The first pass looks only for __typename; all other page info fields are left to
     * PageInfoImpl_ResponseAdapter.
     */
    val fieldNames = listOf("__typename")
  }

  /**
   * Adapts a [Channel] to and from JSON.
   */
  object Channel : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Channel> {
    /**
     * Same two-pass read as PageInfo: __typename first, then the full object through
     * ChannelImpl_ResponseAdapter.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Channel {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Depends on the channel object having been buffered by OnLivePanelChannelItem's obj(true).
      reader.rewind()
      val channel =
          ChannelImpl_ResponseAdapter.Channel.fromJson(reader, customScalarAdapters)

      // A channel object without __typename fails here through !!.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Channel(
        __typename =
      typename!!,

        channel = channel)
    }

    /**
     * __typename goes out first, then ChannelImpl_ResponseAdapter writes its fields through the
     * same writer.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters,
        value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Channel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)

      ChannelImpl_ResponseAdapter.Channel.toJson(writer, adapters,
          value.channel)
    }

    val fieldNames = listOf("__typename")
  }

  /**
   * Adapts an [Episode] to and from JSON.
   */
  object Episode : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Episode> {
    /**
     * Same two-pass read: __typename first, then the whole episode object through
     * EpisodeImpl_ResponseAdapter.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Episode {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The rewind relies on OnLivePanelEpisodeItem reading the episode through obj(true).
      reader.rewind()
      val episode = EpisodeImpl_ResponseAdapter.Episode.fromJson(reader,
          customScalarAdapters)

      // A missing __typename throws through !!, even though the episode itself was read.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Episode(
        __typename =
      typename!!,

        episode = episode)
    }

    /**
     * __typename is written before the delegated episode fields, mirroring the read order.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters,
        value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Episode) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)

      EpisodeImpl_ResponseAdapter.Episode.toJson(writer, adapters,
          value.episode)
    }

    val fieldNames = listOf("__typename")
  }

  /**
   * Adapts a [Movie] to and from JSON.
   */
  object Movie : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Movie> {
    /**
     * Same two-pass read: __typename first, then the whole movie object through
     * MovieImpl_ResponseAdapter.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Movie {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Possible only because OnLivePanelMovieItem buffers the movie object with obj(true).
      reader.rewind()
      val movie =
          MovieImpl_ResponseAdapter.Movie.fromJson(reader, customScalarAdapters)

      // A movie object without __typename fails here through !!.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Movie(
        __typename =
      typename!!,

        movie = movie)
    }

    /**
     * Writes __typename, then lets MovieImpl_ResponseAdapter add the movie fields through the same
     * writer.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters,
        value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.Movie) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)

      MovieImpl_ResponseAdapter.Movie.toJson(writer, adapters,
          value.movie)
    }

    val fieldNames = listOf("__typename")
  }

  /**
   * Adapts a [SportEvent] to and from JSON.
   */
  object SportEvent : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.SportEvent> {
    /**
     * Same two-pass read: __typename first, then the whole sport event object through
     * SportEventImpl_ResponseAdapter.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.SportEvent {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Relies on OnLivePanelSportEventItem having read this object through obj(true).
      reader.rewind()
      val sportEvent =
          SportEventImpl_ResponseAdapter.SportEvent.fromJson(reader, customScalarAdapters)

      // A sport event object without __typename fails here through !!.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.SportEvent(
        __typename =
      typename!!,

        sportEvent = sportEvent)
    }

    /**
     * Writes __typename before the fields produced by SportEventImpl_ResponseAdapter, matching the
     * read order.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters,
        value: se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel.SportEvent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)

      SportEventImpl_ResponseAdapter.SportEvent.toJson(writer, adapters,
          value.sportEvent)
    }

    /**
     * Only __typename is read in the first pass; SportEventImpl_ResponseAdapter reads everything
     * else after the rewind.
     */
    val fieldNames = listOf("__typename")
  }
}

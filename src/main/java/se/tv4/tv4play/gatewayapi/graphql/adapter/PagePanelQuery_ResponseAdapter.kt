/*
 * Reads and writes the response of the page panel query, where Data holds one nullable panel whose
 * shape depends on its GraphQL __typename. Data parses the "panel" key through Panel, wrapped in a
 * buffering object adapter. Panel first scans the buffered object only for __typename, then tests
 * that name against ten fragment type names. For the one that matches, it rewinds the reader and
 * lets that fragment's adapter parse the whole object again. Writing goes the other way:
 * __typename first, then the fields of whichever fragment values are non-null, all into the same
 * JSON object.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.PagePanelQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel
import se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanelImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel
import se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanelImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel
import se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanelImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanel
import se.tv4.tv4play.gatewayapi.graphql.fragment.LivePanelImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel
import se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanelImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.MultiSinglePanel
import se.tv4.tv4play.gatewayapi.graphql.fragment.MultiSinglePanelImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel
import se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanelImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel
import se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel
import se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanelImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel
import se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanelImpl_ResponseAdapter

public object PagePanelQuery_ResponseAdapter {
  public object Data : Adapter<PagePanelQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("panel")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PagePanelQuery.Data {
      var panel: PagePanelQuery.Panel? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the panel object in memory. Panel.fromJson relies on that buffer
          // when it calls reader.rewind() to read the same fields a second time. nullable() maps a
          // JSON null to a null panel.
          0 -> panel = PagePanelQuery_ResponseAdapter.Panel.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PagePanelQuery.Data(
        panel = panel
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PagePanelQuery.Data,
    ) {
      writer.name("panel")
      // A null value.panel is written as JSON null. Otherwise the object adapter opens the object
      // and Panel.toJson fills in its fields.
      PagePanelQuery_ResponseAdapter.Panel.obj(true).nullable().toJson(writer, customScalarAdapters, value.panel)
    }
  }

  public object Panel : Adapter<PagePanelQuery.Panel> {
    /**
     * Only __typename is selected in the first pass. Every other key is skipped here and read
     * later by a fragment adapter after a rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PagePanelQuery.Panel {
      var __typename: String? = null
      // Each fragment holder stays null unless __typename matches that fragment's type. Because
      // the ten tested type names all differ, at most one of them is filled for any one panel.
      var multiSinglePanel: MultiSinglePanel? = null
      var mediaPanel: MediaPanel? = null
      var clipsPanel: ClipsPanel? = null
      var episodesPanel: EpisodesPanel? = null
      var livePanel: LivePanel? = null
      var singlePanel: SinglePanel? = null
      var themePanel: ThemePanel? = null
      var sportEventPanel: SportEventPanel? = null
      var pagePanel: PagePanel? = null
      var continueWatchingPanel: ContinueWatchingPanel? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails with an IllegalStateException carrying this message when the object has no
      // __typename, because every branch below decides on it.
      check(__typename != null) {
        "__typename was not found"
      }
      // possibleTypes with a single name evaluates to true only when __typename equals that name.
      // For example, "ThemePanel" passes only the ThemePanel test further down and leaves the
      // other nine fields null.
      if (possibleTypes("MultiSinglePanel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The first pass left the reader at the end of the buffered object, so it is rewound to
        // the start before the fragment adapter reads all the fields it needs.
        reader.rewind()
        multiSinglePanel = MultiSinglePanelImpl_ResponseAdapter.MultiSinglePanel.fromJson(reader,
            customScalarAdapters)
      }
      if (possibleTypes("MediaPanel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        mediaPanel = MediaPanelImpl_ResponseAdapter.MediaPanel.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ClipsPanel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        clipsPanel = ClipsPanelImpl_ResponseAdapter.ClipsPanel.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("EpisodesPanel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        episodesPanel = EpisodesPanelImpl_ResponseAdapter.EpisodesPanel.fromJson(reader,
            customScalarAdapters)
      }
      if (possibleTypes("LivePanel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        livePanel = LivePanelImpl_ResponseAdapter.LivePanel.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("SinglePanel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        singlePanel = SinglePanelImpl_ResponseAdapter.SinglePanel.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ThemePanel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        themePanel = ThemePanelImpl_ResponseAdapter.ThemePanel.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("SportEventPanel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        sportEventPanel = SportEventPanelImpl_ResponseAdapter.SportEventPanel.fromJson(reader,
            customScalarAdapters)
      }
      if (possibleTypes("PagePanel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        pagePanel = PagePanelImpl_ResponseAdapter.PagePanel.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ContinueWatchingPanel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        continueWatchingPanel = ContinueWatchingPanelImpl_ResponseAdapter.ContinueWatchingPanel.fromJson(reader,
            customScalarAdapters)
      }
      // If no test matched, for example for a type name outside the ten, every fragment field is
      // null and the panel carries only __typename.
      return PagePanelQuery.Panel(
        __typename = __typename,
        multiSinglePanel = multiSinglePanel,
        mediaPanel = mediaPanel,
        clipsPanel = clipsPanel,
        episodesPanel = episodesPanel,
        livePanel = livePanel,
        singlePanel = singlePanel,
        themePanel = themePanel,
        sportEventPanel = sportEventPanel,
        pagePanel = pagePanel,
        continueWatchingPanel = continueWatchingPanel
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PagePanelQuery.Panel,
    ) {
      // __typename is always written first, because fromJson checks for it and chooses the
      // fragment by it.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment adapters write their fields straight into the current object without a key of
      // their own. A non-null fragment's fields therefore sit beside __typename at the top level
      // of the panel object.
      value.multiSinglePanel?.let {
        MultiSinglePanelImpl_ResponseAdapter.MultiSinglePanel.toJson(writer, customScalarAdapters, it)
      }
      value.mediaPanel?.let {
        MediaPanelImpl_ResponseAdapter.MediaPanel.toJson(writer, customScalarAdapters, it)
      }
      value.clipsPanel?.let {
        ClipsPanelImpl_ResponseAdapter.ClipsPanel.toJson(writer, customScalarAdapters, it)
      }
      value.episodesPanel?.let {
        EpisodesPanelImpl_ResponseAdapter.EpisodesPanel.toJson(writer, customScalarAdapters, it)
      }
      value.livePanel?.let {
        LivePanelImpl_ResponseAdapter.LivePanel.toJson(writer, customScalarAdapters, it)
      }
      value.singlePanel?.let {
        SinglePanelImpl_ResponseAdapter.SinglePanel.toJson(writer, customScalarAdapters, it)
      }
      value.themePanel?.let {
        ThemePanelImpl_ResponseAdapter.ThemePanel.toJson(writer, customScalarAdapters, it)
      }
      value.sportEventPanel?.let {
        SportEventPanelImpl_ResponseAdapter.SportEventPanel.toJson(writer, customScalarAdapters, it)
      }
      value.pagePanel?.let {
        PagePanelImpl_ResponseAdapter.PagePanel.toJson(writer, customScalarAdapters, it)
      }
      value.continueWatchingPanel?.let {
        ContinueWatchingPanelImpl_ResponseAdapter.ContinueWatchingPanel.toJson(writer, customScalarAdapters, it)
      }
    }
  }
}

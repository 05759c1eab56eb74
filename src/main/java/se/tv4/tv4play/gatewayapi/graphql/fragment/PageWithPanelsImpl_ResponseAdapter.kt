/*
 * Converts between JSON and the PageWithPanels model by walking one response object through nested
 * adapters. The top adapter reads __typename and content, then rewinds the reader and hands the
 * same object to the Page fragment adapter. Content reads pageInfo and a list of panels. PageInfo
 * and Panel likewise read __typename, rewind and pass the rest to their fragment adapters. For
 * each panel, its __typename and the includeOnlyClips variable from the adapter context decide
 * which fragment adapter runs. Writing mirrors reading: the own fields go first, then fragment
 * adapters append theirs into the same object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.variable
import com.apollographql.apollo3.api.evaluate
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@StabilityInferred(parameters = 0)
object PageWithPanelsImpl_ResponseAdapter {
  /**
   * Reads and writes the fragment's top level. The page's own fields are not listed here; the Page
   * fragment adapter reads them from the same object.
   */
  @StabilityInferred(parameters = 0)
  object PageWithPanels : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels {
      var _typename: String? = null
      var content: se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels.Content? = null

      // selectName gives the index of a matched name in RESPONSE_NAMES, and the loop ends when it
      // gives -1. Fields outside that list are read later by the Page adapter, after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> content = Content.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the current object so the Page adapter can read its
      // fields from it. This needs a reader that can rewind, such as the buffered one obj(true)
      // builds. Nothing here buffers this level, so the caller has to supply such a reader.
      reader.rewind()
      val page = PageImpl_ResponseAdapter.Page.fromJson(reader, customScalarAdapters)

      // Both !! throw NullPointerException if the response lacked __typename or content, so these
      // two fields are required.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels(
        __typename = _typename!!,
        content = content!!,
        page = page,
      )
    }

    /**
     * The surrounding object is opened and closed by the caller. This writes __typename and
     * content, then the Page adapter adds its fields into the same object, giving the flat shape
     * that fromJson reads.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("content")
      Content.obj(false).toJson(writer, customScalarAdapters, value.content)

      PageImpl_ResponseAdapter.Page.toJson(writer, customScalarAdapters, value.page)
    }

    /**
     * The position of each name here is the number the when branches in fromJson match on, so
     * reordering this list means changing those branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "content")
  }

  @StabilityInferred(parameters = 0)
  object Content : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels.Content> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels.Content {
      var pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels.PageInfo? = null
      var panels: List<se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels.Panel?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the pageInfo object, so the PageInfo adapter can rewind inside it.
          0 -> pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
          // Panel entries may be null, which is why the element type is Panel?.
          1 -> panels = Panel.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing pageInfo or panels key makes the !! throw. An empty panels array gives an empty
      // list.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels.Content(
        pageInfo = pageInfo!!,
        panels = panels!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels.Content,
    ) {
      writer.name("pageInfo")
      PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)

      writer.name("panels")
      // Each panel goes through the same buffered, nullable wrapper as in fromJson, so a null
      // entry is written back as JSON null.
      Panel.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.panels)
    }

    val RESPONSE_NAMES: List<String> = listOf("pageInfo", "panels")
  }

  @StabilityInferred(parameters = 0)
  object PageInfo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels.PageInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels.PageInfo {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same read, rewind and delegate pattern as the top level: __typename is read here, and the
      // PageInfo fragment adapter reads its own fields from the rewound object.
      reader.rewind()
      val pageInfo = PageInfoImpl_ResponseAdapter.PageInfo.fromJson(reader,
          customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels.PageInfo(
        __typename = _typename!!,
        pageInfo = pageInfo
      )
    }

    /**
     * Like the top level, writes __typename and then lets the PageInfo fragment adapter append its
     * fields to the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels.PageInfo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PageInfoImpl_ResponseAdapter.PageInfo.toJson(writer, customScalarAdapters, value.pageInfo)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  @StabilityInferred(parameters = 0)
  object Panel : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels.Panel> {
    /**
     * Reads __typename first. Then, for each panel fragment whose condition holds, it rewinds and
     * lets that fragment's adapter read the whole object; every other slot stays null. Example:
     * "MediaPanel" with includeOnlyClips false sets only mediaPanel. With includeOnlyClips true it
     * sets nothing but __typename, while "ClipsPanel" sets clipsPanel in both cases.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels.Panel {
      var multiSinglePanel: MultiSinglePanel? = null
      var mediaPanel: MediaPanel? = null
      var clipsPanel: ClipsPanel? = null
      var episodesPanel: EpisodesPanel? = null
      var livePanel: LivePanel? = null
      var singlePanel: SinglePanel? = null
      var themePanel: ThemePanel? = null
      var channelPanel: ChannelPanel? = null
      var sportEventPanel: SportEventPanel? = null
      var pagePanel: PagePanel? = null
      var continueWatchingPanelLink: ContinueWatchingPanelLink? = null

      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The value is copied to a val so checkNotNull can smart-cast it. A missing __typename
      // throws IllegalStateException with the message below.
      val _typename_ = _typename
      checkNotNull(_typename_) {
        "__typename was not found"
      }

      // The adapter context carries the operation's variables, which the conditions below read for
      // includeOnlyClips.
      val adapterContext = customScalarAdapters.adapterContext

      // Each condition holds only when __typename equals the named type and includeOnlyClips is
      // false. Each condition names a different type, so at most one branch runs per panel.
      if (and(possibleTypes("MultiSinglePanel"),
          not(variable("includeOnlyClips"))).evaluate(adapterContext.variables(), _typename_, adapterContext, null)) {
        // Every branch rewinds because the __typename loop above has already moved through the
        // object's fields.
        reader.rewind()
        multiSinglePanel = MultiSinglePanelImpl_ResponseAdapter.MultiSinglePanel.fromJson(reader,
            customScalarAdapters)
      }

      if (and(possibleTypes("MediaPanel"),
          not(variable("includeOnlyClips"))).evaluate(adapterContext.variables(), _typename_, adapterContext, null)) {
        reader.rewind()
        mediaPanel = MediaPanelImpl_ResponseAdapter.MediaPanel.fromJson(reader, customScalarAdapters)
      }

      // ClipsPanel is matched on its type alone
      if (possibleTypes("ClipsPanel").evaluate(adapterContext.variables(), _typename_, adapterContext, null)) {
        reader.rewind()
        clipsPanel = ClipsPanelImpl_ResponseAdapter.ClipsPanel.fromJson(reader, customScalarAdapters)
      }

      if (and(possibleTypes("EpisodesPanel"),
          not(variable("includeOnlyClips"))).evaluate(adapterContext.variables(), _typename_, adapterContext, null)) {
        reader.rewind()
        episodesPanel = EpisodesPanelImpl_ResponseAdapter.EpisodesPanel.fromJson(reader,
                customScalarAdapters)
      }

      if (and(possibleTypes("LivePanel"),
          not(variable("includeOnlyClips"))).evaluate(adapterContext.variables(), _typename_, adapterContext, null)) {
        reader.rewind()
        livePanel = LivePanelImpl_ResponseAdapter.LivePanel.read(reader, customScalarAdapters)
      }

      if (and(possibleTypes("SinglePanel"),
          not(variable("includeOnlyClips"))).evaluate(adapterContext.variables(), _typename_, adapterContext, null)) {
        reader.rewind()
        singlePanel = SinglePanelImpl_ResponseAdapter.SinglePanel.read(reader, customScalarAdapters)
      }

      if (and(possibleTypes("ThemePanel"),
          not(variable("includeOnlyClips"))).evaluate(adapterContext.variables(), _typename_, adapterContext, null)) {
        reader.rewind()
        themePanel = ThemePanelImpl_ResponseAdapter.ThemePanel.fromJson(reader, customScalarAdapters)
      }

      if (and(possibleTypes("ChannelPanel"),
          not(variable("includeOnlyClips"))).evaluate(adapterContext.variables(), _typename_, adapterContext, null)) {
        reader.rewind()
        channelPanel = ChannelPanelImpl_ResponseAdapter.ChannelPanel.readChannelPanel(reader,
                customScalarAdapters)
      }

      if (and(possibleTypes("SportEventPanel"),
          not(variable("includeOnlyClips"))).evaluate(adapterContext.variables(), _typename_, adapterContext, null)) {
        reader.rewind()
        sportEventPanel = SportEventPanelImpl_ResponseAdapter.SportEventPanel.readFromJson(reader,
                customScalarAdapters)
      }

      if (and(possibleTypes("PagePanel"),
          not(variable("includeOnlyClips"))).evaluate(adapterContext.variables(), _typename_, adapterContext, null)) {
        reader.rewind()
        pagePanel = PagePanelImpl_ResponseAdapter.PagePanel.fromJson(reader, customScalarAdapters)
      }

      // The type checked here is ContinueWatchingPanel, while the result goes into the
      // continueWatchingPanelLink slot.
      if (and(possibleTypes("ContinueWatchingPanel"),
          not(variable("includeOnlyClips"))).evaluate(adapterContext.variables(), _typename_, adapterContext, null)) {
        reader.rewind()
        continueWatchingPanelLink = ContinueWatchingPanelLinkImpl_ResponseAdapter.ContinueWatchingPanelLink.fromJson(reader,
                customScalarAdapters)
      }

      // The result always carries __typename. A panel whose type matches no branch, or is filtered
      // out by includeOnlyClips, still comes back as a Panel with every slot null rather than as a
      // null list entry.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels.Panel(
          __typename = _typename_,
          multiSinglePanel = multiSinglePanel,
          mediaPanel = mediaPanel,
          clipsPanel = clipsPanel,
          episodesPanel = episodesPanel,
          livePanel = livePanel,
          singlePanel = singlePanel,
          themePanel = themePanel,
          channelPanel = channelPanel,
          sportEventPanel = sportEventPanel,
          pagePanel = pagePanel,
          continueWatchingPanelLink = continueWatchingPanelLink
      )
    }

    /**
     * Writes __typename and then, for each non-null slot, lets that fragment's adapter add its
     * fields to the same object; slots left null add nothing.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels.Panel,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The null check skips fragments that this panel does not carry.
      if (value.multiSinglePanel != null) {
        MultiSinglePanelImpl_ResponseAdapter.MultiSinglePanel.toJson(writer, customScalarAdapters,
            value.multiSinglePanel)
      }

      if (value.mediaPanel != null) {
        MediaPanelImpl_ResponseAdapter.MediaPanel.toJson(writer, customScalarAdapters,
            value.mediaPanel)
      }

      if (value.clipsPanel != null) {
        ClipsPanelImpl_ResponseAdapter.ClipsPanel.toJson(writer, customScalarAdapters,
            value.clipsPanel)
      }

      if (value.episodesPanel != null) {
        EpisodesPanelImpl_ResponseAdapter.EpisodesPanel.toJson(writer,
                customScalarAdapters, value.episodesPanel)
      }

      if (value.livePanel != null) {
        LivePanelImpl_ResponseAdapter.LivePanel.write(writer, customScalarAdapters,
            value.livePanel)
      }

      if (value.singlePanel != null) {
        SinglePanelImpl_ResponseAdapter.SinglePanel.write(writer, customScalarAdapters,
            value.singlePanel)
      }

      if (value.themePanel != null) {
        ThemePanelImpl_ResponseAdapter.ThemePanel.toJson(writer, customScalarAdapters,
            value.themePanel)
      }

      if (value.channelPanel != null) {
        ChannelPanelImpl_ResponseAdapter.ChannelPanel.writeChannelPanel(writer, customScalarAdapters,
            value.channelPanel)
      }

      if (value.sportEventPanel != null) {
        SportEventPanelImpl_ResponseAdapter.SportEventPanel.writeToJson(writer, customScalarAdapters,
            value.sportEventPanel)
      }

      if (value.pagePanel != null) {
        PagePanelImpl_ResponseAdapter.PagePanel.toJson(writer, customScalarAdapters,
            value.pagePanel)
      }

      // Given the reading rules above, at most one of these branches runs for a panel read by
      // fromJson. The written object then holds __typename plus that one fragment's fields.
      if (value.continueWatchingPanelLink != null) {
        ContinueWatchingPanelLinkImpl_ResponseAdapter.ContinueWatchingPanelLink.toJson(writer,
            customScalarAdapters, value.continueWatchingPanelLink)
      }
    }

    /**
     * Only __typename is read directly. Every other panel field is read by a fragment adapter
     * after a rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}

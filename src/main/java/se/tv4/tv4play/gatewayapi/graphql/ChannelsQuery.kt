/*
 * Describes the GraphQL operation that lists all channels, each with its current programme guide,
 * and how the reply is decoded. The query takes no arguments of its own; serializeVariables hands
 * the object to ChannelsQuery_VariablesAdapter, and ChannelsQuery_ResponseAdapter turns the JSON
 * into Data. Data holds a list of Channel wrappers, and each pairs the __typename with the shared
 * Channel fragment type. skipProgress stays Absent, so the document's default of true removes
 * episode progress from the reply.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj


import se.tv4.tv4play.gatewayapi.graphql.adapter.ChannelsQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.ChannelsQuery_VariablesAdapter

/**
 * Has no constructor parameters, so every instance describes the same request.
 */
class ChannelsQuery : Query<ChannelsQuery.Data> {
  /**
   * Fixed operation identifier that Apollo can send instead of the full text; it must stay in step
   * with DOCUMENT.
   */
  override fun id(): String = "e220b662274fc338662dcda70e6997768ca977af05f88e825c7c314adb3b88eb"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.ChannelsQuerySelections.channelsQuerySelections)
  .build()

  override fun name(): String = "ChannelsQuery"

  override fun document(): String = DOCUMENT

  /**
   * Left Absent so the server uses the default true declared in DOCUMENT, which skips the progress
   * selection inside the Episode fragment.
   */
  val skipProgress: Optional<Boolean?> = Optional.Absent

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ChannelsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): ObjectAdapter<Data> = ChannelsQuery_ResponseAdapter.Data.obj(false)

  /**
   * skipProgress is the only compared field, and it is Absent on every instance, so any two
   * ChannelsQuery objects compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChannelsQuery) return false
    return skipProgress == other.skipProgress
  }

  /**
   * Consistent with equals: every instance yields the hash of Optional.Absent.
   */
  override fun hashCode(): Int = skipProgress.hashCode()

  override fun toString(): String = "ChannelsQuery(skipProgress=$skipProgress)"

  /**
   * channels is a non-null list, so an empty reply gives an empty list rather than null; list
   * equality and hashing follow element order.
   */
  class Data(
    val channels: List<Channel>
  ) : Query.Data {
    override fun toString(): String = "Data(channels=$channels)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return channels == other.channels
    }

    override fun hashCode(): Int = channels.hashCode()
  }

  /**
   * The fragment type is written with its full package name because this nested class is also
   * called Channel and would otherwise shadow it.
   */
  class Channel(
    val __typename: String,
    val channel: se.tv4.tv4play.gatewayapi.graphql.fragment.Channel
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Channel) return false
      return __typename == other.__typename &&
          channel == other.channel
    }

    override fun hashCode(): Int {
      var __result = 0
      __result = 31 * __result + __typename.hashCode()
      __result = 31 * __result + channel.hashCode()
      return __result
    }

    override fun toString(): String = "Channel(__typename=$__typename, channel=$channel)"
  }

  companion object {
    /**
     * Unlike the single-channel query, epg is selected here without date or fullBroadcastDay
     * arguments, so the server chooses which guide entries to return; the fragment text is
     * otherwise shared with that query.
     */
    internal const val DOCUMENT: String =
        "query ChannelsQuery(${'$'}skipProgress: Boolean = true ) { channels { __typename ...Channel } }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment EpgSynopsis on EpgSynopsis { brief medium long short extended }  fragment Synopsis on Synopsis { brief medium long }  fragment SeasonLink on SeasonLink { id title seasonId numberOfEpisodes }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Duration on Duration { readableShort seconds }  fragment Episode on Episode { id slug title extendedTitle synopsis { __typename ...Synopsis } seasonId series { id title genres allSeasonLinks { __typename ...SeasonLink } parentalRating { __typename ...ParentalRating } images { logo { __typename ...Image } main16x9 { __typename ...Image } } } episodeNumber playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } isLiveContentEpisode: isLiveContent parentalRating { __typename ...ParentalRating } images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled progress @skip(if: ${'$'}skipProgress) { percent timeLeft } isLiveContent access { hasAccess } duration { __typename ...Duration } parentalRating { __typename ...ParentalRating } mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment Country on Country { countryCode name }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SportEvent on SportEvent { id slug title genre league season round commentators country arena studio inStudio productionYear isLiveContentSportEvent: isLiveContent playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } synopsis { __typename ...Synopsis } images { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...ImageWithMeta } logo { __typename ...Image } brandLogo { __typename ...Image } } trailers { mp4 } access { hasAccess } upsell { packageTierLink { tierId } tierName labelText } isStartOverEnabled editorialInfoText humanCallToAction }  fragment EpgItem on EpgItem { title synopsis { __typename ...EpgSynopsis } start end type images { main16x9 { __typename ...Image } } media { __typename ... on EpgItemEpisodeReference { episode { __typename ...Episode } } ... on EpgItemMovieReference { movie { __typename ...Movie } } ... on EpgItemSportEventReference { sportEvent { __typename ...SportEvent } } } }  fragment Channel on Channel { id title tagline description access { hasAccess } upsell { tierName tierId labelText } type images { main16x9 { __typename ...ImageWithMeta } logo { __typename ...Image } } epg { __typename ...EpgItem } }"
  }
}

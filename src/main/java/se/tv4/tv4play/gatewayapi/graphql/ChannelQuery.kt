/*
 * Describes the GraphQL operation that fetches one channel by id, together with its programme
 * guide for a full broadcast day, and how the response is read back. The query object carries the
 * variables and hands them to ChannelQuery_VariablesAdapter through serializeVariables; Apollo
 * sends the DOCUMENT text or the id, then parses the JSON reply through
 * ChannelQuery_ResponseAdapter into Data. Data holds a nullable Channel, and Channel pairs the
 * reported __typename with the FullDayEpgChannel fragment. Because skipProgress is always Absent,
 * the document's default of true applies, so episode progress is never requested by this query.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import se.tv4.tv4play.gatewayapi.graphql.adapter.ChannelQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.ChannelQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel

/**
 * channelId maps to the required ID! variable and date to the optional Date variable in DOCUMENT,
 * which is passed straight to the epg field; whether a null date is sent or left out is up to the
 * variables adapter.
 */
class ChannelQuery(
  val channelId: String,
  val date: Long?
) : Query<ChannelQuery.Data> {
  /**
   * Apollo uses this fixed identifier for the operation, for example with persisted queries; it
   * must change whenever DOCUMENT changes, or the server could run a different query than the one
   * parsed here.
   */
  override fun id(): String = "c1f4b6a157a6219336bd9705f2f68536a5ebbe4fe0a0f25d571249ff74fe4d0f"

  /**
   * Builds the compiled selection tree rooted at the schema's Query type; Apollo can use it to
   * walk the response field by field, for instance when writing to or reading from a normalized
   * cache.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.ChannelQuerySelections.channelQuerySelections)
  .build()

  override fun name(): String = "ChannelQuery"

  override fun document(): String = DOCUMENT

  val skipProgress: Optional<Boolean?> = Optional.Absent

  /**
   * Writes channelId, date and skipProgress as the JSON variables object, converting custom
   * scalars such as Date through customScalarAdapters.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ChannelQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Wraps the Data adapter without buffering, so fields are read in the order the JSON stream
   * delivers them.
   */
  override fun adapter(): ObjectAdapter<Data> = ChannelQuery_ResponseAdapter.Data.obj(false)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChannelQuery) return false
    // Two queries are equal only when all three variables match, so the same channel on two
    // different dates counts as a different request.
    return channelId == other.channelId &&
        date == other.date &&
        skipProgress == other.skipProgress
  }

  /**
   * Folds each field into a running value times 31; with channelId hash h, a null date (adds 0)
   * and skipProgress hash s, the result is 961·h + s.
   */
  override fun hashCode(): Int {
    var __result = 0
    __result = 31 * __result + channelId.hashCode()
    __result = 31 * __result + (date?.hashCode() ?: 0)
    __result = 31 * __result + skipProgress.hashCode()
    return __result
  }

  override fun toString(): String = "ChannelQuery(channelId=$channelId, date=$date, skipProgress=$skipProgress)"

  /**
   * channel is nullable, so a reply in which the server returns null for the requested id yields
   * Data(channel = null) rather than a parse failure.
   */
  class Data(
    val channel: Channel?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return channel == other.channel
    }

    override fun hashCode(): Int = channel?.hashCode() ?: 0

    override fun toString(): String = "Data(channel=$channel)"
  }

  /**
   * __typename comes from the explicit selection in DOCUMENT, while fullDayEpgChannel holds every
   * field selected by the FullDayEpgChannel fragment.
   */
  class Channel(
    val __typename: String,
    val fullDayEpgChannel: FullDayEpgChannel
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Channel) return false
      return __typename == other.__typename &&
          fullDayEpgChannel == other.fullDayEpgChannel
    }

    override fun hashCode(): Int {
      var __result = 0
      __result = 31 * __result + __typename.hashCode()
      __result = 31 * __result + fullDayEpgChannel.hashCode()
      return __result
    }

    override fun toString(): String = "Channel(__typename=$__typename, fullDayEpgChannel=$fullDayEpgChannel)"
  }

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the Kotlin string so GraphQL variable references are
     * not read as string templates; epg is called with fullBroadcastDay: true and the caller's
     * date.
     */
    internal const val DOCUMENT: String =
        "query ChannelQuery(${'$'}channelId: ID!, ${'$'}date: Date, ${'$'}skipProgress: Boolean = true ) { channel(id: ${'$'}channelId) { __typename ...FullDayEpgChannel } }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment EpgSynopsis on EpgSynopsis { brief medium long short extended }  fragment Synopsis on Synopsis { brief medium long }  fragment SeasonLink on SeasonLink { id title seasonId numberOfEpisodes }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Duration on Duration { readableShort seconds }  fragment Episode on Episode { id slug title extendedTitle synopsis { __typename ...Synopsis } seasonId series { id title genres allSeasonLinks { __typename ...SeasonLink } parentalRating { __typename ...ParentalRating } images { logo { __typename ...Image } main16x9 { __typename ...Image } } } episodeNumber playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } isLiveContentEpisode: isLiveContent parentalRating { __typename ...ParentalRating } images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled progress @skip(if: ${'$'}skipProgress) { percent timeLeft } isLiveContent access { hasAccess } duration { __typename ...Duration } parentalRating { __typename ...ParentalRating } mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment Country on Country { countryCode name }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SportEvent on SportEvent { id slug title genre league season round commentators country arena studio inStudio productionYear isLiveContentSportEvent: isLiveContent playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } synopsis { __typename ...Synopsis } images { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...ImageWithMeta } logo { __typename ...Image } brandLogo { __typename ...Image } } trailers { mp4 } access { hasAccess } upsell { packageTierLink { tierId } tierName labelText } isStartOverEnabled editorialInfoText humanCallToAction }  fragment EpgItem on EpgItem { title synopsis { __typename ...EpgSynopsis } start end type images { main16x9 { __typename ...Image } } media { __typename ... on EpgItemEpisodeReference { episode { __typename ...Episode } } ... on EpgItemMovieReference { movie { __typename ...Movie } } ... on EpgItemSportEventReference { sportEvent { __typename ...SportEvent } } } }  fragment FullDayEpgChannel on Channel { id title tagline description access { hasAccess } upsell { tierName tierId labelText } type images { main16x9 { __typename ...ImageWithMeta } logo { __typename ...Image } } epg(date: ${'$'}date, fullBroadcastDay: true) { __typename ...EpgItem } }"
  }
}

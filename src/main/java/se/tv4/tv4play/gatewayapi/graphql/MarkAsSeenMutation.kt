/*
 * Describes one GraphQL mutation that marks content as seen and returns the next continue-watching
 * entry, packaged for the Apollo Kotlin runtime. A caller builds an instance with the input and an
 * optional skipProgress flag. Apollo then calls serializeVariables to write those values and sends
 * the operation. It decodes the reply through adapter() into the nested Data, MarkAsSeen and
 * NextEntry classes. rootField and OPERATION_DOCUMENT describe the same response shape from two
 * sides: the compiled selections on the client and the text the server runs.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.MarkAsSeenMutation_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.MarkAsSeenMutation_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem
import se.tv4.tv4play.gatewayapi.graphql.type.MarkAsSeenInput

data class MarkAsSeenMutation(
  val mutationInput: MarkAsSeenInput,
  val skipProgress: Optional<Boolean?> = Optional.Absent
) : Mutation<MarkAsSeenMutation.Data> {
  /**
   * Fixed operation identifier given to Apollo next to name(); it is a constant and does not
   * follow edits to OPERATION_DOCUMENT by itself.
   */
  override fun id(): String = "c47c7e015a7fbbc016afb392392942a4cee9f68d225393092a33eda344d2dd41"

  /**
   * Root of the compiled selection tree, named data and typed as the schema's Mutation, built from
   * the selections in MarkAsSeenMutationSelections; Apollo uses this tree, not the document
   * string, for the field layout on the client side.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Mutation.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.MarkAsSeenMutationSelections.markAsSeenSelections)
  .build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands the whole instance to the generated variables adapter, which reads mutationInput and
    // skipProgress itself, so a new constructor property also needs handling there.
    MarkAsSeenMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  /**
   * Decodes a response into Data through the generated response adapter, wrapped by obj as an
   * object adapter with buffering turned off.
   */
  override fun adapter(): ObjectAdapter<Data> = MarkAsSeenMutation_ResponseAdapter.Data.obj(false)

  /**
   * Top level of the decoded response; markAsSeen is non-nullable here, matching the single root
   * field of the mutation.
   */
  data class Data(
    val markAsSeen: MarkAsSeen
  ) : Mutation.Data

  /**
   * nextEntry is nullable, so callers must handle a mark-as-seen that reports no following item.
   */
  data class MarkAsSeen(
    val nextEntry: NextEntry?
  )

  /**
   * __typename is read with the fragment so the concrete type of the entry is known;
   * continueWatchingItem holds the ContinueWatchingItem fragment, whose media part branches on
   * episode, movie or sport event items.
   */
  data class NextEntry(
    val __typename: String,
    val continueWatchingItem: ContinueWatchingItem
  )

  companion object {
    /**
     * Must equal the operation name written in OPERATION_DOCUMENT, since that names the operation
     * the server is asked to run.
     */
    const val OPERATION_NAME: String = "markAsSeenMutation"

    /**
     * Mutation text followed by every fragment it reaches directly or through other fragments, as
     * GraphQL requires each spread fragment to be defined in the same document; ${'$'} and \$ both
     * put a literal dollar sign into the Kotlin string.
     */
    val OPERATION_DOCUMENT: String =
        "mutation markAsSeenMutation(${'$'}mutationInput: MarkAsSeenInput!, \$skipProgress: Boolean = true ) { markAsSeen(input: ${'$'}mutationInput) { nextEntry { __typename ...ContinueWatchingItem } } }  fragment Synopsis on Synopsis { brief medium long }  fragment SeasonLink on SeasonLink { id title seasonId numberOfEpisodes }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Image on Image { id source }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment Duration on Duration { readableShort seconds }  fragment Episode on Episode { id slug title extendedTitle synopsis { __typename ...Synopsis } seasonId series { id title genres allSeasonLinks { __typename ...SeasonLink } parentalRating { __typename ...ParentalRating } images { logo { __typename ...Image } main16x9 { __typename ...Image } } } episodeNumber playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } isLiveContentEpisode: isLiveContent parentalRating { __typename ...ParentalRating } images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled progress @skip(if: ${'$'}skipProgress) { percent timeLeft } isLiveContent access { hasAccess } duration { __typename ...Duration } parentalRating { __typename ...ParentalRating } mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment ContinueWatchingEpisode on Episode { __typename ...Episode series { images { main16x9Annotated { __typename ...Image } } } }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment Country on Country { countryCode name }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SportEvent on SportEvent { id slug title genre league season round commentators country arena studio inStudio productionYear isLiveContentSportEvent: isLiveContent playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } synopsis { __typename ...Synopsis } images { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...ImageWithMeta } logo { __typename ...Image } brandLogo { __typename ...Image } } trailers { mp4 } access { hasAccess } upsell { packageTierLink { tierId } tierName labelText } isStartOverEnabled editorialInfoText humanCallToAction }  fragment ContinueWatchingItem on ContinueWatchingItem { continueWatchingEntryId labelText progress { percent timeLeft } media { __typename ... on ContinueWatchingEpisodeItem { episode { __typename ...ContinueWatchingEpisode } } ... on ContinueWatchingMovieItem { movie { __typename ...Movie } } ... on ContinueWatchingSportEventItem { sportEvent { __typename ...SportEvent } } } }"
  }
}

/*
 * Describes a GraphQL operation for the Apollo Kotlin runtime that fetches the epg entries of one
 * channel between two points in time. The client sends document() or id() as the request, writes
 * channelId, from, to and skipProgress through serializeVariables(), and parses the reply with
 * adapter() into Data, a list of Epg wrappers that each hold an EpgItem fragment. rootField()
 * gives the same selection tree in compiled form for Apollo's normalized cache. The query and its
 * nested result classes compare by value, so two queries with equal variables are equal.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.label
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter


import se.tv4.tv4play.gatewayapi.graphql.adapter.EpgForDatePeriodQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.EpgForDatePeriodQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem

/**
 * from and to are sent as the schema's Date! scalar, so the variables adapter must convert these
 * Longs through a custom scalar adapter. skipProgress defaults to Optional.Absent, which leaves
 * the document's default of true in effect and skips Episode.progress. Pass
 * Optional.Present(false) to request progress.
 */
class EpgForDatePeriodQuery(
    val channelId: String,
    val from: Long,
    val to: Long,
    val skipProgress: Optional<Boolean?> = Optional.Absent
) : Query<EpgForDatePeriodQuery.Data> {
    
    /**
     * obj(false) wraps the generated response adapter without buffering the response JSON first,
     * so fields are read in stream order.
     */
    override fun adapter(): ObjectAdapter<Data> = EpgForDatePeriodQuery_ResponseAdapter.Data.obj(false) 
    
    /**
     * The selection set must stay in step with the response adapter and the selections object.
     * Removing a field here while the adapter still reads it would fail parsing. Each EpgItem's
     * media resolves to an episode, a movie or a sport event through the three inline fragments,
     * and Episode.progress is dropped whenever $skipProgress is true.
     */
    override fun document(): String =
    "query EpgForDatePeriod(\$channelId: ID!, \$from: Date!, \$to: Date!, \$skipProgress: Boolean = true ) { epg(channelId: \$channelId, from: \$from, to: \$to) { __typename ...EpgItem } }  fragment EpgSynopsis on EpgSynopsis { brief medium long short extended }  fragment Image on Image { id source }  fragment Synopsis on Synopsis { brief medium long }  fragment SeasonLink on SeasonLink { id title seasonId numberOfEpisodes }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment Duration on Duration { readableShort seconds }  fragment Episode on Episode { id slug title extendedTitle synopsis { __typename ...Synopsis } seasonId series { id title genres allSeasonLinks { __typename ...SeasonLink } parentalRating { __typename ...ParentalRating } images { logo { __typename ...Image } main16x9 { __typename ...Image } } } episodeNumber playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } isLiveContentEpisode: isLiveContent parentalRating { __typename ...ParentalRating } images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled progress @skip(if: \$skipProgress) { percent timeLeft } isLiveContent access { hasAccess } duration { __typename ...Duration } parentalRating { __typename ...ParentalRating } mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment Country on Country { countryCode name }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SportEvent on SportEvent { id slug title genre league season round commentators country arena studio inStudio productionYear isLiveContentSportEvent: isLiveContent playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } synopsis { __typename ...Synopsis } images { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...ImageWithMeta } logo { __typename ...Image } brandLogo { __typename ...Image } } trailers { mp4 } access { hasAccess } upsell { packageTierLink { tierId } tierName labelText } isStartOverEnabled editorialInfoText humanCallToAction }  fragment EpgItem on EpgItem { title synopsis { __typename ...EpgSynopsis } start end type images { main16x9 { __typename ...Image } } media { __typename ... on EpgItemEpisodeReference { episode { __typename ...Episode } } ... on EpgItemMovieReference { movie { __typename ...Movie } } ... on EpgItemSportEventReference { sportEvent { __typename ...SportEvent } } } }" 
    
    /**
     * Delegates to the variables adapter, which writes this instance's variables as JSON. The
     * variable names must match the $-names declared in document().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
        Unit = EpgForDatePeriodQuery_VariablesAdapter.writeVariables(writer,
        customScalarAdapters, this) 
    
    /**
     * Operation id that Apollo can send for persisted queries in place of the full text, so it has
     * to stay paired with document() whenever the query text changes.
     */
    override fun id(): String =
        "7a681e2c83093d8c23fa9d148fa9f1c4b211ed4f66f3e12d96459f3dd30a9ffd"
    
    /**
     * Compiled form of the query's root: a field named data of the schema's Query type, whose
     * children are the epg selections. The normalized cache walks it to store and read records.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    
      name = "data",
    
      type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
    
    )
    
    .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.EpgForDatePeriodQuerySelections.epgSelections)
    
    .build()

    
    /**
     * Must match the operation name in document(), EpgForDatePeriod.
     */
    override fun name(): String = "EpgForDatePeriod"
    
    /**
     * The epg list is non-null. An empty list means no entries came back for the period.
     */
    class Data(
        val epg: List<Epg>
    ) : Query.Data {
        override fun toString(): String = "Data(epg=$epg)" 
        
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is EpgForDatePeriodQuery.Data) return false
            
            val data: EpgForDatePeriodQuery.Data = other
            
            if(this.epg != data.epg) return false
            
            return true
        }
        
        override fun hashCode(): Int = epg.hashCode()
    }

    /**
     * __typename is kept next to the fragment data so the concrete GraphQL type of each entry
     * stays available.
     */
    class Epg(val __typename: String, val epgItem: EpgItem) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is EpgForDatePeriodQuery.Epg) return false
            
            val epg: EpgForDatePeriodQuery.Epg = other
            
            if(this.__typename != epg.__typename) return false
            if(this.epgItem != epg.epgItem) return false
            
            return true
        }
        
        /**
         * Combines the two field hashes with the usual factor 31. With a __typename hash of 5 and
         * an epgItem hash of 7 the result is 5*31+7 = 162. Int overflow simply wraps.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31
            result = result + epgItem.hashCode()
            return result
        }
        
        override fun toString(): String =
            "Epg(__typename=$__typename, epgItem=$epgItem)"
    }

    /**
     * An empty companion still lets other code declare extension members on
     * EpgForDatePeriodQuery.Companion.
     */
    companion object {}
    /**
     * Two queries are equal only when all four variables match. skipProgress is compared as an
     * Optional, so Absent and Present(true) differ even though the server treats them alike.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is EpgForDatePeriodQuery) return false
        
        val query: EpgForDatePeriodQuery = other
        
        if(this.channelId != query.channelId) return false
        if(this.from != query.from) return false
        if(this.to != query.to) return false
        if(this.skipProgress != query.skipProgress) return false
        
        return true
    }
    
    /**
     * Folds the four variable hashes in declaration order. With hashes 1, 2, 3 and 4 the steps are
     * 1*31+2 = 33, 33*31+3 = 1026 and 1026*31+4 = 31810.
     */
    override fun hashCode(): Int {
        var result = channelId.hashCode()
        result = result * 31
        result = result + from.hashCode()
        result = result * 31
        result = result + to.hashCode()
        result = result * 31
        result = result + skipProgress.hashCode()
        return result
    }
    
    override fun toString(): String =
        "EpgForDatePeriodQuery(channelId=$channelId, from=$from, to=$to, skipProgress=$skipProgress)"
}

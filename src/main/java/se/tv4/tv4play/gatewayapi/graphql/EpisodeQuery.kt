/*
 * Describes the GraphQL operation that loads one media item by id and, when that item is an
 * Episode, reads the Episode fragment's fields. serializeVariables() sends episodeId through the
 * variables adapter, and adapter() parses the reply into Data, then Media, then OnEpisode holding
 * the Episode fragment. The class has no skipProgress property, so the document's default of false
 * applies and progress is always requested. rootField() exposes the same selections for the
 * normalized cache. The query and its result classes compare by value.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

import se.tv4.tv4play.gatewayapi.graphql.adapter.EpisodeQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.EpisodeQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.Episode

/**
 * The $episodeId variable value is written by the variables adapter.
 */
class EpisodeQuery(val episodeId: String) : Query<EpisodeQuery.Data> {
    /**
     * obj(false) parses without buffering the response JSON first, so the generated adapter reads
     * fields in stream order.
     */
    override fun adapter(): ObjectAdapter<Data> = EpisodeQuery_ResponseAdapter.Data.obj(false) 
    
    override fun document(): String =
    "query EpisodeQuery(\$episodeId: ID!, \$skipProgress: Boolean = false ) { media(id: \$episodeId) { __typename ... on Episode { __typename ...Episode } } }  fragment Synopsis on Synopsis { brief medium long }  fragment SeasonLink on SeasonLink { id title seasonId numberOfEpisodes }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Image on Image { id source }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment Duration on Duration { readableShort seconds }  fragment Episode on Episode { id slug title extendedTitle synopsis { __typename ...Synopsis } seasonId series { id title genres allSeasonLinks { __typename ...SeasonLink } parentalRating { __typename ...ParentalRating } images { logo { __typename ...Image } main16x9 { __typename ...Image } } } episodeNumber playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } isLiveContentEpisode: isLiveContent parentalRating { __typename ...ParentalRating } images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled progress @skip(if: \$skipProgress) { percent timeLeft } isLiveContent access { hasAccess } duration { __typename ...Duration } parentalRating { __typename ...ParentalRating } mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }" 
    
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
        Unit = EpisodeQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this) 
    
    /**
     * Persisted-query id for this exact document text. Change it together with document() or
     * servers that look up by id will run a different query.
     */
    override fun id(): String =
        "22d47273e4c3b95090b0f06519582af114c8a800892e6c4c0334bff02cb53781"
    
    /**
     * Root compiled field named data of the Query type, with the media selections as children. The
     * normalized cache uses it to store and read the result.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
    )
    .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.EpisodeQuerySelections.mediaSelections)
    .build()

    override fun name(): String = "EpisodeQuery"
    
    /**
     * media is nullable, so a null here means the requested id produced no media in the response.
     */
    class Data(val media: Media?) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is EpisodeQuery.Data) return false
            
            val data: EpisodeQuery.Data = other
            
            if(this.media != data.media) return false
            
            return true
        }
        
        /**
         * Kotlin's hashCode on a null reference returns 0, so a Data without media hashes to 0.
         */
        override fun hashCode(): Int = media.hashCode()
        
        override fun toString(): String = "Data(media=$media)"
    }

    /**
     * onEpisode is filled only when __typename names an Episode, through the inline fragment. For
     * any other media type it stays null while __typename still says which type came back.
     */
    class Media(val __typename: String, val onEpisode: OnEpisode?) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is EpisodeQuery.Media) return false
            
            val media: EpisodeQuery.Media = other
            
            if(this.__typename != media.__typename) return false
            if(this.onEpisode != media.onEpisode) return false
            
            return true
        }
        
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31
            // A null onEpisode contributes 0, so the result is then just the __typename hash times
            // 31.
            result = result + onEpisode.hashCode()
            return result
        }
        
        override fun toString(): String = "Media(__typename=$__typename, onEpisode=$onEpisode)"
    }

    /**
     * Holds the Episode fragment. The inner __typename repeats the type that selected the inline
     * fragment.
     */
    class OnEpisode(val __typename: String, val episode: Episode) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is EpisodeQuery.OnEpisode) return false
            
            val episode: EpisodeQuery.OnEpisode = other
            
            if(this.__typename != episode.__typename) return false
            if(this.episode != episode.episode) return false
            
            return true
        }
        
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31
            result = result + episode.hashCode()
            return result
        }
        
        override fun toString(): String = "OnEpisode(__typename=$__typename, episode=$episode)"
    }

    companion object {}
    /**
     * episodeId is the only variable, so two queries for the same id are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is EpisodeQuery) return false
        
        return episodeId == other.episodeId
    }
    
    override fun hashCode(): Int = episodeId.hashCode()
    
    override fun toString(): String = "EpisodeQuery(episodeId=$episodeId)"
}

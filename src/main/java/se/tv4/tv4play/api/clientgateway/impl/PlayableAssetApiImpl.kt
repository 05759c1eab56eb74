/*
 * Loads one playable asset by id and wraps it in an AssetPlayback holding the domain asset, the
 * saved progress in milliseconds and an end-screen threshold. The Apollo query is run first, and
 * transport errors are rethrown as remote API exceptions. The response's media is then checked
 * against the movie, clip, episode, channel and sport event fragments in that order, and the first
 * one present is mapped. If no fragment matches, the call logs and throws.
 */
package se.tv4.tv4play.api.clientgateway.impl

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import kotlin.math.roundToLong
import se.tv4.tv4play.api.clientgateway.PlayableAssetApi
import se.tv4.tv4play.api.clientgateway.impl.mappers.toChannel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toClip
import se.tv4.tv4play.api.clientgateway.impl.mappers.toEpisode
import se.tv4.tv4play.api.clientgateway.impl.mappers.toMovieImpl
import se.tv4.tv4play.api.clientgateway.impl.mappers.toSportEventImpl
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.logRemoteApiException
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.content.playable.AssetPlayback
import se.tv4.tv4play.gatewayapi.graphql.PlayableMediaQuery

internal class PlayableAssetApiImpl(
    private val apolloClient: ApolloClient,
) : PlayableAssetApi {
    override suspend fun fetchPlayableAsset(assetId: String): AssetPlayback {
        val response = try {
            apolloClient
                .query(PlayableMediaQuery(assetId))
                .execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }
        return response
            .getDataOrThrow()
            .media?.run {
                onMovie?.let {
                    val asset = it.moviePlayback
                    // Progress position is multiplied by 1000 and rounded to the nearest whole
                    // number, so 12.3456 becomes 12346 ms. Missing progress or a missing position
                    // gives 0.
                    AssetPlayback(
                        playableAsset = asset.movie.toMovieImpl(),
                        videoProgressMs = asset.progress?.position?.let { pos -> (pos * 1000).roundToLong() }
                            ?: 0,
                        endScreenLoadThresholdInSeconds = asset.endScreenLoadThreshold,
                    )
                } ?: onClip?.let {
                    val asset = it.clipPlayback
                    // Clips carry no progress in this query, so playback always starts at 0.
                    AssetPlayback(
                        playableAsset = asset.clip.toClip(),
                        videoProgressMs = 0,
                        endScreenLoadThresholdInSeconds = asset.endScreenLoadThreshold,
                    )
                } ?: onEpisode?.let {
                    val asset = it.episodePlayback
                    AssetPlayback(
                        playableAsset = asset.episode.toEpisode(),
                        videoProgressMs = asset.progress?.position?.let { pos -> (pos * 1000).roundToLong() }
                            ?: 0,
                        endScreenLoadThresholdInSeconds = asset.endScreenLoadThreshold,
                    )
                } ?: onChannel?.let {
                    val asset = it.channel
                    // A channel has neither progress nor an end-screen threshold here, so both get
                    // fixed values.
                    AssetPlayback(
                        playableAsset = toChannel(asset),
                        videoProgressMs = 0,
                        endScreenLoadThresholdInSeconds = null,
                    )
                } ?: onSportEvent?.let {
                    val asset = it.sportEventPlayback
                    AssetPlayback(
                        playableAsset = asset.sportEvent.toSportEventImpl(),
                        videoProgressMs = asset.progress?.position?.let { pos -> (pos * 1000).roundToLong() }
                            ?: 0,
                        endScreenLoadThresholdInSeconds = asset.endScreenLoadThreshold,
                    )
                }
            } ?: run {
            // Reached both for null media and for media matching none of the five types. The
            // exception is logged before it is thrown.
            val exception = RemoteApiException("Empty media for assetId $assetId")
            exception.logRemoteApiException()
            throw exception
        }
    }
}

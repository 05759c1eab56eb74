package se.tv4.tv4play.api.clientgateway.impl

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import se.tv4.tv4play.api.clientgateway.LandingPageTrailerApi
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.gatewayapi.graphql.MiscQuery

/**
 * 랜딩 페이지 비디오를 조회한다.
 *
 * [MiscQuery] 호출 해서, misc 에 있는 loginScreenVideo.mp4 값을 사용.
 * 값이 없거나 비어 있으면 null.
 */
public class LandingPageTrailerApiImpl(
  private val apolloClient: ApolloClient,
) : LandingPageTrailerApi {
  /**
   * A blank mp4 value is treated like a missing one, so callers only see null or a non-blank
   * string.
   */
  override suspend fun getTrailerUrl(): String? {
    val response =
      try {
        apolloClient.query(MiscQuery()).execute()
      } catch (exception: ApolloException) {
        // Transport failures surface as RemoteApiException, not null; only a missing or blank
        // value gives null.
        throw exception.toRemoteApiException()
      }
    return response.getDataOrThrow().misc?.misc?.loginScreenVideo?.mp4?.takeIf { it.isNotBlank() }
  }
}

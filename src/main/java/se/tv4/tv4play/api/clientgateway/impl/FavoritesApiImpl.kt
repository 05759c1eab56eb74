/*
 * Wraps the gateway's favorites operations, adding, removing and listing a user's favorites
 * through Apollo GraphQL requests and mapping the results into domain types. Each call that
 * reaches the network converts a thrown ApolloException with toRemoteApiException, then lets
 * getDataOrThrow decide whether the response holds usable data. The two mutations share one shape
 * and turn a missing nested favorite into a logged RemoteApiException. Listing consults the user
 * store first and queries the gateway only for logged-in users.
 */
package se.tv4.tv4play.api.clientgateway.impl

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import se.tv4.tv4play.api.clientgateway.FavoritesApi
import se.tv4.tv4play.api.clientgateway.impl.mappers.toFavoriteAsset
import se.tv4.tv4play.api.clientgateway.impl.mappers.toGatewayFavoriteType
import se.tv4.tv4play.api.clientgateway.impl.mappers.toPaginationFromPageInfo
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.logRemoteApiException
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.content.favorite.FavoriteType
import se.tv4.tv4play.domain.model.content.favorite.FavoritesResult
import se.tv4.tv4play.gatewayapi.graphql.AddFavoriteMutation
import se.tv4.tv4play.gatewayapi.graphql.FavoritesQuery
import se.tv4.tv4play.gatewayapi.graphql.RemoveFavoriteMutation
import se.tv4.tv4play.gatewayapi.graphql.type.FavoriteMutationInput
import se.tv4.tv4play.gatewayapi.graphql.type.FavoritesInput

public class FavoritesApiImpl(
  private val apolloClient: ApolloClient,
  private val userStore: UserStore,
) : FavoritesApi {
  override suspend fun removeFavorite(assetId: String, type: FavoriteType) = run {
    val response =
      try {
        apolloClient.mutation(RemoveFavoriteMutation(FavoriteMutationInput(assetId, type.toGatewayFavoriteType()))).execute()
      } catch (exception: ApolloException) {
        throw exception.toRemoteApiException()
      }
    // Any null link in the nested removeFavorite path counts as an empty result, which is logged
    // and then thrown.
    val data = response.getDataOrThrow()
    (data.removeFavorite?.favorite?.favorite?.toFavoriteAsset()
      ?: throw RemoteApiException("Empty removeFavorite for assetId $assetId").also { it.logRemoteApiException() })

  }

  /**
   * Follows the same flow as removeFavorite, differing only in the mutation sent and the error
   * message.
   */
  override suspend fun addFavorite(assetId: String, type: FavoriteType) = run {
    val response =
      try {
        apolloClient.mutation(AddFavoriteMutation(FavoriteMutationInput(assetId, type.toGatewayFavoriteType()))).execute()
      } catch (exception: ApolloException) {
        throw exception.toRemoteApiException()
      }
    val data = response.getDataOrThrow()
    (data.addFavorite?.favorite?.favorite?.toFavoriteAsset()
      ?: throw RemoteApiException("Empty addFavorite for assetId $assetId").also { it.logRemoteApiException() })
  }

  override suspend fun fetchFavorites(
    offset: Int,
    limit: Int,
    types: List<FavoriteType>?,
  ): FavoritesResult {
    // A logged-out user gets an empty first page without a network call.
    val isLoggedOut = !userStore.user.isLoggedIn()
    // This early return ignores offset and limit, so every page requested for such a user is empty
    // and has no next offset.
    if (isLoggedOut) return FavoritesResult(emptyList(), hasMore = false, nextOffset = null, totalCount = 0)
    val response =
      try {
        // Optional.presentIfNotNull leaves the types field absent when types is null, while an
        // empty list is still sent as present.
        apolloClient.query(FavoritesQuery(FavoritesInput(
          limit = limit,
          offset = offset,
          types = Optional.presentIfNotNull(types?.map { it.toGatewayFavoriteType() }),
        )
        )).execute()
      } catch (exception: ApolloException) {
        throw exception.toRemoteApiException()
      }
    val favorites = response.getDataOrThrow().favorites
    // The result's hasMore, nextOffset and totalCount come straight from the page info, not from
    // counting the mapped items.
    val pagination = favorites.pageInfo.pageInfo.toPaginationFromPageInfo()
    val listItems =
      try {
        // Only an UnsupportedOperationException raised while mapping items is converted, and any
        // other failure propagates unchanged.
        favorites.items.map { it.favorite }.map { it.toFavoriteAsset() }
      } catch (e: UnsupportedOperationException) {
        throw e.toRemoteApiException()
      }
    return FavoritesResult(
      items = listItems,
      hasMore = pagination.hasNextPage,
      nextOffset = pagination.nextOffset,
      totalCount = pagination.totalCount,
    )
  }
}

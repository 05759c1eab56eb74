/*
 * Translates between gateway and domain favorites: a favorite fragment becomes a movie, series or
 * clip asset, and a domain favorite type becomes the gateway enum.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite
import se.tv4.tv4play.gatewayapi.graphql.type.FavoriteType
import se.tv4.tv4play.domain.model.content.favorite.FavoriteType as DomainFavoriteType

/**
 * The variants are checked in the order movie, series, clip, and the first one present is
 * returned. A favorite with none of them throws UnsupportedOperationException.
 */
fun Favorite.toFavoriteAsset(): FavoriteAsset {
    onFavoriteMovieItem?.let { return it.movie.movie.toMovieImpl() }
    onFavoriteSeriesItem?.let { return it.series.series.toSeriesImpl() }
    onFavoriteClipItem?.let { return it.clip.clip.toClip() }

    throw UnsupportedOperationException("Cannot map Favorite to a MediaPanelItem as it contains no data")
}

/**
 * The when has no else branch, so a new domain value stops compilation until it is mapped here.
 */
fun DomainFavoriteType.toGatewayFavoriteType(): FavoriteType = when (this) {
    DomainFavoriteType.MOVIE -> FavoriteType.MOVIE
    DomainFavoriteType.SERIES -> FavoriteType.SERIES
    DomainFavoriteType.CLIP -> FavoriteType.CLIP
}

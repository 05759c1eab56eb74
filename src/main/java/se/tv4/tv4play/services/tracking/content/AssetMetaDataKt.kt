/*
 * Builds AssetMetaData from a domain Asset, and the JvmName annotation fixes the Java class name
 * that holds this top-level function.
 */
@file:JvmName("AssetMetaDataKt")

package se.tv4.tv4play.services.tracking.content

import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.sport.SportEvent

/**
 * Only Episode, Movie, Series and SportEvent supply an upsell tier id, read null-safely from
 * upsell, and any other Asset subtype gets null.
 */
fun PanelMetaData.createAssetMetaData(
    asset: Asset,
    searchTerm: String?
) = AssetMetaData(
    panelMetaData = this,
    assetId = asset.id,
    searchTerm = searchTerm,
    upsellTierId = when (asset) {
        is Episode -> asset.upsell?.tierId
        is Movie -> asset.upsell?.tierId
        is Series -> asset.upsell?.tierId
        is SportEvent -> asset.upsell?.tierId
        else -> null
    }
)

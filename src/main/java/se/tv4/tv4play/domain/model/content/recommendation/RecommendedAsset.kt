package se.tv4.tv4play.domain.model.content.recommendation

import se.tv4.tv4play.domain.model.content.Asset

/**
 * An asset that can be shown among recommended titles.
 */
interface RecommendedAsset : Asset

/*
 * Wraps an asset id string as a SendableCastMessage tagged with the constant type "assetId".
 */
package se.tv4.cc3.dto.cc3

data class AssetId(
    val value: String,
) : SendableCastMessage {
    val type = "assetId"
}

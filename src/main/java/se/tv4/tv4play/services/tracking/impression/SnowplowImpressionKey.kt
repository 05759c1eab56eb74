/*
 * Identifies an impression by asset id plus a set of list search types, with value equality so
 * that keys built separately match inside hash sets.
 */
package se.tv4.tv4play.services.tracking.impression

import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes

internal class SnowplowImpressionKey(val assetId: String, val types: Set<ListSearchTypes>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnowplowImpressionKey) return false
        if (types != other.types) return false
        if (assetId != other.assetId) return false
        return true
    }

    /**
     * Combines both fields that equals compares, so equal keys share a hash, and the set's hash
     * ignores element order.
     */
    override fun hashCode(): Int {
        return 31 * types.hashCode() + assetId.hashCode()
    }

    override fun toString(): String {
        return "SnowplowImpressionKey(types=$types, assetId=$assetId)"
    }

}

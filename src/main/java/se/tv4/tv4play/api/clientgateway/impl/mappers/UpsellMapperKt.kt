/*
 * Builds an optional upsell offer and tests whether one holds anything; both rules count an upsell
 * as present only when it has a non-empty tier id or tier name.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.misc.Upsell

/**
 * A label text alone never yields an upsell: with tierId null, tierName "" and a label, the result
 * is still null.
 */
internal fun toUpsell(tierId: String?, tierName: String?, labelText: String?): Upsell? {
    return if (tierId.isNullOrEmpty() && tierName.isNullOrEmpty()) {
        null
    } else {
        Upsell(
            tierId = tierId,
            tierName = tierName,
            labelText = labelText,
        )
    }
}

internal fun Upsell?.hasContent(): Boolean {
    return this != null && (!this.tierId.isNullOrEmpty() || !this.tierName.isNullOrEmpty())
}

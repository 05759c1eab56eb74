/*
 * Serializable upsell tier data; the empty companion lets extension functions be declared on
 * Upsell.Companion.
 */
package se.tv4.tv4play.domain.model.content.misc

import java.io.Serializable

data class Upsell(
    val tierId: String?,
    val tierName: String?,
    val labelText: String?,
) : Serializable {

    companion object
}

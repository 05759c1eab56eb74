/*
 * Holds a channel's id, optional logo, tier name and tier access flag as a lightweight Asset.
 */
package se.tv4.tv4play.domain.model.content.channel

import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.misc.ImageImpl

data class BasicChannel(
    override val id: String,
    val logo: ImageImpl?,
    val tierName: String,
    val hasTierAccess: Boolean,
) : Asset

/*
 * Immutable notification entry: a required id, read flag, send timestamp as a Long and card type,
 * plus several nullable display strings and a nullable deep-link Uri.
 */
package se.tv4.tv4play.domain.model.notification

import android.net.Uri

data class NotificationCenterMessage(
    val id: String,
    val assetId: String?,
    val title: String?,
    val imgUrl: String?,
    val body: String?,
    val titleImage: String?,
    val label: String?,
    val isRead: Boolean,
    val deepLink: Uri?,
    val sentTimestamp: Long,
    val cardType: NotificationCenterCardType,
    val airshipBridgePushId: String?
)

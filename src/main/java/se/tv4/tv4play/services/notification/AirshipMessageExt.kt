/*
 * Maps an Airship message-center Message to the app's NotificationCenterMessage. The message's
 * extras map is copied into a Bundle, and most fields are read from it by key. The message's own
 * id, icon URL, read flag and sent time are taken directly. A blank title falls back to the
 * "title" extra.
 */
package se.tv4.tv4play.services.notification

import android.net.Uri
import android.os.Bundle
import com.urbanairship.messagecenter.Message
import se.tv4.tv4play.domain.model.notification.NotificationCenterCardType
import se.tv4.tv4play.domain.model.notification.NotificationCenterMessage

fun Message.toNotificationCenterMessage(): NotificationCenterMessage {
    val extras = Bundle()
    // Copying every entry lets each field below be read with getString, which gives null for an
    // absent key.
    for ((key, value) in extrasMap) {
        extras.putString(key, value)
    }

    val extraTitle = extras.getString("title")
    // If both the title and the "title" extra are missing, title ends up null.
    val title = title.ifBlank { extraTitle }
    val cardType = extras.getString("card_type")

    return NotificationCenterMessage(
        messageId,
        extras.getString("asset_id"),
        title,
        extras.getString("image_url"),
        extras.getString("body"),
        listIconUrl,
        extras.getString("label"),
        isRead,
        extras.getString("deep_link")?.let(Uri::parse),
        sentDateMS,
        // Unknown or missing card types fall back to DEFAULT
        NotificationCenterCardType.values().firstOrNull { it.name.equals(cardType, ignoreCase = true) }
            ?: NotificationCenterCardType.DEFAULT,
        extras.getString("airship_bridge_push_id"),
    )
}

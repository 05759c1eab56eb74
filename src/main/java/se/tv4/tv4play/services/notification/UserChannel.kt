/*
 * Defines the user notification channel as a ChannelModel with one shared instance, USER, whose
 * name and description use the same string.
 */
package se.tv4.tv4play.services.notification

import se.tv4.tv4play.R

class UserChannel(id: String, nameRes: Int, descriptionRes: Int) :
    ChannelModel(
        id = id,
        nameRes = nameRes,
        descriptionRes = descriptionRes,
    ) {
    companion object {
        val USER =
            UserChannel(
                "user_channel",
                R.string.settings_user_notification_channel_name,
                R.string.settings_user_notification_channel_name,
            )
    }
}

package se.tv4.tv4play.services.notification

/**
 * A notification channel: its id and the string resources for its name and description.
 */
open class ChannelModel(
    val id: String,
    val nameRes: Int,
    val descriptionRes: Int,
)

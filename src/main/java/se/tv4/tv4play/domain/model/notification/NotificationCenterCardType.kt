/*
 * Two card types; the empty companion object lets extension functions target the enum's companion.
 */
package se.tv4.tv4play.domain.model.notification

enum class NotificationCenterCardType {
    DEFAULT, HIGHLIGHT;

    companion object
}

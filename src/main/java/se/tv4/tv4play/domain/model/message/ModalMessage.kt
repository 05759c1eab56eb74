/*
 * Immutable record of a creation time, message text, link, blocking flag and a device flag.
 */
package se.tv4.tv4play.domain.model.message

import java.util.Calendar

data class ModalMessage(
    val created: Calendar,
    val message: String,
    val url: String,
    val isBlocking: Boolean,
    val appliesToNonGoogleDevice: Boolean
)

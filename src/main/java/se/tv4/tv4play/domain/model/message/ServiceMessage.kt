/*
 * Immutable record of an update time, level, text, optional link and link text, and mode.
 */
package se.tv4.tv4play.domain.model.message

import java.util.Calendar

data class ServiceMessage(
    val updatedAt: Calendar,
    val level: ServiceMessageLevel,
    val text: String,
    val url: String?,
    val urlText: String?,
    val mode: ServiceMessageMode
)

/*
 * Turns a service-message DTO into the domain ServiceMessage, or into null when its update time
 * cannot be parsed, so a bad message is logged and skipped.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.api.messages.dtos.ServiceMessageDto
import se.tv4.tv4play.domain.model.message.ServiceMessage
import se.tv4.tv4play.domain.model.message.ServiceMessageLevel
import se.tv4.tv4play.domain.model.message.ServiceMessageMode
import se.tv4.tv4play.domain.util.DateTimeUtils

import timber.log.Timber

internal fun ServiceMessageDto.toServiceMessage(): ServiceMessage? {
    val updatedAt =
        DateTimeUtils.parseDateTime(updatedAt) ?: run {
            Timber.e(Exception("Failed to parse $updatedAt"), "Failed to map service message $id")
            return null
        }
    // Matching ignores case, and any other value, including null, falls back: "severe" gives
    // SEVERE, while "warning" or null gives ATTENTION. Mode below works the same way with FALLBACK
    // and REGULAR.
    val level =
        when (level.orEmpty().uppercase()) {
            "SEVERE" -> ServiceMessageLevel.SEVERE
            else -> ServiceMessageLevel.ATTENTION
        }

    return ServiceMessage(
        updatedAt = updatedAt,
        level = level,
        text = this.content.orEmpty(),
        url = this.link?.url,
        urlText = this.link?.text,
        mode =
            when (this.mode.orEmpty().uppercase()) {
                "FALLBACK" -> ServiceMessageMode.FALLBACK
                else -> ServiceMessageMode.REGULAR
            },
    )
}

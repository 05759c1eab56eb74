/*
 * Two-value mode enum; FALLBACK is the only value that isFallback treats as true.
 */
package se.tv4.tv4play.domain.model.message

enum class ServiceMessageMode {
    REGULAR, FALLBACK;
}

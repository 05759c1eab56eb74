/*
 * Adds a read-only property that is true only when the mode is FALLBACK.
 */
@file:JvmName("ServiceMessageKt")

package se.tv4.tv4play.domain.model.message

val ServiceMessage.isFallback: Boolean
    get() = mode == ServiceMessageMode.FALLBACK

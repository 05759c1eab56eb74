/*
 * Remote API failure exception that carries both a message and an underlying cause.
 */
package se.tv4.tv4play.api.util

open class FirebaseApiException(message: String?, cause: Throwable?) : RemoteApiException(message, cause)

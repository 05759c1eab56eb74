/*
 * Network failure exception; toRemoteApiException maps Apollo network errors and IOExceptions to
 * it.
 */
package se.tv4.tv4play.api.util

open class NetworkException(cause: Throwable?) : RemoteApiException(cause)

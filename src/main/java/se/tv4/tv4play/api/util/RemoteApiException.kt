/*
 * Unchecked base exception for the HTTP, network and Firebase failures; its constructors mirror
 * RuntimeException's message and cause forms.
 */
package se.tv4.tv4play.api.util

open class RemoteApiException : RuntimeException {
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}

/*
 * Wraps an Apollo or Retrofit HTTP failure, keeping its status code and the original exception as
 * the cause.
 */
package se.tv4.tv4play.api.util

class HttpException(val statusCode: Int, cause: Exception?) : RemoteApiException(cause) {
    companion object
}

/*
 * Declares a restriction check together with an allowOnce call.
 */
package se.tv4.tv4play.services.offline

interface DownloadRestrictions {
    fun isRestricted(): Boolean
    fun allowOnce()
}

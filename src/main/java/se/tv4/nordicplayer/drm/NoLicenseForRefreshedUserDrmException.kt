/*
 * Signals that a key request failed even with a freshly fetched license.
 */
package se.tv4.nordicplayer.drm

class NoLicenseForRefreshedUserDrmException(
    message: String,
    cause: Throwable,
) : Exception(message, cause)

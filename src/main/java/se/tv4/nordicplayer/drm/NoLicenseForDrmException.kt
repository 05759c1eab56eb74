/*
 * Signals that no DRM license could be fetched for the asset.
 */
package se.tv4.nordicplayer.drm

class NoLicenseForDrmException(
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause)

/*
 * An ad is always reported as seekable; otherwise the nullable content flag passes through
 * unchanged.
 */
package se.tv4.nordicplayer.player

internal fun canSeek(
    canSeek: Boolean?,
    isAd: Boolean,
): Boolean? = if (isAd) true else canSeek

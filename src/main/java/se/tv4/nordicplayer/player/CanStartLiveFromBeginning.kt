/*
 * Starting live from the beginning is allowed when either ads or the content window allows it.
 */
package se.tv4.nordicplayer.player

internal fun canStartLiveFromBeginning(
    ads: Boolean,
    contentWindowFromBeginning: Boolean,
): Boolean = ads || contentWindowFromBeginning

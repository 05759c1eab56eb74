/*
 * Declares a class with no fields; as it is not a data class, instances compare by identity.
 */
package se.tv4.nordicplayer.video.tracking

class WireTrackingMetadata

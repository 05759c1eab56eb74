/*
 * Declares an empty internal class with no members or behavior.
 */
package se.tv4.tv4play.services.tracking.util

internal class TrackingPageNames

/*
 * Describes a user property as a string key with a string value.
 */
package se.tv4.tv4play.services.tracking.events

internal sealed interface UserProperty {
  val value: String
  val key: String
}

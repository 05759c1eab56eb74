/*
 * Holds UTM campaign values. Only source is required and the rest may be null.
 */
package se.tv4.tv4play.services.tracking.events

data class UtmParameters(
  val source: String,
  val campaign: String?,
  val medium: String?,
  val term: String?,
  val content: String?,
  val id: String?,
) {
  companion object
}

/*
 * Holds the five text fields of a date-time fragment, all of them non-null strings.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class DateTime(
  val readableDateTime: String,
  val readableDate: String,
  val readableDateLong: String,
  val readableDistance: String,
  val isoString: String
) : Fragment.Data

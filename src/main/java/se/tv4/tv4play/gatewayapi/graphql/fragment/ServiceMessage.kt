/*
 * Carries one service message: its id, severity level, text content, an update-time wrapper
 * holding a DateTime, and an optional link with url and text.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.ServiceMessageLevel

data class ServiceMessage(
  val id: String,
  val level: ServiceMessageLevel,
  val content: String,
  val updatedAt: UpdatedAt,
  val link: Link?,
) : Fragment.Data {
  data class UpdatedAt(
    val __typename: String,
    val dateTime: DateTime,
  )

  data class Link(
    val url: String,
    val text: String,
  )
}

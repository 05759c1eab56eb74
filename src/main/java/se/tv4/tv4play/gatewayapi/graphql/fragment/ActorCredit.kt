/*
 * Holds one actor credit read from a GraphQL response; only characterName may be null.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.CreditType

data class ActorCredit(
  val characterName: String?,
  val name: String,
  val type: CreditType,
) : Fragment.Data

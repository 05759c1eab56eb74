/*
 * Holds a credit as a name paired with a CreditType value.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.CreditType

data class Credit(
  val name: String,
  val type: CreditType
) : Fragment.Data

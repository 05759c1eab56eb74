/*
 * Builds one Apollo interface-type descriptor named UserError inside a run block, exposed
 * statically.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.InterfaceType

class UserError {
  companion object {
    @JvmField
    val type: InterfaceType = run {
      InterfaceType.Builder(name = "UserError").build()
    }
  }
}

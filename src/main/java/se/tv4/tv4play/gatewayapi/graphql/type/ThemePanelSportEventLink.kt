/*
 * Builds one Apollo object-type descriptor named ThemePanelSportEventLink, exposed as a static
 * Java field.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ThemePanelSportEventLink {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "ThemePanelSportEventLink").build()
  }
}

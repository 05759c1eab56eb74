/*
 * Builds one Apollo object-type descriptor named ThemePanelCampaign, exposed as a static field.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ThemePanelCampaign {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "ThemePanelCampaign").build()
  }
}

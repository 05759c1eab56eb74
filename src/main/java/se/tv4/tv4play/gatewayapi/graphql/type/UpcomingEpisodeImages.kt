/*
 * Builds one Apollo object-type descriptor named UpcomingEpisodeImages, exposed as a static field.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

class UpcomingEpisodeImages {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "UpcomingEpisodeImages").build()
  }
}

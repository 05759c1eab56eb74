package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Video {
  companion object {
    /**
     * The built descriptor is not stored, so no field exposes it.
     */
    init {
      ObjectType.Builder(name = "Video").build()
    }
  }
}

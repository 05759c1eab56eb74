package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Video {
  companion object {
    /**
     * The built descriptor is stored and exposed through the type field.
     */
    val type: ObjectType = ObjectType.Builder(name = "Video").build()
  }
}

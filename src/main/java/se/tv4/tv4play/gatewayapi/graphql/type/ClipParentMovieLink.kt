package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

/** Type for providing link information to a movie */
class ClipParentMovieLink {
    companion object {
        /**
         * Descriptor for the object named "ClipParentMovieLink"; it is a member of the ClipParent
         * union.
         */
        val type =
                ObjectType.Builder(
                        name = "ClipParentMovieLink",
                ).build()
    }
}

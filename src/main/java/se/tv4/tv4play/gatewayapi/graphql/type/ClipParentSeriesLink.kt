package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

/** Type for providing link information to a series */
class ClipParentSeriesLink {
    companion object {
        /**
         * Descriptor for the object named "ClipParentSeriesLink"; it is a member of the ClipParent
         * union.
         */
        val type =
                ObjectType.Builder(
                        name = "ClipParentSeriesLink",
                ).build()
    }
}

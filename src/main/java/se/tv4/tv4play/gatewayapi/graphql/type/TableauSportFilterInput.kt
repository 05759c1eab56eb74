package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TableauSportFilterInput {
    /**
     * Holds no fields, so any two instances compare equal; toString reports genres and leagues as
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableauSportFilterInput) return false
        return true
    }
    override fun hashCode(): Int {
        throw NullPointerException()
    }
    override fun toString(): String {
        return "TableauSportFilterInput(genres=null, leagues=null)"
    }
}

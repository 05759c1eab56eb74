/*
 * Carries one id and its SearchHistoryType as an input value; two instances are equal only when
 * both the id string and the enum constant match.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters=0)
class SearchHistoryMutationInput(
    val id: String,
      val type: SearchHistoryType) {

    override fun toString() = "SearchHistoryMutationInput(id=$id, type=$type)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchHistoryMutationInput) {
            return false
        }
        if (this.id != other.id) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        return true
    }

    /**
     * Equal inputs always hash alike: the result is 31*id.hashCode()+type.hashCode(), and the
     * enum's hash is fixed per constant within one run.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}

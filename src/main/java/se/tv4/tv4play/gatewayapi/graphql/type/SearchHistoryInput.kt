/*
 * Carries a limit and a list of SearchHistoryType filters as an input value; equality compares
 * only limit and the types list, element by element.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters=0)
class SearchHistoryInput(
    val limit: Int,
      val types: List<SearchHistoryType>) {

    /**
     * The offset shown here is fixed text; the class has no offset field.
     */
    override fun toString() = "SearchHistoryInput(limit=$limit, offset=0, types=$types)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchHistoryInput) {
            return false
        }
        if (this.limit != other.limit) {
            return false
        }
        if (this.types != other.types) {
            return false
        }
        return true
    }

    /**
     * The constant 0 still takes part in the mix: for limit 10 the result is
     * 31*(31*10+0)+types.hashCode(), i.e. 9610 plus the list's hash.
     */
    override fun hashCode(): Int {
        var result = limit
        result = 31 * result + 0.hashCode()
        result = 31 * result + types.hashCode()
        return result
    }
}

/*
 * Carries per-page item limits; a fixed companion panel limit joins toString and hashCode.
 */
package se.tv4.tv4play.ui.common.page.models

data class ContentPageLimits(
    val panelItemLimit: Int,
    val programItemLimit: Int,
) {
    override fun toString(): String {
        return "ContentPageLimits(" +
            "panelLimit=$panelLimit, " +
            "panelItemLimit=$panelItemLimit, " +
            "programItemLimit=$programItemLimit" +
            ")"
    }

    // The fixed panel limit takes part in the hash like the other limits
    override fun hashCode(): Int {
        // Limits 5 and 20 hash to (10*31+5)*31+20 = 9785.
        var result = panelLimit.hashCode()
        result = 31 * result + panelItemLimit.hashCode()
        result = 31 * result + programItemLimit.hashCode()
        return result
    }

    companion object {
        /**
         * This is not a constructor property, so the generated equals and copy ignore it.
         */
        val panelLimit: Int = 10
    }
}

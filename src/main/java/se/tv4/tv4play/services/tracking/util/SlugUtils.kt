/*
 * Turns a nullable string into a lowercase tracking slug by folding some accented letters and
 * replacing or dropping punctuation.
 */
package se.tv4.tv4play.services.tracking.util

internal fun String?.toSlug(): String {
    // Null gives "". The order of the passes matters: "a: b" becomes "a__b" and then "a_b".
    return this?.lowercase()
        ?.replace("ç", "c")
        ?.replace("ö", "o")
        ?.replace("å", "a")
        ?.replace("ä", "a")
        ?.replace("è", "e")
        ?.replace("é", "e")
        ?.replace("ñ", "n")
        ?.replace(" ", "_")
        ?.replace(":", "_")
        ?.replace("...", "")
        ?.replace(".", "_")
        ?.replace("\"", "")
        ?.replace("!", "")
        ?.replace("?", "")
        ?.replace("=", "")
        ?.replace("*", "_")
        ?.replace("__", "_")
        ?: ""
}

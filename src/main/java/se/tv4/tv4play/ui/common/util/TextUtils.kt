/*
 * Uppercases the first character of a string; an empty string is returned unchanged.
 */
package se.tv4.tv4play.ui.common.util

fun String.capitalize(): String {
    return if (isNotEmpty()) {
        this.replaceFirstChar { it.uppercase() }
    } else {
        this
    }
}

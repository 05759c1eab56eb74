/*
 * Returns the first non-blank synopsis of medium, short and brief, in that order, else an empty
 * string; for example, with medium null, short blank and brief "X", the result is "X".
 */
@file:JvmName("SynopsisKt")

package se.tv4.tv4play.domain.model.content.misc

fun Synopsis.getSummary(): String = listOfNotNull(
    medium,
    short,
    brief
)
    .firstOrNull { it.isNotBlank() } ?: ""

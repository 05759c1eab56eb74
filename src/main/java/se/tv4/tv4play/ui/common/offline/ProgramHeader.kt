/*
 * Pairs a program's id and title for the selected-program header.
 */
package se.tv4.tv4play.ui.common.offline

data class ProgramHeader(
    val id: String,
    val title: String
)

/*
 * Holds one advertisement: a required id with optional duration, name and title.
 */
package se.tv4.cc3.dto

data class Advertisement(
    val id: String,
    val duration: Double? = null,
    val name: String? = null,
    val title: String? = null
)

/*
 * Describes a device with defaulted fields; routeId is visible only inside its module.
 */
package se.tv4.cc3.dto

data class Device(
    val id: String = "",
    val name: String = "",
    val description: String? = "",
    internal val routeId: String = ""
)

/*
 * Lists the adult and child profile kinds, each exposing its lowercase name.
 */
package se.tv4.tv4play.services.tracking.events

enum class ProfileType(private val profileTypeName: String) {
    ADULT("adult"),
    CHILD("child");

    fun getProfileTypeName() = profileTypeName

    companion object
}

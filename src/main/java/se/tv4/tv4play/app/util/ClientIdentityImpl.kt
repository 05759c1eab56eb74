/*
 * Derives the client name and device type from two device flags, both fixed once at construction.
 */
package se.tv4.tv4play.app.util

class ClientIdentityImpl(isTv: Boolean, isTablet: Boolean) : ClientIdentity {
    override val clientName: String = if (isTv) {
        "tv4-android-tv"
    } else {
        "tv4-android"
    }

    /**
     * TV wins over tablet: isTv=true with isTablet=true gives a null device type, not "tablet".
     */
    override val deviceType: String? = if (isTv) {
        null
    } else {
        if (isTablet) {
            "tablet"
        } else {
            "phone"
        }
    }

    companion object
}

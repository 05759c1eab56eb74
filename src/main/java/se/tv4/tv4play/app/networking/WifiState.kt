/*
 * A closed set of three Wi-Fi states with no payload, each printing its bare name through
 * toString.
 */
package se.tv4.tv4play.app.networking

sealed class WifiState {
    data object Enabled : WifiState() {
        override fun toString() = "Enabled"
    }
    data object Disabled : WifiState() {
        override fun toString() = "Disabled"
    }
    data object Unknown : WifiState() {
        override fun toString() = "Unknown"
    }
}

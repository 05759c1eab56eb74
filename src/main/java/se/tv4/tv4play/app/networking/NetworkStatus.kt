/*
 * A closed set of connectivity states; only Connected carries an Android Network, and the two
 * objects print their bare names.
 */
package se.tv4.tv4play.app.networking

import android.net.Network

sealed class NetworkStatus {
    data class Connected(val network: Network) : NetworkStatus()
    data object Disconnected : NetworkStatus() {
        override fun toString() = "Disconnected"
    }
    data object Unknown : NetworkStatus() {
        override fun toString() = "Unknown"
    }
}

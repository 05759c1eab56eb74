/*
 * Turns Android network callbacks into a flow of connection status, plus a derived flow telling
 * whether the connected network is Wi-Fi. Collecting networkStatus registers a callback for
 * internet-capable Wi-Fi or cellular networks and unregisters it when collection stops. The
 * callback updates status, activeNetworks and capabilitiesByNetwork, which live on the helper and
 * are shared by every collector. Unknown values are filtered out of both flows, and both run on
 * the IO dispatcher.
 */
package se.tv4.tv4play.app.networking

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class ConnectivityHelper(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Starts as Unknown, which the filter drops, so a new collector receives nothing until the
     * first callback fires.
     */
    private var status: NetworkStatus =
        NetworkStatus.Unknown
    /**
     * Holds the networks reported by onAvailable and not yet by onLost, so onLost can choose
     * between reporting Disconnected and switching to another network.
     */
    private val activeNetworks = Collections.synchronizedSet(HashSet<Network>())

    val networkStatus: Flow<NetworkStatus> = callbackFlow {
        val connectivityCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                activeNetworks.add(network)
                // The most recently available network becomes the connected one, even while
                // another is still tracked.
                status = NetworkStatus.Connected(network)
                trySend(status)
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                // Only caches the capabilities; status is unchanged, so this send repeats the
                // current status.
                capabilitiesByNetwork[network] = networkCapabilities
                trySend(status)
            }

            override fun onLost(network: Network) {
                activeNetworks.remove(network)
                // Reports Disconnected only once the last tracked network is gone. Losing the
                // connected one of two networks switches to the remaining one.
                if (activeNetworks.isEmpty()) {
                    status =
                        NetworkStatus.Disconnected
                    trySend(status)
                } else if ((status as? NetworkStatus.Connected)?.network == network) {
                    // The backing HashSet has no defined order, so any remaining network may be
                    // picked.
                    status = NetworkStatus.Connected(activeNetworks.first())
                    trySend(status)
                }
            }

            // Sets Disconnected without clearing activeNetworks.
            override fun onUnavailable() {
                status =
                    NetworkStatus.Disconnected
                trySend(status)
            }
        }

        // Networks of either transport type satisfy this request, as long as they offer internet
        // capability.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        connectivityManager.registerNetworkCallback(request, connectivityCallback)

        // Keeps the producer open until the collector cancels, then unregisters this collection's
        // callback.
        awaitClose { connectivityManager.unregisterNetworkCallback(connectivityCallback) }
    }.distinctUntilChanged()
        .filter { it !is NetworkStatus.Unknown }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    /**
     * Holds the capabilities last reported per network; wifiStateFlow reads it before asking the
     * manager.
     */
    private val capabilitiesByNetwork = ConcurrentHashMap<Network, NetworkCapabilities>()

    /**
     * Collects networkStatus, so it registers its own callback. For example, a Connected network
     * with only cellular transport maps to Disabled.
     */
    val wifiStateFlow = networkStatus.map { networkStatus ->
        val connectedNetworkStatus = networkStatus as? NetworkStatus.Connected

        val capabilities = if (connectedNetworkStatus != null) {
            // Falls back to querying the manager when no capabilities have been cached yet for
            // this network, for example when onAvailable's emission arrives before
            // onCapabilitiesChanged.
            capabilitiesByNetwork[connectedNetworkStatus.network]
                ?: connectivityManager.getNetworkCapabilities(connectedNetworkStatus.network)
        } else {
            null
        }

        // Null capabilities, either while disconnected or when none are known for the network, map
        // to Unknown and are filtered out below.
        when (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            true -> WifiState.Enabled
            false -> WifiState.Disabled
            else -> WifiState.Unknown
        }
    }.filter { it !is WifiState.Unknown }
        .flowOn(Dispatchers.IO)

}

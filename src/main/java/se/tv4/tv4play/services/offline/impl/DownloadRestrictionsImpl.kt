/*
 * Decides whether a download must be held back: it is blocked only when the active network is
 * cellular and the Wi-Fi-only setting is on, unless allowOnce was called just before. The network
 * kind comes from NetworkCapabilities on API 29 and up, or from the deprecated NetworkInfo type
 * below that, and both are mapped to NetworkType.
 */
package se.tv4.tv4play.services.offline.impl

import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.os.Build

import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.services.offline.DownloadRestrictions

class DownloadRestrictionsImpl(
    private val playerSettingsStore: PlayerSettingsStore,
    private val connectivityManager: ConnectivityManager
) : DownloadRestrictions {
    // Set when the user accepts the restriction dialog; the next check passes once and clears it.
    private var allowedOnce = false

    override fun allowOnce() {
        allowedOnce = true
    }

    /**
     * The one-time allowance is used up before the network is looked at, so only the first call
     * after allowOnce returns false without a network check.
     */
    override fun isRestricted(): Boolean {
        if (allowedOnce) {
            allowedOnce = false
            return false
        }
        @Suppress("DEPRECATION")
        fun getNetworkInfoInPreLollipop(): NetworkType {
            return when (connectivityManager.activeNetworkInfo?.type) {
                ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                ConnectivityManager.TYPE_ETHERNET -> NetworkType.ETHERNET
                ConnectivityManager.TYPE_MOBILE,
                ConnectivityManager.TYPE_MOBILE_DUN,
                ConnectivityManager.TYPE_MOBILE_HIPRI,
                ConnectivityManager.TYPE_MOBILE_MMS,
                ConnectivityManager.TYPE_MOBILE_SUPL -> NetworkType.CELLULAR
                else -> NetworkType.NONE
            }
        }

        // Cellular is tested first, so a network that reports both cellular and Wi-Fi transports
        // counts as CELLULAR; null capabilities, as when there is no active network, give NONE.
        fun getNetworkInfoPostLollipop(): NetworkType {
            val networkInfo =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            return when {
                networkInfo == null -> NetworkType.NONE
                networkInfo.hasTransport(TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
                networkInfo.hasTransport(TRANSPORT_WIFI) -> NetworkType.WIFI
                networkInfo.hasTransport(TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
                else -> NetworkType.NONE
            }
        }

        // The capabilities path runs only from API 29 (Q) upward; every older version uses the
        // NetworkInfo path.
        val networkType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) getNetworkInfoPostLollipop()
            else getNetworkInfoInPreLollipop()

        // Downloads are restricted only on cellular and only while the Wi-Fi-only setting is on;
        // no network or an unknown transport is never restricted.
        return networkType == NetworkType.CELLULAR &&
            playerSettingsStore.onlyDownloadOnWifi
    }
}

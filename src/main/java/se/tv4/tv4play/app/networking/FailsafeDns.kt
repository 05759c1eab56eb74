/*
 * Resolves hostnames with the system resolver. When that throws SecurityException or
 * UnknownHostException, it retries through DNS over HTTPS if the remote config enables it. The
 * HTTPS resolver is created lazily from the configured URL and kept until that URL changes. When
 * the fallback is disabled, the original exception is rethrown.
 */
package se.tv4.tv4play.app.networking

import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import timber.log.Timber

internal class FailsafeDns(httpClient: OkHttpClient, private val remoteConfigCache: RemoteConfigCache): Dns {

    private val systemDns = Dns.SYSTEM

    /**
     * Reads the URL at call time, so a rebuilt resolver uses the current config value.
     */
    private val makeFallbackDns = { fallbackDns(httpClient, remoteConfigCache.getConfig().dnsFallbackLookupUrl) }
    private var fallbackDns: DnsOverHttps? = null

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            return systemDns.lookup(hostname)
        } catch(cause: SecurityException) {
            Timber.e(cause, "Fallback DNS lookup enabled for hostname: $hostname")
            return fallbackLookup(hostname) ?: throw cause
        } catch(cause: UnknownHostException) {
            Timber.e(cause, "Fallback DNS lookup enabled for hostname: $hostname")
            return fallbackLookup(hostname) ?: throw cause
        }
    }

    private fun fallbackLookup(hostname: String): List<InetAddress>? {
        val config = remoteConfigCache.getConfig()

        if (!config.isDnsFallbackLookupEnabled) {
            return null
        }

        // Reuse the cached resolver only while its endpoint still matches the remote config
        val dns = fallbackDns?.takeIf {
            it.url == remoteConfigCache.getConfig().dnsFallbackLookupUrl.toHttpUrl()
        } ?: makeFallbackDns().also {
            fallbackDns = it
        }

        // Exceptions from this lookup are not caught and reach the caller in place of the system
        // resolver's exception.
        return dns.lookup(hostname)
    }

    private companion object {
        /**
         * Each call builds a new resolver bound to the given client; a malformed endpoint makes
         * toHttpUrl throw IllegalArgumentException.
         */
        fun fallbackDns(client: OkHttpClient, dnsEndpoint: String) = DnsOverHttps.Builder()
            .client(client)
            .url(dnsEndpoint.toHttpUrl())
            .build()
    }
}
